/*
 * Prepares a download's segment list from its playlist. It parses the locally saved copy when it
 * can; otherwise it fetches the playlist URL, writes it to the same local path and parses that.
 * When the parsed segment count differs from the downloader's, the downloader's segments are
 * rebuilt and saved. Completed or deleted downloads are left untouched.
 */
package com.calvelia.sdk;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.FileOutputStream;

final class DownloadConfigTask_ extends Task_ {

    DownloadConfigTask_(Downloader_ downloader) {
        super(downloader);
    }

    @Override
    protected void onPreExecute() {
        int status = downloader.downloadInfo.getStatus();
        // 未完成且未删除时进入下载状态
        if (status != Status_.COMPLETED && status != Status_.DELETED) {
            downloader.downloadInfo.setStatus(Status_.DOWNLOADING);
        }
        super.onPreExecute();
    }

    @Override
    void run() throws Exception {
        int status = downloader.downloadInfo.getStatus();
        if (status != Status_.COMPLETED && status != Status_.DELETED) {
            String local;
            FileOutputStream out = null;
            try
            {
                // The local copy is named after the URL's last path part, leading slash included,
                // so a URL ending in /p/index.m3u8 is stored as dir() + "/index.m3u8".
                local = downloader.dir() + downloader.url.substring(downloader.url.lastIndexOf('/'));
                Configuration_ conf;
                try
                {
                    conf = Configuration_.parse(local);
                }
                catch (Exception e)
                {
                    // Any failure to read or parse the local copy, including a missing file, falls
                    // back to a fresh network fetch.
                    e.printStackTrace();
                    HttpClient client = new DefaultHttpClient();
                    HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
                    HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
                    HttpGet get = new HttpGet(downloader.url);
                    HttpResponse response = client.execute(get);
                    byte[] data = EntityUtils.toByteArray(response.getEntity());
                    out = new FileOutputStream(local);
                    out.write(data);
                    // FileOutputStream has no buffer, so the written bytes are already in the file
                    // when it is parsed before close.
                    conf = Configuration_.parse(local);
                }
                // Only a count mismatch triggers a rebuild, so an unchanged count keeps the
                // existing per-segment state.
                if (conf.segments.size() != downloader.segments.size())
                {
                    downloader.segments.clear();
                    for (Segment_ segment : conf.segments)
                    {
                        downloader.addSegment(segment.name, segment.size, false);
                    }
                    downloader.save();
                }
            }
            finally
            {
                // 关闭文件流
                if (null != out)
                {
                    try
                    {
                        out.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}

/*
 * Downloads one playlist segment per run into the downloader's directory, then onPostExecute
 * queues a fresh task, so segments are fetched one after another. A run marks the download
 * COMPLETED when no segment is left. A body whose byte count differs from the segment's size fails
 * the run. Cancellation is checked before the request and between chunks.
 */
package com.calvelia.sdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask_ extends Task_ {

    /**
     * 64 KiB read buffer, one per task.
     */
    byte[] buffer = new byte[65536];

    DownloadTask_(Downloader_ downloader) {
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
            InputStream in = null;
            FileOutputStream out = null;
            try
            {
                if (downloader.isCancelled.get())
                    return;
                // 寻找下一个要下载的分段，同时把已经下载的长度加起来
                Segment_ segment = null;
                long size = 0;
                // Example: sizes 100 (done), 200 (pending) and 300 (done) give size 400 and pick
                // the 200 segment; only the first pending segment is chosen.
                for (Segment_ s : downloader.segments) {
                    if (s.isDownloaded)
                    {
                        size += s.size;
                    }
                    else if (segment == null)
                    {
                        segment = s;
                    }
                }
                if (null == segment)
                {
                    downloader.downloadInfo.setStatus(Status_.COMPLETED);
                    downloader.save();
                    return;
                }
                downloader.downloadInfo.startRecord();
                // Progress starts at the bytes of finished segments; bytes of the segment in
                // flight are not added to it.
                downloader.downloadInfo.downloadSize = size;
                // Segment URLs sit beside the playlist: a playlist URL ending in /p/index.m3u8 and
                // segment s1.ts give a URL ending in /p/s1.ts.
                URL url = new URL(downloader.url.substring(0, downloader.url.lastIndexOf('/') + 1) + segment.name);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setDefaultUseCaches(false);
                con.setInstanceFollowRedirects(true);
                // Finite connect and read timeouts, so a stalled server fails the task.
                con.setConnectTimeout(15000);
                con.setReadTimeout(30000);
                in = con.getInputStream();
                // Append is off, so a partial file left by an earlier cancelled run is overwritten
                // from the start.
                out = new FileOutputStream(segmentFile(downloader.dir(), segment.name), false);
                int b;
                int sum = 0;
                b = in.read(buffer);
                // 如果下载取消了，这里退出循环
                while (b != -1)
                {
                    if (downloader.isCancelled.get())
                    {
                        con.disconnect();
                        break;
                    }
                    out.write(buffer, 0, b);
                    sum += b;
                    // 速度更新后通知进度
                    if (downloader.downloadInfo.record(b))
                    {
                        // record returns true only once 800 ms have passed since the last speed
                        // update, which throttles progress callbacks.
                        publishProgress();
                    }
                    b = in.read(buffer);
                }
                // 下载完成
                if (!downloader.isCancelled.get())
                {
                    // A short or long body fails the task, and the segment stays pending.
                    if (sum != segment.size)
                        throw new Exception();
                    // Only a complete, uncancelled segment is marked done and saved; after a
                    // cancel it stays pending.
                    downloader.downloadInfo.downloadSize += segment.size;
                    segment.isDownloaded = true;
                    downloader.save();
                }
            }
            finally
            {
                // 关闭网络流
                if (null != in)
                {
                    try
                    {
                        in.close();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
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

    /**
     * Resolves name inside dir and rejects any name whose canonical path leaves it. For example,
     * dir /d/v with ../x.ts resolves to /d/x.ts, which lacks the /d/v/ prefix, so an IOException
     * is thrown.
     */
    private static File segmentFile(String dir, String name) throws IOException {
        File base = new File(dir).getCanonicalFile();
        File target = new File(dir + "/" + name).getCanonicalFile();
        // The trailing separator stops a sibling such as /d/v2 from matching /d/v.
        String prefix = base.getPath().endsWith(File.separator)
                ? base.getPath() : base.getPath() + File.separator;
        if (!target.getPath().startsWith(prefix))
            throw new IOException("Invalid segment name: " + name);
        return target;
    }

    @Override
    protected void onPostExecute(Exception e) {
        // The chain continues only after a run that threw nothing, was not cancelled and left the
        // status DOWNLOADING, so a run that set COMPLETED ends it.
        if (null == e &&
                !downloader.isCancelled.get() &&
                downloader.downloadInfo.getStatus() == Status_.DOWNLOADING)
            downloader.push(new DownloadTask_(downloader));
        super.onPostExecute(e);
    }

}

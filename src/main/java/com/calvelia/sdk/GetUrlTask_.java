/*
 * Resolves the media URL for a download by querying a video-info service and storing the chosen
 * link in downloader.url. onPreExecute moves the status to DOWNLOADING before the task runs. run
 * skips the request when the download is finished or deleted, or already has a url. The channel
 * and the speed together choose which JSON field supplies the link.
 */
package com.calvelia.sdk;

import android.util.Log;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.util.EntityUtils;

import org.json.JSONObject;

final class GetUrlTask_ extends Task_ {
    GetUrlTask_(Downloader_ downloader) {
        super(downloader);
    }

    @Override
    protected void onPreExecute() {
        // Completed or deleted states are kept, so the status is never moved back to DOWNLOADING
        // from them.
        if (downloader.downloadInfo.getStatus() != Status_.COMPLETED &&
                downloader.downloadInfo.getStatus() != Status_.DELETED) {
            downloader.downloadInfo.setStatus(Status_.DOWNLOADING);
        }
        super.onPreExecute();
    }

    @Override
    void run() throws Exception {
        // A url that is already set, such as one read back by Downloader_.load, avoids a network
        // request.
        if (downloader.downloadInfo.getStatus() != Status_.COMPLETED &&
                downloader.downloadInfo.getStatus() != Status_.DELETED &&
                (downloader.url == null || downloader.url.length() == 0)) {
            // The service base comes from the video.url system property, with a default. The query
            // uses downloadInfo.name, the bare id, not the composite one.
            String url = String.format(System.getProperty("video.url", "http://video-api.example/") + "common/getVideoInfoByIndex?videoId=%s&index=1", downloader.downloadInfo.name);
            DefaultHttpClient client = new DefaultHttpClient();
            // Allows 15 s to connect and 30 s per read. A timeout or connection failure leaves run
            // as an exception.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
            HttpResponse httpResponse = client.execute(new HttpGet(url));
            // The body must be a JSON object; a parse error also propagates out of run.
            JSONObject jsonObject = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
            Log.e("TAG", "run: "+url+", status "+downloader.downloadInfo.getStatus() );
            Log.e("TAG", "run: "+jsonObject.toString() );
            // Channel 2 is high quality, channel 3 audio, any other channel low quality
            switch (downloader.channel) {
                // Each inner switch maps SPEED_12X and SPEED_15X to their own field and any other
                // speed to the plain one. For example, CHANNEL_AUDIO with SPEED_15X reads
                // "96ke_audio_15x_url".
                case Channel_.CHANNEL_HIGH: {
                    switch (downloader.speed) {
                        case Speed_.SPEED_12X: {
                            // getString throws if the field is missing, so an absent variant fails
                            // the task rather than leaving url null.
                            downloader.url = jsonObject.getString("96ke_high_12x_url");
                        }
                        break;
                        case Speed_.SPEED_15X: {
                            downloader.url = jsonObject.getString("96ke_high_15x_url");
                        }
                        break;
                        default: {
                            downloader.url = jsonObject.getString("96ke_high_url");
                        }
                        break;
                    }
                }
                break;
                case Channel_.CHANNEL_AUDIO: {
                    switch (downloader.speed) {
                        case Speed_.SPEED_12X: {
                            downloader.url = jsonObject.getString("96ke_audio_12x_url");
                        }
                        break;
                        case Speed_.SPEED_15X: {
                            downloader.url = jsonObject.getString("96ke_audio_15x_url");
                        }
                        break;
                        default: {
                            downloader.url = jsonObject.getString("96ke_audio_url");
                        }
                        break;
                    }
                }
                break;
                // Any channel other than the two above reads the low fields.
                default: {
                    switch (downloader.speed) {
                        case Speed_.SPEED_12X: {
                            downloader.url = jsonObject.getString("96ke_low_12x_url");
                        }
                        break;
                        case Speed_.SPEED_15X: {
                            downloader.url = jsonObject.getString("96ke_low_15x_url");
                        }
                        break;
                        default: {
                            downloader.url = jsonObject.getString("96ke_low_url");
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}

/*
 * Serves media to a player through one local HTTP server kept in a static field, and fetches video
 * info from a remote API. Each prepare call that needs the server restarts it, so only the latest
 * server is listening. The network call runs on an AsyncTask and reports back through
 * OnPreparedListener on the UI thread.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;
import android.util.Base64;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;

import org.json.JSONObject;

public final class MediaServer_ {
    private static HttpServer_ httpServer = null;
    /**
     * Index sent with each video info request; it only changes when reconnect is true.
     */
    private static int index = 1;

    public interface OnPreparedListener {
        void onError();

        void onPrepared(JSONObject jsonObject);

        void onPrepared(String url);
    }

    /**
     * Stops any running server first, so its port is released before the new one starts.
     */
    static void startHttpServer(int type, String baseUrl) throws IOException {
        if (httpServer != null) {
            httpServer.stop();
            httpServer = null;
        }
        httpServer = new HttpServer_(type, baseUrl);
        httpServer.start();
    }

    public synchronized static void prepareLocalFileAsync(String name, int channel, int speed, final OnPreparedListener onPreparedListener) {
        try {
            startHttpServer(HttpServer_.FILE_SERVER, "");
            if (onPreparedListener != null) {
                // The file id is "name.channel.speed" Base64-encoded without line breaks, e.g.
                // "movie.2.10", placed before ".m3u8" on the server's port.
                onPreparedListener.onPrepared(String.format("http://localhost:%d/%s.m3u8", httpServer.getListeningPort(), Base64.encodeToString(String.format("%s.%d.%d", name, channel, speed).getBytes(), Base64.NO_WRAP)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (onPreparedListener != null) {
                onPreparedListener.onError();
            }
        }
    }

    /**
     * onError fires only if creating or starting the task throws. A failed request instead reaches
     * onPrepared with a null object.
     */
    public synchronized static void prepareNetworkStreamAsync(final String id, final boolean reconnect, final OnPreparedListener onPreparedListener) {
        try {
            AsyncTask<Void, Void, JSONObject> asyncTask = new AsyncTask<Void, Void, JSONObject>() {
                @Override
                protected JSONObject doInBackground(Void... params) {
                    // The outer synchronized method returns right after execute, so this lock is
                    // what keeps index changes and requests in order.
                    synchronized (MediaServer_.class) {
                        try {
                            if (reconnect) {
                                ++index;
                                // Resets to 1 if incrementing past Integer.MAX_VALUE wraps it
                                // negative.
                                index = Math.max(index, 1);
                            }
                            // The base URL comes from the "video.url" system property, with a
                            // default when it is unset.
                            HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(String.format(System.getProperty("video.url", "http://video-api.example/") + "common/getVideoInfoByIndex?videoId=%s&index=%d", id, index)));
                            JSONObject jsonObject = new JSONObject(EntityUtils.toString(httpResponse.getEntity()));
                            return jsonObject;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                }

                @Override
                protected void onPostExecute(JSONObject jsonObject) {
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(jsonObject);
                    }
                }
            };
            asyncTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
            if (onPreparedListener != null) {
                onPreparedListener.onError();
            }
        }
    }

    public synchronized static String preparePlay(String url) throws Exception {
        if (url.endsWith(".96ke")) {
            int index = url.lastIndexOf('/') + 1;
            startHttpServer(HttpServer_.STREAM_SERVER, url.substring(0, index));
            url = url.replaceAll(".96ke", ".m3u8");
            url = String.format("http://localhost:%d/%s", httpServer.getListeningPort(), url.substring(index));
        }
        return url;
    }
}

/*
 * Runs a local HTTP server that hands an HLS player its playlists, segments and key on the device.
 * A playlist request builds a Configuration_, either from a .96ke file in a local folder (file
 * mode) or from one fetched from baseUrl (stream mode), and rewrites the playlist's key URIs to
 * point back at this server. Later .key and .ts requests read that stored configuration, so a
 * playlist must be requested first. Requests that are not handled, or that throw, get the
 * superclass response.
 */
package com.calvelia.sdk;

import android.util.Base64;
import android.util.Log;

import com.calvelia.sdk.nanohttpd.protocols.http.IHTTPSession_;
import com.calvelia.sdk.nanohttpd.protocols.http.NanoHTTPD_;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Response;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Status;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

final class HttpServer_ extends NanoHTTPD_ {
    /**
     * Mode values for type: FILE_SERVER reads local files, and any other value fetches from
     * baseUrl.
     */
    final static int FILE_SERVER = 0;
    final static int STREAM_SERVER = 1;

    private HashMap<String, String> tsUrl = new HashMap<>();
    private String baseUrl = "";
    private String keyUrl = "";
    private byte[] key = null;
    /**
     * Null until a playlist request parses one. Each playlist request replaces it, and key and
     * segment requests then read it.
     */
    private Configuration_ configuration = null;
    private int type = FILE_SERVER;

    HttpServer_(int type, String baseUrl) {
        // Port 0 is passed to the superclass, and the port actually in use is read back with
        // getListeningPort when playlists are rewritten.
        super(0);
        this.type = type;
        this.baseUrl = baseUrl;
    }

    @Override
    @Deprecated
    protected Response serve(IHTTPSession_ session) {
        Response response = null;

        try {
            String uri = session.getUri();
            Log.d("DEMO", String.format("HTTP %s", uri));
            if (uri.endsWith(".key")) {
                response = Response.newFixedLengthResponse(Status.OK, "application/octet-stream", configuration.key);
            } else if (uri.endsWith(".ts")) {
                if (type == FILE_SERVER) {
                    File base = new File(String.valueOf(configuration.dir));
                    // The request path is appended to configuration.dir, so "/seg1.ts" under dir
                    // "/d/lesson" becomes "/d/lesson/seg1.ts", which passes the check. A path with
                    // "../" that resolves outside dir gets no response here.
                    File file = new File(configuration.dir + uri);
                    if (isInside(base, file)) {
                        response = Response.newFixedLengthResponse(Status.OK, "video/MP2T", new FileInputStream(file), file.length());
                    }
                } else {
                    // The path without its leading slash is appended to baseUrl as it stands, so
                    // baseUrl must carry its own trailing separator.
                    HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(baseUrl + uri.substring(1)));
                    response = Response.newFixedLengthResponse(Status.OK, "video/MP2T", httpResponse.getEntity().getContent(), httpResponse.getEntity().getContentLength());
                }
            } else if (uri.endsWith(".96ke")) {
                if (type != FILE_SERVER) {
                    HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(baseUrl + uri.substring(1)));
                    configuration = Configuration_.parse(EntityUtils.toByteArray(httpResponse.getEntity()));
                    String m3u8 = configuration.m3u8.toString();
                    // Every quoted URI attribute in the playlist is replaced with this server's
                    // /file.key, so the player fetches the key from the .key branch.
                    m3u8 = m3u8.replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
                    response = Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL", m3u8);
                }
            } else if (uri.endsWith(".m3u8")) {
                if (type != FILE_SERVER) {
                    // replaceAll treats ".m3u8" as a regex whose dot matches any character;
                    // "/a.m3u8" becomes "/a.96ke".
                    uri = uri.replaceAll(".m3u8", ".96ke");
                    HttpResponse httpResponse = new DefaultHttpClient().execute(new HttpGet(baseUrl + uri.substring(1)));
                    configuration = Configuration_.parse(EntityUtils.toByteArray(httpResponse.getEntity()));
                    String m3u8 = configuration.m3u8.toString();
                    m3u8 = m3u8.replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
                    response = Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL", m3u8);
                } else {
                    // Dropping the leading slash and the five characters of ".m3u8" leaves Base64
                    // text naming the lesson folder.
                    byte[] videoNameBytes = Base64.decode(uri.substring(1, uri.length() - 5), Base64.DEFAULT);
                    String dir = new String(videoNameBytes, "UTF-8");
                    // Only a lesson folder inside the engine's download directory is served.
                    if (!isInside(new File(DownloadManager_.downloadDir), new File(dir))) {
                        throw new IOException("outside the download directory: " + dir);
                    }
                    // If dir is not a directory, listFiles yields null and files.length throws,
                    // which ends in the fallback response. Only the first matching file is parsed.
                    File files[] = (new File(dir)).listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            return pathname.getName().endsWith(".96ke");
                        }
                    });

                    if (files.length > 0) {
                        configuration = Configuration_.parse(files[0].getAbsolutePath());
                        String m3u8 = configuration.m3u8.toString();
                        m3u8 = m3u8.replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
                        response = Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL", m3u8);
                    }
                }
            }
        } catch (Exception e) {
            Log.d("DEMO", String.format("HTTP ERROR %s", e.getMessage()));
            e.printStackTrace();
        } finally {
            // This runs after any unknown extension, any unmet check and any exception, so every
            // request gets a response.
            response = response != null ? response : super.serve(session);
        }
        return response;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator keeps
     * "/data/dl" from matching "/data/dl2/x", and the base folder itself does not count as inside.
     */
    private static boolean isInside(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.startsWith(prefix);
    }
}

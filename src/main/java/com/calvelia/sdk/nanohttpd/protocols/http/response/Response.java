// Vendored-NanoHTTPD layer missing from the checkout, rebuilt as a thin wrapper over org.nanohttpd 2.3.1
// (fi.iki.elonen.NanoHTTPD): a fixed-length response from a string (UTF-8), bytes or a stream.
// Status is named in full: inside this class the simple name means the 2.3.1 Response.Status.
package com.calvelia.sdk.nanohttpd.protocols.http.response;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import fi.iki.elonen.NanoHTTPD;

/**
 * Extending the library response lets instances be returned directly from the library's serve().
 */
public class Response extends NanoHTTPD.Response {

    /**
     * This Status implements the library's IStatus, so it goes to the superclass unchanged.
     */
    protected Response(com.calvelia.sdk.nanohttpd.protocols.http.response.Status status,
                       String mimeType, InputStream data, long totalBytes) {
        super(status, mimeType, data, totalBytes);
    }

    public static Response newFixedLengthResponse(
            com.calvelia.sdk.nanohttpd.protocols.http.response.Status status, String mimeType, InputStream data, long totalBytes) {
        return new Response(status, mimeType, data, totalBytes);
    }

    public static Response newFixedLengthResponse(
            com.calvelia.sdk.nanohttpd.protocols.http.response.Status status, String mimeType, byte[] data) {
        // The length is taken from the array, so the declared length always matches the bytes
        // sent.
        return new Response(status, mimeType, new ByteArrayInputStream(data), data.length);
    }

    public static Response newFixedLengthResponse(
            com.calvelia.sdk.nanohttpd.protocols.http.response.Status status, String mimeType, String txt) {
        // The length counts UTF-8 bytes, not characters: "é" is 1 char but 2 bytes. A null txt
        // throws NullPointerException.
        return newFixedLengthResponse(status, mimeType, txt.getBytes(StandardCharsets.UTF_8));
    }
}

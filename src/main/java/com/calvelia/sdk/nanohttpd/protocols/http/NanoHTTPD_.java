// Vendored-NanoHTTPD layer missing from the checkout, rebuilt as a thin wrapper over org.nanohttpd 2.3.1
// (fi.iki.elonen.NanoHTTPD): a 2.3.1 server runs underneath and hands each request to serve(IHTTPSession_),
// which answers 404 unless a subclass answers it.
package com.calvelia.sdk.nanohttpd.protocols.http;

import com.calvelia.sdk.nanohttpd.protocols.http.response.Response;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Status;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

public abstract class NanoHTTPD_ {

    private final NanoHTTPD server;

    public NanoHTTPD_(int port) {
        // Every request is forwarded to this object's serve(), with each library session wrapped
        // anew so only its URI crosses over.
        server = new NanoHTTPD(port) {
            @Override
            public NanoHTTPD.Response serve(final IHTTPSession session) {
                return NanoHTTPD_.this.serve(new IHTTPSession_() {
                    @Override
                    public String getUri() {
                        return session.getUri();
                    }
                });
            }
        };
    }

    /**
     * This is the default answer for every path, so a subclass that overrides serve() can return
     * this for paths it does not handle.
     */
    protected Response serve(IHTTPSession_ session) {
        return Response.newFixedLengthResponse(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
    }

    public void start() throws IOException {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    public final int getListeningPort() {
        return server.getListeningPort();
    }
}

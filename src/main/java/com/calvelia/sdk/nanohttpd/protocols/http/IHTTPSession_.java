// Vendored-NanoHTTPD layer missing from the checkout, rebuilt as a thin wrapper over org.nanohttpd 2.3.1
// (fi.iki.elonen.NanoHTTPD): the request as the server's serve() sees it.
package com.calvelia.sdk.nanohttpd.protocols.http;

/**
 * Only the request URI is passed through to serve(); no other request data is available.
 */
public interface IHTTPSession_ {
    String getUri();
}

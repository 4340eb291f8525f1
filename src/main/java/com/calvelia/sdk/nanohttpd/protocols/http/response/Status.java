// Vendored-NanoHTTPD layer missing from the checkout, rebuilt as a thin wrapper over org.nanohttpd 2.3.1
// (fi.iki.elonen.NanoHTTPD): the HTTP statuses the server answers with.
package com.calvelia.sdk.nanohttpd.protocols.http.response;

import fi.iki.elonen.NanoHTTPD;

/**
 * Only these two codes exist; any other status needs a new constant here.
 */
public enum Status implements NanoHTTPD.Response.IStatus {
    OK(200, "OK"),
    NOT_FOUND(404, "Not Found");

    private final int requestStatus;
    private final String description;

    Status(int requestStatus, String description) {
        this.requestStatus = requestStatus;
        this.description = description;
    }

    @Override
    public String getDescription() {
        // The text carries the code too, e.g. "404 Not Found".
        return requestStatus + " " + description;
    }

    @Override
    public int getRequestStatus() {
        return requestStatus;
    }
}

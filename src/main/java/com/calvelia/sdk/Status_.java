/*
 * Integer status codes that the task classes compare against and pass to setStatus. The private
 * constructor prevents instances.
 */
package com.calvelia.sdk;

public final class Status_ {
    public static final int WAITING = 2;
    public static final int DOWNLOADING = 3;
    public static final int COMPLETED = 4;
    public static final int ERROR = 5;
    public static final int STOPPED = 6;
    public static final int DELETED = 7;
    public static final int PAUSED = 8;

    private Status_() {
    }
}

// Stand-in for the CC live SDK's login exception (vendor-distributed, not served by the registry).
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}

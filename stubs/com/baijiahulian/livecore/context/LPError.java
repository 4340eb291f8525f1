// Stand-in for the BaiJiaYun live-core SDK's error (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.context;

public class LPError {
    private final int code;
    private final String message;

    public LPError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

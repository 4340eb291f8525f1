// Stand-in for the BaiJiaYun SDK's network error type (vendor-distributed, not served by the registry).
package com.baijiahulian.common.networkv2;

public class HttpException extends Exception {
    public HttpException(String message) {
        super(message);
    }
}

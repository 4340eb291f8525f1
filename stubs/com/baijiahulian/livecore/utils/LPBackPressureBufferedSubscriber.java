// Stand-in for the BaiJiaYun live-core SDK's buffered RxJava 1 subscriber (vendor-distributed, not served
// by the registry). RxJava 1 subjects do not apply back pressure here, so it delivers like the print one.
package com.baijiahulian.livecore.utils;

public abstract class LPBackPressureBufferedSubscriber<T> extends LPErrorPrintSubscriber<T> {
}

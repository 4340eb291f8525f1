// Stand-in for the BaiJiaYun live-core SDK's speak-apply countdown listener (vendor-distributed, not served
// by the registry).
package com.baijiahulian.livecore.listener;

public interface OnSpeakApplyCountDownListener {
    void onTimeCountDown(int counter, int timeOut);

    void onTimeOut();
}

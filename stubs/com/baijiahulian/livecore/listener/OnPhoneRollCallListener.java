// Stand-in for the BaiJiaYun live-core SDK's roll-call listener (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.listener;

public interface OnPhoneRollCallListener {
    void onRollCall(int count, RollCall rollCall);

    void onRollCallTimeOut();

    interface RollCall {
        void call();
    }
}

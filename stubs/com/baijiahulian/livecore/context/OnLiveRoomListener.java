// Stand-in for the BaiJiaYun live-core SDK's room error listener (vendor-distributed, not served by the registry).
package com.baijiahulian.livecore.context;

public interface OnLiveRoomListener {
    void onError(LPError error);
}

// Stand-in for the BaiJiaYun live classroom SDK with its own UI (vendor-distributed, not served by the
// registry). enterRoom accepts the join code, name and avatar; the SDK's own classroom screens are not
// part of the stand-in, so no screen opens and no error is reported.
package com.baijiahulian.live.ui;

import android.content.Context;

public class LiveSDKWithUI {

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public static void enterRoom(Context context, String code, String name, String avatar,
                                 LiveSDKEnterRoomListener listener) {
    }

    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        enterRoom(context, code, name, null, listener);
    }
}

// Stand-in for the BaiJiaYun live-core SDK's entry point (vendor-distributed, not served by the registry).
// enterRoom takes the join code, name, role and avatar, returns the room at once and reports the launch
// steps and success on the main thread; the join code is the current user's id.
package com.baijiahulian.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LiveRoom;
import com.baijiahulian.livecore.launch.LPLaunchListener;

public class LiveSDK {

    public static LiveRoom enterRoom(Context context, String code, String name, LPConstants.LPUserType type,
                                     String avatar, final LPLaunchListener listener) {
        final LiveRoom room = new LiveRoom(code, name, type, avatar);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLaunchSteps(1, 1);
                listener.onLaunchSuccess(room);
            }
        });
        return room;
    }
}

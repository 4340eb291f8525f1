// Stand-in for the BaiJiaYun live-core SDK's remote-video player (vendor-distributed, not served by the
// registry). It keeps which user's video goes to which view; no stream is received or drawn.
package com.baijiahulian.livecore.wrapper;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class LPPlayer {
    private final Map<String, View> playing = new HashMap<>();

    public void playVideo(String userId, View view) {
        playing.put(userId, view);
    }
}

// Stand-in for GSYVideoPlayer's media manager (not served by the registry): it knows the player that
// played last and pauses it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {
    private static WeakReference<StandardGSYVideoPlayer> current;

    public static void setCurrentPlayer(StandardGSYVideoPlayer player) {
        current = new WeakReference<>(player);
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = current == null ? null : current.get();
        if (player != null) {
            player.onVideoPause();
        }
    }
}

// Stand-in for the BaiJiaYun player SDK's bottom-bar contract (vendor-distributed, not served by the registry).
package com.baijiahulian.player.playerview;

public interface IPlayerBottomContact {
    interface BottomView {
        void setSeekBarDraggable(boolean draggable);

        void onBind(IPlayer iPlayer);

        void setDuration(int duration);

        void setCurrentPosition(int position);

        void setIsPlaying(boolean isPlaying);

        void setOrientation(int orientation);

        void onBufferingUpdate(int percent);
    }

    interface IPlayer {
        void seekVideo(int position);

        boolean isPlaying();

        void pauseVideo();

        void playVideo();

        void switchOrientation();

        int getOrientation();
    }
}

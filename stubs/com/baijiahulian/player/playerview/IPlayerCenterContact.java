// Stand-in for the BaiJiaYun player SDK's centre-view contract (vendor-distributed, not served by the registry).
package com.baijiahulian.player.playerview;

import com.baijiahulian.player.bean.VideoItem;

public interface IPlayerCenterContact {
    interface CenterView {
        void onBind(IPlayer iPlayer);

        void setOrientation(int orientation);

        void onShow();

        void onHide();

        void showProgressSlide(int delta);

        void showVolumeSlide(int volume, int maxVolume);

        void showBrightnessSlide(int brightness);

        boolean onBackTouch();

        boolean isDialogShowing();

        CenterViewStatus getStatus();

        void showError(int what, int extra);

        void showError(int what, String message);

        void showLoading(String message);

        void dismissLoading();

        void showWarning(String warning);

        void updateDefinition();

        void onVideoInfoLoaded(VideoItem videoItem);
    }

    interface IPlayer {
    }
}

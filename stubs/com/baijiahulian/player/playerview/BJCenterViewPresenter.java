// Stand-in for the BaiJiaYun player SDK's default centre-view presenter (vendor-distributed, not served
// by the registry). It draws nothing: the stand-in player has no gestures, dialogs or loading overlay.
package com.baijiahulian.player.playerview;

import android.view.View;

import com.baijiahulian.player.bean.VideoItem;

public class BJCenterViewPresenter implements IPlayerCenterContact.CenterView {

    public BJCenterViewPresenter(View centerView) {
    }

    @Override
    public void onBind(IPlayerCenterContact.IPlayer iPlayer) {
    }

    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void showProgressSlide(int delta) {
    }

    @Override
    public void showVolumeSlide(int volume, int maxVolume) {
    }

    @Override
    public void showBrightnessSlide(int brightness) {
    }

    @Override
    public boolean onBackTouch() {
        return false;
    }

    @Override
    public boolean isDialogShowing() {
        return false;
    }

    @Override
    public CenterViewStatus getStatus() {
        return null;
    }

    @Override
    public void showError(int what, int extra) {
    }

    @Override
    public void showError(int what, String message) {
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public void showWarning(String warning) {
    }

    @Override
    public void updateDefinition() {
    }

    @Override
    public void onVideoInfoLoaded(VideoItem videoItem) {
    }
}

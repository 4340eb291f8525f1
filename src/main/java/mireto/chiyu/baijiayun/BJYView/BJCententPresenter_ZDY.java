/*
 * Implements the player's center-view contract with no behaviour. Every callback is empty and the
 * constructor ignores its root view. onBackTouch and isDialogShowing report false, and getStatus
 * returns null, so the player gets no loading, error, warning or gesture-slide feedback from it.
 */
package mireto.chiyu.baijiayun.BJYView;

import android.view.View;

import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.CenterViewStatus;
import com.baijiahulian.player.playerview.IPlayerCenterContact;

public class BJCententPresenter_ZDY implements IPlayerCenterContact.CenterView{

    public BJCententPresenter_ZDY(View rootView) {
    }

    @Override
    public void onBind(IPlayerCenterContact.IPlayer iPlayer) {

    }

    @Override
    public void setOrientation(int i) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    @Override
    public void showProgressSlide(int i) {

    }

    @Override
    public void showVolumeSlide(int i, int i1) {

    }

    @Override
    public void showBrightnessSlide(int i) {

    }

    @Override
    public boolean onBackTouch() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public boolean isDialogShowing() {
        return false;
    }

    @Override
    public CenterViewStatus getStatus() {
        // Callers get null rather than a CenterViewStatus value.
        return null;
    }

    @Override
    public void showError(int i, int i1) {

    }

    @Override
    public void showError(int i, String s) {

    }

    @Override
    public void showLoading(String s) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showWarning(String s) {

    }

    @Override
    public void updateDefinition() {

    }

    @Override
    public void onVideoInfoLoaded(VideoItem videoItem) {

    }
}

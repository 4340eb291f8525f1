// Stand-in for the BaiJiaYun player SDK's default bottom-bar presenter (vendor-distributed, not served by
// the registry). It draws no controls: the app's own presenters show time and state.
package com.baijiahulian.player.playerview;

import android.view.View;

public class BJBottomViewPresenter implements IPlayerBottomContact.BottomView {

    public BJBottomViewPresenter(View bottomView) {
    }

    @Override
    public void setSeekBarDraggable(boolean draggable) {
    }

    @Override
    public void onBind(IPlayerBottomContact.IPlayer iPlayer) {
    }

    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void setIsPlaying(boolean isPlaying) {
    }

    @Override
    public void setOrientation(int orientation) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }
}

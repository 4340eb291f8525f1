// Stand-in for the BaiJiaYun player SDK's top-bar contract (vendor-distributed, not served by the registry).
package com.baijiahulian.player.playerview;

import android.view.View;

public interface IPlayerTopContact {
    interface TopView {
        void onBind(IPlayer iPlayer);

        void setOnBackClickListener(View.OnClickListener onClickListener);

        void setTitle(String title);

        void setOrientation(int orientation);
    }

    interface IPlayer {
        boolean onBackPressed();
    }
}

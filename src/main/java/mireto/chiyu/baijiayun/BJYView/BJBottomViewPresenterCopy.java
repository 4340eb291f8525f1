/*
 * Adds nothing to BJBottomViewPresenter_ZDY; it only passes the root view to that constructor.
 */
package mireto.chiyu.baijiayun.BJYView;

import android.view.View;

/**
 * 在线百家云点播的底部控制栏，与BJBottomViewPresenter_ZDY相同
 */
public class BJBottomViewPresenterCopy extends BJBottomViewPresenter_ZDY {

    public BJBottomViewPresenterCopy(View rootView) {
        super(rootView);
    }
}

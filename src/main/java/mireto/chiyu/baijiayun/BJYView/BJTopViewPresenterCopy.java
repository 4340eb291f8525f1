/*
 * Adds nothing to BJTopViewPresenter_ZDY; it only passes the root view and title to that
 * constructor.
 */
package mireto.chiyu.baijiayun.BJYView;

import android.view.View;

/**
 * 在线百家云点播的顶部栏，与BJTopViewPresenter_ZDY相同
 */
public class BJTopViewPresenterCopy extends BJTopViewPresenter_ZDY {

    public BJTopViewPresenterCopy(View rootView, String title) {
        super(rootView, title);
    }
}

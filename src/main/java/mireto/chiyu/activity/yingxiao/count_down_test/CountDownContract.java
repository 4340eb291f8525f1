/*
 * Pairs an empty view interface with an empty presenter interface for the countdown screen.
 */
package mireto.chiyu.activity.yingxiao.count_down_test;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CountDownContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}

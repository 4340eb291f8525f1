/*
 * Declares the empty view and presenter contracts linking the comprehensive-question fragment and
 * presenter.
 */
package mireto.chiyu.test.fragment.paper.comprehensive;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ComprehensiveContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}

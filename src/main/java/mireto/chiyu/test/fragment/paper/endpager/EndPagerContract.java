/*
 * Declares empty presenter and view interfaces for the end page of a paper.
 */
package mireto.chiyu.test.fragment.paper.endpager;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class EndPagerContract {
    interface Presenter extends BasePresenter<View> {
    }

    interface View extends BaseView {
    }
}

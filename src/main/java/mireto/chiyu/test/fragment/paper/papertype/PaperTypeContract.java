package mireto.chiyu.test.fragment.paper.papertype;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * Empty contract; the section title page needs no presenter calls.
 */
public class PaperTypeContract {
    /**
     * Both interfaces are empty. They only fix the generic types for the MVP base classes.
     */
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}

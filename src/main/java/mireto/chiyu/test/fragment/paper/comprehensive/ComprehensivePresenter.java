/*
 * Presenter for the comprehensive-question screen; it adds nothing to the base presenter's
 * behaviour.
 */
package mireto.chiyu.test.fragment.paper.comprehensive;

import mireto.chiyu.mvp.BasePresenterImpl;

public class ComprehensivePresenter extends BasePresenterImpl<ComprehensiveContract.View> implements ComprehensiveContract.Presenter {
}

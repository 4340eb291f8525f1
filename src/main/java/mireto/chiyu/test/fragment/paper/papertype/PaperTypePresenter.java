/*
 * Presenter with no behaviour beyond BasePresenterImpl.
 */
package mireto.chiyu.test.fragment.paper.papertype;

import mireto.chiyu.mvp.BasePresenterImpl;

public class PaperTypePresenter extends BasePresenterImpl<PaperTypeContract.View> implements PaperTypeContract.Presenter {

}

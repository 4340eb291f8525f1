/*
 * Presenter with no behavior of its own beyond its base class.
 */
package mireto.chiyu.test.fragment.paper.endpager;

import mireto.chiyu.mvp.BasePresenterImpl;

public class EndPagerPresenter extends BasePresenterImpl<EndPagerContract.View> implements EndPagerContract.Presenter {

}

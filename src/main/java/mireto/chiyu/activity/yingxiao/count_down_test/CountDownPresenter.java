/*
 * Presenter for the countdown screen; it adds no behaviour to its generic base class.
 */
package mireto.chiyu.activity.yingxiao.count_down_test;

import mireto.chiyu.mvp.BasePresenterImpl;

public class CountDownPresenter extends BasePresenterImpl<CountDownContract.View>
        implements CountDownContract.Presenter {

}

/*
 * Declares the empty presenter and view contracts that pair QuestionInfoFragment with
 * QuestionInfoPresenter.
 */
package mireto.chiyu.test.fragment.questioninfo;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public  class QuestionInfoContract {

    interface Presenter extends BasePresenter<QuestionInfoContract.View> {
    }

    interface View extends BaseView {
    }
}

/*
 * Adds no behaviour of its own beyond what BasePresenterImpl provides.
 */
package mireto.chiyu.test.fragment.questioninfo;

import mireto.chiyu.mvp.BasePresenterImpl;

public class QuestionInfoPresenter extends BasePresenterImpl<QuestionInfoContract.View> implements QuestionInfoContract.Presenter {

}

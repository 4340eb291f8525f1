/*
 * Presenter for the answer card, with no behavior beyond its base implementation.
 */
package mireto.chiyu.test.fragment.answercard;

import mireto.chiyu.mvp.BasePresenterImpl;

public class AnswerCardPresenter extends BasePresenterImpl<AnswerCardContract.View> implements AnswerCardContract.Presenter {
}

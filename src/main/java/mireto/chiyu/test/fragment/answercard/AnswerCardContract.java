/*
 * Declares empty view and presenter roles that tie the answer-card fragment to its presenter.
 */
package mireto.chiyu.test.fragment.answercard;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class AnswerCardContract {


    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}

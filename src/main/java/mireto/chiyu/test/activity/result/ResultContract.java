/*
 * Declares the result screen's roles: the presenter creates its request interface and loads a
 * paper report; the view shows it and controls a progress dialog.
 */
package mireto.chiyu.test.activity.result;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.AnswerEntity;

public class ResultContract {
    interface View extends BaseView {
        void showData(AnswerEntity answerEntity);
        void showProgressDialog();
        void exitProgressDialog();
    }
    interface Presenter extends BasePresenter<View> {
        void frist();
        void getNetData(String paperId);
    }
}

/*
 * Declares the contract between the ordered-practice screen and its presenter: the presenter
 * fetches and submits, then hands raw JSON replies to the view's parse methods.
 */
package mireto.chiyu.test.activity.practise_order;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class PractiseOrderContract {

    interface View extends BaseView {
        void addQuestionBean(String practiseDataJson);

        void refreshPractise(String json);

        void parsePractiseData(String json);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void frist();

         /**
          * i is the page number; each page holds ten questions.
          */
         void getPractiseData(String practiseId,int i);

        void submitRecord(int epId, int qstId);

        boolean isFromCard();

        void setFromCard(boolean isFromCard);

        void refreshPractise(int epId);

    }

}

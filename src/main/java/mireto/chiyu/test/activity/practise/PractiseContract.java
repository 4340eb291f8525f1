/*
 * Declares the two sides of the practice screen's presenter–view pair: the presenter requests,
 * submits and resets practice data, and the view shows the results and a progress dialog around
 * each request.
 */
package mireto.chiyu.test.activity.practise;

import java.util.List;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.PractiseEntity;
import mireto.chiyu.test.entity.QuestionInfoEntity;
import mireto.chiyu.test.entity.bean.QuestionBean;

public class PractiseContract {
    interface Presenter extends BasePresenter<View> {

        void getPractiseData(String index, int questionNum);

        void getErrorData(String substring, int questionNum);

        void submitExamPaper(List<QuestionBean> question, int optype, int subjectId, int testTime, int epId, String type);

        void afreshPractise(int clickNum,String reqCode, String index, int questionNum);

        void submitRecord(int subjectId, int epId);

        /**
         * The shown presenter builds its request client here, so this must be called before any
         * other presenter method.
         */
        void frist();
    }

    interface View extends BaseView {

        void showPractiseData(PractiseEntity practiseEntity);

        void showErrorData(QuestionInfoEntity questionInfoEntity);

        void showProgressDialog();

        void exitProgressDialog();

        void submitExamResult(String responseBody);
    }
}

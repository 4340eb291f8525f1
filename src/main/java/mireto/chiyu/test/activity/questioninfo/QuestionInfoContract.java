/*
 * Splits the question-detail screen into a presenter that starts requests and a view that receives
 * the entity, the favourite result and progress-dialog toggles; frist must be called before any
 * request.
 */
package mireto.chiyu.test.activity.questioninfo;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.QuestionInfoEntity;

public class QuestionInfoContract {
     interface Presenter extends BasePresenter<View> {
         void frist();
         void getNetData(String qstId);

        void addCollection(String qstId);

        void cancelCollection(String qstId);
    }

     interface View extends BaseView {

         void showData(QuestionInfoEntity entity);

         void showCollection(boolean add);

        void showProgressDialog();

        void exitProgressDialog();
    }
}

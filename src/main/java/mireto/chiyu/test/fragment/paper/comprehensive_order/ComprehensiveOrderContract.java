/*
 * Declares the paired presenter and view interfaces for one comprehensive question page: the
 * presenter loads analysis and saves notes, and the view shows results and short messages.
 */
package mireto.chiyu.test.fragment.paper.comprehensive_order;

import java.util.List;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.bean.QuestionBean;

public class ComprehensiveOrderContract {
    interface Presenter extends BasePresenter<View> {
        void frist();
        void requestAnalysis(List<QuestionBean> queryQuestionList);
        void addNote(int qstId,String noteContent);
    }

    interface View extends BaseView {
        void showAnalysis(String answer);
        void toast(String message);
    }
}

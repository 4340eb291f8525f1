/*
 * Declares the view and presenter sides of the pass-through exam screen. The presenter loads exam
 * data, submits an answer map and toggles a question's favorite state, and the view gets back
 * parsed data, the submit reply and progress-dialog calls.
 */
package mireto.chiyu.test.activity.passthrough;

import java.util.Map;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.PassThroughEntity;

public class PassThroughContract {
    interface View extends BaseView {
        void parseData(PassThroughEntity passThroughEntity);

        /**
         * The presenter calls this with the submit index before the submit request is sent.
         */
        void mapSub(int position);

        /**
         * Receives the submit response re-serialized as a JSON string, plus the caller's recordId
         * unchanged.
         */
        void submitExitPager(String erorCode,String recordId);

        void showCollectionText(boolean isCollection);
        void showProgressDialog();
        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {

        void first();

        void getNetData(int id);

        void submitExam(Map<String, String> subMap, int index,String recordId);

        void sendCollention(int qstId);

        void sendNoCollection(int qstId);

    }
}

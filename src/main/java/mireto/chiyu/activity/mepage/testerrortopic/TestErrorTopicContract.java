/*
 * Pairs the view and presenter interfaces of the error-question screen: the presenter fetches
 * level-1 and level-2 data and reports back through parsData, showData or onError.
 */
package mireto.chiyu.activity.mepage.testerrortopic;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;
import mireto.chiyu.test.entity.TestErrorEntity;
import mireto.chiyu.test.entity.TestErrorSonEntity;

public class TestErrorTopicContract {
     interface View extends BaseView {

        void onError(String errormessage);

        void parsData(TestErrorEntity result);

        void showData(TestErrorSonEntity result);
    }

     interface Presenter extends BasePresenter<View> {

        /**
         * Must be called before either fetch method.
         */
        void Frist();

        void getLevel1Data(TestErrorTopicActivity testErrorTopicActivity, String pointId);

        void getLevel2Data(int pointId);
    }
}

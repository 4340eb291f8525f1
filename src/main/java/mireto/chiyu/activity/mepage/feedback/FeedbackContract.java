/*
 * Pairs the feedback screen's view callbacks, which open and close the progress dialog, with the
 * presenter calls: first sets up the service and submit sends the form.
 */
package mireto.chiyu.activity.mepage.feedback;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class FeedbackContract {
    interface View extends BaseView {
        void showProgressDialog();

        void exitProgressDialog();
    }
    interface Persenter extends BasePresenter<View> {
        void submit(String feedback, String phone);

        void first();
    }
}

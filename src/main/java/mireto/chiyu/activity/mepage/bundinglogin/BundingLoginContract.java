/*
 * Declares the roles for the third-party bind and register screen. First must come before the
 * network calls. Responses from the settings request reach parseData as raw JSON text, and the
 * dialog methods wrap the requests.
 */
package mireto.chiyu.activity.mepage.bundinglogin;

import android.app.Activity;
import android.widget.Button;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class BundingLoginContract {
    interface View extends BaseView {
        void parseData(String responseBody);

        public void countDown(String result);

        public void showDialog();

        public void dismissDialog();

    }

    interface Presenter extends BasePresenter<BundingLoginContract.View> {
        public void First();

        public void getNetInformation(String controller);

        /**
         * Besides the number, this receives the calling activity and the code button.
         */
        void sendValidation(Activity context, String mobile, Button bt_bunding);

        void sendOldAccount(Activity context, String register, String textHint, String pwd, String id, String userName, String userIcon);

        void senNewAccount(Activity context, String newAccount, String newEmail, String newMobile, String textPwd, String bindingPwd, String userProfileId);
    }
}

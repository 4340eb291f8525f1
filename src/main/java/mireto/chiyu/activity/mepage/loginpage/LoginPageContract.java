/*
 * Declares the login screen's view and presenter contract: the presenter takes typed credentials
 * or third-party account data, and reports back through the view's progress dialog, error message
 * and success callbacks with the platform name.
 */
package mireto.chiyu.activity.mepage.loginpage;

import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class LoginPageContract {
    interface View extends BaseView {

        void errorMessage(String error);

        void onSuccess(LoginEntity mLoginEntity, String platformName);

        void showProgressDialog();

        void exitProgressDialog();
    }

    interface Presenter extends BasePresenter<View> {
        void Frist();

        void login(LoginPageActivity context, String number, String password);

        public void onCompleteUnionid(final LoginPageActivity context, String access_token, final String userName, final String userProfileId, final String userIcon, final String platformName);
    }

}

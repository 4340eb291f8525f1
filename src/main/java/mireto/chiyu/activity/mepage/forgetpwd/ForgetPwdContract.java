/*
 * Pairs the forgot-password view and presenter interfaces. The view adds nothing to BaseView,
 * while the presenter declares a setup call, Frist, that must precede the verification-code and
 * submit requests.
 */
package mireto.chiyu.activity.mepage.forgetpwd;

import android.app.Activity;
import android.widget.Button;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ForgetPwdContract {
    interface View extends BaseView{

    }

    interface Presenter extends BasePresenter<mireto.chiyu.activity.mepage.forgetpwd.ForgetPwdContract.View>{
        void Frist();
        void forgetRegistered(Activity context,String countNumber, String validationNumber);
        void forgetValidation(Activity context,String countNumber, Button btForgetValidation);
    }
}

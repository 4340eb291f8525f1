/*
 * Declares the password screen's two result callbacks, one for each mode, and the presenter calls
 * that produce them; Frist must run before modifyPwd or emailPwd.
 */
package mireto.chiyu.activity.mepage.modifypwd;

import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class ModifyPwdContract {
    interface View extends BaseView{
        //邮箱
        void emailOnResponse(boolean success, String msg);
        //手机
        void modifyOnResponse(boolean success, String msg);
    }
    interface Presenter extends BasePresenter<View>{
        void modifyPwd(ModifyPwdActivity activity, String token, String newPwd);
        void emailPwd(ModifyPwdActivity activity, String oldPwd, String newPwd, String confirmPwd);

        void Frist();
    }
}

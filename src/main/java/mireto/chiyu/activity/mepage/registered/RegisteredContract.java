package mireto.chiyu.activity.mepage.registered;

import mireto.chiyu.entity.LoginEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * Contract between the registration screen and its presenter.
 */
public class RegisteredContract {
    interface View extends BaseView{

        /**
         * Receives the raw JSON of the registration switch response.
         */
        void returnPermisson(String loginInfo);

        /**
         * 开始倒计时
         */
        void countDown(String message);

        /**
         * 注册成功
         * @param user
         */
        void registeredOnNext(LoginEntity.EntityBean.UserBean  user);
    }

    interface Presenter extends BasePresenter<RegisteredContract.View>{
        /**
         * 获取注册开关以及是否需要验证码
         */
        void getPermission();
        /**
         * 获取验证码
         */
        void sendValidation(String phone);

        /**
         * 注册
         * @param name  用户名
         * @param phone 手机号
         * @param email 邮箱
         * @param pwdInput 密码
         * @param pwdInputAgain   确认密码
         * @param etValidationStr 验证码
         */
        void Registered(String name, String phone, String email, String pwdInput, String pwdInputAgain, String etValidationStr);

        /**
         * Must be called before the other methods; it creates the network service they use.
         */
        void Frist();
    }
}

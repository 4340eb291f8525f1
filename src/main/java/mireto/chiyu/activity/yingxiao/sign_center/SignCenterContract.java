package mireto.chiyu.activity.yingxiao.sign_center;

import mireto.chiyu.activity.yingxiao.sign_center.entity.SignCenterListEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * Declares what the sign-in centre presenter and view must provide to each other.
 */
public class SignCenterContract {
    /**
     * Package-private: only classes in this package can implement these.
     */
    interface Presenter extends BasePresenter<View> {
        void getSignCenter();
    }

    interface View extends BaseView {
        void setSignCenterData(SignCenterListEntity.EntityBean entity);

        /**
         * The presenter calls dimissDialog on both answer and error, so the loading dialog does
         * not stay up.
         */
        void showDialog();

        void dimissDialog();
    }
}

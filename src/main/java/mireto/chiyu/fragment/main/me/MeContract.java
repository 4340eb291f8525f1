/*
 * Pairs the me-tab view with its presenter. The presenter fetches the account and hands its
 * EntityBean back through showAccount, after Frist has done its setup.
 */
package mireto.chiyu.fragment.main.me;

import mireto.chiyu.entity.UserAcountEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeContract {
    interface View extends BaseView {
        void showAccount(UserAcountEntity.EntityBean entity);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Creates the request interface; must run before getNetAccount.
         */
        void Frist();

        void getNetAccount();
    }
}

/*
 * Declares the view callback and presenter calls for the coupons screen; Frist must come before
 * netData, whose success reaches onResponse.
 */
package mireto.chiyu.activity.mepage.mecoupons;

import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class MeCouponsContract {

    interface View extends BaseView {

        void onResponse(MeCouPonsEntity meCouPonsEntity);
    }

    interface Presenter extends BasePresenter<View> {

        void Frist();

        void netData();

    }
}

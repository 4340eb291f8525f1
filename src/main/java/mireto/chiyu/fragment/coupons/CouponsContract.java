/*
 * Declares the view and presenter contracts that CouponsFragment, CouponsMasterFragment and
 * CouponsPresenter implement, linking one page request to a success or error callback.
 */
package mireto.chiyu.fragment.coupons;

import android.content.Context;

import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CouponsContract {
    interface View extends BaseView {
        void onError(String msg);

        void onResponse(MeCouPonsEntity entity);
    }

    interface Presenter extends BasePresenter<View> {
        void Frist();
        void getNetData(Context mContext, String currentPage, String status);
    }

}

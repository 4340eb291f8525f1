/*
 * Declares the coupon screen's view-presenter contract: the presenter loads the coupon list and
 * claims coupons by id, and the view shows progress and receives either the list or the claimed
 * coupons.
 */
package mireto.chiyu.activity.coupon;

import java.util.List;

import mireto.chiyu.entity.CouponEntity;
import mireto.chiyu.entity.CouponHomeEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class CouponContract {
  public interface View extends BaseView {
    void showLoading();

    void hideLoading();

    void onCouponContract(CouponHomeEntity couponEntity);

    void onCouponContractGet(List<CouponEntity> couponEntity);

  }

  public interface Presenter extends BasePresenter<View> {
    void getCouponDateList();

    /**
     * couponId can hold one id or several comma-joined ids, as CouponHomeActivity builds them.
     */
    void getCouponReceive(String couponId);
  }
}

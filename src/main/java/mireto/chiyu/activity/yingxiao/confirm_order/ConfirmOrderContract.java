/*
 * Pairs the confirm-order view callbacks (loading dialog on and off, and delivery of the loaded
 * order data) with the presenter's single request, which takes a course id, a count and a model
 * number.
 */
package mireto.chiyu.activity.yingxiao.confirm_order;

import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

/**
 * 确认订单 MVP 接口
 */
public class ConfirmOrderContract {

    interface View extends BaseView {
        void showDialog();

        void dismissDialog();

        void getShopInfo(ShopOrderInfoEntity entity);
    }
    interface  Presenter extends BasePresenter<ConfirmOrderContract.View>{
        void getConfirmData(String countID,String count,String number);
    }
}

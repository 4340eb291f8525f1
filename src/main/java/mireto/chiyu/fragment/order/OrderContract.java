/*
 * Declares the contract between the order list screen and its presenter: the presenter loads
 * pages, cancels orders and fetches repayment data, and reports back through the view's callbacks,
 * which carry the list position of the order concerned.
 */
package mireto.chiyu.fragment.order;

import mireto.chiyu.entity.AnewPayEntity;
import mireto.chiyu.entity.MyOrderEntity;
import mireto.chiyu.mvp.BasePresenter;
import mireto.chiyu.mvp.BaseView;

public class OrderContract {
    interface View extends BaseView {
        void cancelOrderResponse(int position);

        void repayOrderResponse(AnewPayEntity entity, int position);

        void onFalse();

        void onError(String message);

        void onResponse(MyOrderEntity data);
    }

    interface Presenter extends BasePresenter<View> {


        void getNetData(String state, String currentPage);

        void cancelOrder(String id, int position);

        void repayOrder(String orderId, int position);

        void Frist();
    }

}

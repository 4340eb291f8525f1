/*
 * Binds one order row of the "my orders" list. It turns the order's state string into a status
 * label, and it shows the cancel and pay buttons and the amount line only for unpaid ("INIT")
 * orders. It registers clicks on both buttons with the base adapter so the screen's child-click
 * listener receives them. It then fills the row's nested list view with a new OrderCourseAdapter
 * over the order's detail lines.
 */
package mireto.chiyu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MyOrderEntity;
import mireto.chiyu.utils.Utils;

/**
 * desc: 我的订单
 */
public class OrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.OrderListBean, BaseViewHolder> {

    public OrderAdapter(int layoutResId, List<MyOrderEntity.EntityBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.OrderListBean item) {
        //订单状态
        String states = item.getStates();
        // Any state other than the three matched leaves this empty, so the status text is blank; a
        // state such as "REFUND" shows nothing.
        String orderType = "";

        if (TextUtils.equals(states, "SUCCESS")) {
            //支付成功
            orderType = "支付完成";
        } else if (TextUtils.equals(states, "INIT")) {
            //待支付
            orderType = "待支付";
        } else if (TextUtils.equals(states, "CANCEL")) {
            //已取消
            orderType = "已取消";
        }

        //设置子布局值
        helper.setText(R.id.tv_order_number, item.getOrderNo()) // 订单编号
                .setVisible(R.id.bt_order_cancel, TextUtils.equals(states, "INIT"))//取消按钮
                .setVisible(R.id.bt_order_pay, TextUtils.equals(states, "INIT"))//支付按钮
                .setTextColor(R.id.tv_order_pay, Utils.getColor(TextUtils.equals(states, "SUCCESS") ? R.color.color_2b : R.color.color_00))//代付款颜色
                .setText(R.id.tv_order_pay, orderType)//到底是已支付还是待支付
                .setText(R.id.tv_zhifu, TextUtils.equals(states, "INIT") ? "实际付款：" + item.getSumMoney() : "") //实际付款
                .addOnClickListener(R.id.bt_order_cancel)
                .addOnClickListener(R.id.bt_order_pay);

        List<MyOrderEntity.EntityBean.OrderListBean.TrxorderDetailListBean> trxorderDetailList = item.getTrxorderDetailList();

        // A null or empty detail list clears the inner adapter, so a recycled row shows no courses.
        if (trxorderDetailList != null && trxorderDetailList.size() > 0) {

            // The order type is passed down so each course row can pick its image and click target
            // from it.
            String buyType = item.getOrderType();
            //设置ListView的适配器
            OrderCourseAdapter orderCourseAdapter = new OrderCourseAdapter(mContext, trxorderDetailList, item.getCreateTime(), buyType);

            // A new adapter is built on every bind, so a recycled row never keeps the courses of
            // the order it showed before.
            helper.setAdapter(R.id.listView, orderCourseAdapter);
        } else {
            helper.setAdapter(R.id.listView, null);
        }
    }
}

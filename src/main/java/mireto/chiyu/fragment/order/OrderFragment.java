/*
 * Shows one list of the user's orders, filtered by the "state" argument, with pull-to-refresh and
 * page-by-page loading, and lets the user cancel an order or pay for it again. Requests go through
 * OrderPresenter, whose callbacks land in onResponse, onError, onFalse, cancelOrderResponse and
 * repayOrderResponse. currentPage, totalPager and type are the shared paging state: each trigger
 * sets them before calling getNetData, and the callbacks read type to close the matching refresh
 * or load-more indicator. The list is cleared and reloaded from page one on resume, on refresh and
 * when a "payzf" event arrives.
 */
package mireto.chiyu.fragment.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.AccountRechargeActivity;
import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.buynowtwo.MemberBuyActivity;
import mireto.chiyu.adapter.OrderAdapter;
import mireto.chiyu.entity.AnewPayEntity;
import mireto.chiyu.entity.BuyDataCourseAndClassEntity;
import mireto.chiyu.entity.MyOrderEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends MVPBaseFragment<OrderContract.View, OrderPresenter>
        implements OrderContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_no_order)
    ImageView iv_no_order;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    Unbinder unbinder;

    private OrderAdapter orderAdapter;
    /**
     * Backs the adapter, so row positions reported by the adapter index into this list.
     */
    private List<MyOrderEntity.EntityBean.OrderListBean> orderList;
    private ProgressDialog progressDialog;
    /**
     * One-based page number sent to the server.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, which blocks
     * load-more.
     */
    private int totalPager;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOADMORE = 3;
    /**
     * Records which gesture started the latest request, so the callbacks know which indicator to
     * close.
     */
    private int type = TYPE_NORMAL;
    private String state;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    public void initData() {
        // Must come before any request, because it creates the presenter's Retrofit interface.
        mPresenter.Frist();
        state = getArguments().getString("state");
        progressDialog = new ProgressDialog(getActivity());
        orderList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(R.layout.item_order, orderList);
        rv_content.setAdapter(orderAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only while pages remain; for example, with totalPager 3
                // and currentPage 3 nothing is sent.
                if (currentPage < totalPager) {
                    currentPage++;
                    type = TYPE_LOADMORE;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                currentPage = 1;
                // Clearing before the request stops the page-one results from being appended after
                // stale rows.
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        orderAdapter.setOnItemChildClickListener(this);
    }

    private void getNetData() {
        mPresenter.getNetData(state, String.valueOf(currentPage));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here reloads the list whenever the fragment comes back, for example after
        // returning from a payment screen.
        currentPage = 1;
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        getNetData();
    }


    @Override
    public void onError(String message) {
        //隐藏加载dialog
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
        // Only the indicator of the gesture that started the request is closed; a normal load has
        // none.
        if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onFalse() {
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
    }

    @Override
    public void onResponse(MyOrderEntity data) {
        if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (data.isSuccess()) {
            MyOrderEntity.EntityBean.PageBean pageBean = data.getEntity().getPage();
            totalPager = pageBean.getTotalPageSize();

            // The last page turns load-more off, and any other page turns it back on for the next
            // scroll.
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }

            // Rows are appended, not replaced, since the list was already cleared when paging
            // restarted; an empty page shows the placeholder image instead.
            if (data.getEntity().getOrderList() != null && data.getEntity().getOrderList().size() > 0) {
                iv_no_order.setVisibility(View.GONE);
                orderAdapter.addData(data.getEntity().getOrderList());
            } else {
                iv_no_order.setVisibility(View.VISIBLE);
            }
        } else {
            // A response with success false shows the server's message and leaves the list
            // unchanged.
            Toast.makeText(getContext(), data.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void cancelOrderResponse(int position) {
        Utils.exitProgressDialog(progressDialog);
        // Uses the position captured at click time, so it assumes the rows have not shifted since
        // the request began.
        orderList.remove(position);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void repayOrderResponse(AnewPayEntity entity, int position) {
        AnewPayEntity.EntityBean data = entity.getEntity();
        Intent intent = new Intent();
        // The row's order type chooses the payment screen, compared as an exact string with case
        // included.
        String orderType = orderList.get(position).getOrderType();
        // Course orders go to CourseBuyActivity with a freshly built purchase bean instead of the
        // raw response.
        if (orderType.equals("COURSE")) {
            BuyDataCourseAndClassEntity buyData = new BuyDataCourseAndClassEntity();
            buyData.setType("anew");
            BuyDataCourseAndClassEntity.TwoBuyBean twoBuyBean = new BuyDataCourseAndClassEntity.TwoBuyBean();
            twoBuyBean.setCouponAmount(data.getTrxorder().getCouponAmount());
            twoBuyBean.setOrderAmount(data.getTrxorder().getOrderAmount());
            twoBuyBean.setOrderId(data.getTrxorder().getOrderId());
            twoBuyBean.setOrderNo(data.getTrxorder().getOrderNo());
            twoBuyBean.setCouponCodeId(data.getTrxorder().getCouponCodeId());
            // Logo, name and price come from the first order item only.
            twoBuyBean.setCourseLogo(data.getOrderList().get(0).getCourseLogo());
            twoBuyBean.setCourseName(data.getOrderList().get(0).getCourseName());
            twoBuyBean.setCurrentPrice(data.getOrderList().get(0).getCurrentPrice());
            if (data.getCouponCodeBean() != null) {
                twoBuyBean.setCouponType(data.getCouponCodeBean().getCouponCode());
            }
            twoBuyBean.setSumMoney(data.getTrxorder().getSumMoney());
            String courseId = "";
            String teachName = "";
            // Every course id is followed by a comma; for example, ids 5 and 9 give "5,9,".
            for (int i = 0; i < data.getOrderList().size(); i++) {
                courseId += String.valueOf(data.getOrderList().get(i).getCourseId()) + ",";
            }
            twoBuyBean.setCourseId(courseId);
            ArrayList<String> listTeach = new ArrayList<>();
            if (data.getOrderList().get(0).getTeacherList() != null) {
                int teacherSize = data.getOrderList().get(0).getTeacherList().size();
                for (int i = 0; i < teacherSize; i++) {
                    listTeach.add(data.getOrderList().get(0).getTeacherList().get(i).getName());
                }
                // Joins teacher names with commas and cuts the trailing comma on the last pass, so
                // A and B give "A,B"; with no teachers the name stays empty.
                for (int i = 0; i < listTeach.size(); i++) {
                    teachName = teachName + listTeach.get(i) + ",";
                    if (i == listTeach.size() - 1) {
                        teachName = teachName.substring(0, teachName.length() - 1);
                    }
                }
            }
            twoBuyBean.setTeacherName(teachName);
            twoBuyBean.setTypePay(orderType);
            buyData.setTwoBuyBean(twoBuyBean);
            intent.setClass(getContext(), CourseBuyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BuyBean", buyData);
            intent.putExtras(bundle);
            startActivity(intent);
            // Returning skips the shared bundle built below for the other order types.
            return;
        }
        // Account and Test orders both open the recharge screen, and member orders open the member
        // purchase screen.
        if (orderType.equals("ACCOUNT")) {
            intent.setClass(getContext(), AccountRechargeActivity.class);
        }
        if (orderType.equals("MEMBER")) {
            intent.setClass(getContext(), MemberBuyActivity.class);
        }
        if (orderType.equals("Test")) {
            intent.setClass(getContext(), AccountRechargeActivity.class);
        }
        // Non-course screens get the raw response entity plus the order type and an "anew" marker
        // that marks the request as a repayment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("aneworder", data);
        bundle.putString("type_pay", orderType);
        bundle.putString("anew", "anew");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Runs on the main thread (MAIN), so it can clear the list and notify the adapter directly.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)  //EventBus优先级为100
    public void onEventMainThread(MessageEvent Event) {
        if (Event.type.equals("payzf")) {
            // The null checks cover an event that arrives before initData has created the list and
            // adapter.
            if (orderList != null && orderAdapter != null) {
                currentPage = 1;
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                getNetData();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bt_order_pay:
                // The row position travels with the request so the callback can find or remove the
                // same order.
                mPresenter.repayOrder(String.valueOf(orderList.get(position).getOrderId()), position);
                break;
            case R.id.bt_order_cancel:
                mPresenter.cancelOrder(String.valueOf(orderList.get(position).getOrderId()), position);
                break;
        }
    }
}

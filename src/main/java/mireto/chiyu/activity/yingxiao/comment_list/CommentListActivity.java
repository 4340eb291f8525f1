/*
 * Shows a paged, pull-to-refresh list of comments for one order, loading pages of ten through
 * CommentLitPresenter and rendering them with an OrderListAdapter. initData reads the order id and
 * type from the launch Intent, then requests page 1; pull-down resets to page 1 and replaces the
 * list, while load-more asks for the next page and appends it. The isLoading flag records which
 * kind of request is in flight, so onSuccess and onError know which spinner to stop and whether to
 * replace or append.
 */
package mireto.chiyu.activity.yingxiao.comment_list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import mireto.chiyu.adapter.OrderListAdapter;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;

/**
 * 晒单评价列表
 */
public class CommentListActivity extends MVPBaseActivity<CommentListContract.View, CommentLitPresenter>
        implements CommentListContract.View {
    ImageView ivBack;
    TextView tvTitle;
    EasyRefreshLayout easylayout;
    RecyclerView recyclerView;
    private int orderId, type, currentPager, countPager;
    private OrderListAdapter orderListAdapter;
    private boolean isLoading = false;
    /**
     * Preferred way to open the screen, since initData reads these two extras; a missing extra
     * reads as 0.
     */
    public static void startActivity(Activity activity, int orderId, int type) {
        Intent orderIntent = new Intent(activity, CommentListActivity.class);
        orderIntent.putExtra("orderId", orderId);
        orderIntent.putExtra("type", type);
        activity.startActivity(orderIntent);
    }
    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("晒单评价");
        orderId = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("type", 0);
        // Pages start at 1 and each holds 10 comments.
        currentPager = 1;
        countPager = 10;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list);
        recyclerView.setAdapter(orderListAdapter);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // Page is incremented before the request; onError steps a failed page back. An
                // empty page is not rolled back.
                currentPager++;
                setNetWork();
            }

            @Override
            public void onRefreshing() {
                // Marks the reply as a refresh so onSuccess replaces the adapter data instead of
                // appending.
                isLoading = false;
                currentPager = 1;
                setNetWork();
            }
        });
        setNetWork();
    }

    private void setNetWork() {
        // The presenter takes the order id as a String, so the int is concatenated to text.
        mPresenter.getCommentListData(orderId + "", currentPager, countPager, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    /**
     * Bound to the back button by the view binding class.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dismessDialog() {
DialogUtil.cancelLoadingDialog();
    }

    @Override
    public void onSuccess(ShopCommentEntity.EntityBean entity) {
        if (isLoading) {
            easylayout.loadMoreComplete();
        } else {
            easylayout.refreshComplete();
        }
        if (isLoading) {
            // An empty load-more reply stops here with a toast and leaves the list as it was.
            if (entity.getCommentList() == null || entity.getCommentList().size() < 1) {
                ToastUtil.showShort("无法加载更多");
                return;
            }
        }

        // For example, a refresh after three pages have loaded replaces all thirty rows with the
        // new first page.
        if (!isLoading) {
            orderListAdapter.setNewData(entity.getCommentList());
        } else {
            orderListAdapter.addData(entity.getCommentList());
        }
    }

    @Override
    public void onError(String msg) {
        // The spinner that was started stops, and a failed load-more page is asked for again next time.
        if (isLoading) {
            easylayout.loadMoreComplete();
            currentPager--;
        } else {
            easylayout.refreshComplete();
        }
    }
}

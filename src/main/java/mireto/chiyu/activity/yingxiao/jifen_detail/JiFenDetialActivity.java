/*
 * Lists the user's myIntegral records page by page in a RecyclerView inside an EasyRefreshLayout.
 * initData sets up the list and asks the presenter for page 1. Pull-to-refresh resets to page 1,
 * and load-more advances the page counter. The presenter calls back into setJiFenData, which
 * replaces or appends rows depending on isLoading, and into showDialog and dimissDialog around
 * each request.
 */
package mireto.chiyu.activity.yingxiao.jifen_detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.jifen_detail.entity.JiFenEntity;
import mireto.chiyu.adapter.JIFenDetialAdapter;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.DialogUtil;

public class JiFenDetialActivity extends MVPBaseActivity<JiFenDetialContract.View, JiFenDetailPresenter> implements JiFenDetialContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private JIFenDetialAdapter orderListAdapter;
    /**
     * Next page number to request, starting at 1; after two load-more events it is 3.
     */
    private int currentIndex = 1;
    /**
     * Set before each request so setJiFenData knows whether the arriving page is appended
     * (load-more) or replaces the list (first load or refresh).
     */
    private boolean isLoading = false;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, JiFenDetialActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("积分明细");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        orderListAdapter = new JIFenDetialAdapter(R.layout.item_jifen_detial);
        recyclerView.setAdapter(orderListAdapter);
        mPresenter.getJiFenDetail(currentIndex + "");
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2.
                currentIndex++;
                isLoading = true;
                mPresenter.getJiFenDetail(currentIndex + "");
                easylayout.loadMoreComplete();
            }

            @Override
            public void onRefreshing() {
                currentIndex = 1;
                isLoading = false;
                mPresenter.getJiFenDetail(currentIndex + "");
                easylayout.refreshComplete();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void setJiFenData(JiFenEntity.EntityBean entity) {
        // A missing or empty list is taken as the end of the data. The load-more view is closed
        // and the adapter is left untouched, even when the request came from a refresh.
        if (entity.getAccList() == null || entity.getAccList().size() < 1) {
            ToastUtil.showShort("无法加载更多");
            easylayout.closeLoadView();
            return;
        }
        // The type list is taken from the first non-empty page only and reused for all later
        // pages.
        if (orderListAdapter.getTypeList() == null) {
            orderListAdapter.setTypeList(entity.getIntegralTypeList());
        }
        if (isLoading)
            orderListAdapter.addData(entity.getAccList());
        else
            orderListAdapter.setNewData(entity.getAccList());
    }

    @Override
    public void showDialog() {
        DialogUtil.showLoadingDialog(this);
    }

    @Override
    public void dimissDialog() {
        DialogUtil.cancelLoadingDialog();
    }

}

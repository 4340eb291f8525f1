/*
 * Lists the user's exchange records page by page, with pull-to-refresh and load-more, and opens
 * the logistics or review screen from each row's buttons. Both gestures call onNetResponse, which
 * asks the presenter for a page. The presenter calls showProgress before the request and
 * hindProgress when a response, error or completion arrives. isLoading is set by the gesture
 * before the request. In exchangeRecordData it decides whether currentPage advances and whether
 * rows are appended or replace the list. totalPager from the latest response caps load-more.
 */
package mireto.chiyu.activity.yingxiao.exchange_record;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.wuliu_info.WuLiuInfoActivity;
import mireto.chiyu.adapter.ExchangeRecodeAdapter;
import mireto.chiyu.clazz.activity.publish.PublishActivity;
import mireto.chiyu.entity.ExChangeRecordEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

/*
 * 兑换记录
 */
public class ExchangeRecordActivity extends MVPBaseActivity<ExchangeRecordContract.View, ExchangeRecordPresenter>
        implements ExchangeRecordContract.View, BaseQuickAdapter.OnItemChildClickListener {

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerView;
    EasyRefreshLayout easylayout;
    //总页数
    int totalPager;
    //当前页码数
    private int currentPage = 1;
    //定义是否翻页，否则刷新
    private boolean isLoading = false;
    private ExchangeRecodeAdapter adapter;
    /**
     * One dialog, reused for every request and shown and hidden through the Utils helpers.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_recode;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("兑换记录");
        progressDialog = new ProgressDialog(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        //RecyclerView为其Item项设置一个空的数据源，看起来就像什么都没有显示一样
        adapter = new ExchangeRecodeAdapter(this, new ArrayList<ExChangeRecordEntity.EntityBean.RecordBean>());
        //设置适配器
        recyclerView.setAdapter(adapter);

        // Both gestures only set state and request a page; currentPage itself moves forward only
        // when a load-more response arrives.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                isLoading = true;
                // totalPager is 0 until the first response, so no load-more request goes out
                // before then; with totalPager 3 and currentPage 3 none goes out either.
                if (currentPage < totalPager) {
                    onNetResponse(currentPage + 1);
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh goes back to page 1 and clears isLoading so the response replaces the
                // list instead of extending it.
                currentPage = 1;
                isLoading = false;
                onNetResponse(currentPage);
            }
        });
        // Initial load of page 1 with isLoading false, so the data replaces the empty list.
        onNetResponse(currentPage);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * The parameter shadows the field; the page number is passed to the presenter as given.
     */
    public void onNetResponse(int currentPage) {
        mPresenter.exchangeRecordPresenter(currentPage);
    }

    /**
     * Bound to the back icon by the binding class.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void exchangeRecordData(ExChangeRecordEntity.EntityBean entity) {
        //页码总数
        totalPager = entity.getPage().getTotalPageSize();
        // Example: on page 2 a load-more requests page 3, and when it returns currentPage becomes
        // 3. isLoading stays true until the next refresh.
        if (isLoading) {
            currentPage++;
        }
        //是否是最后一页，设置easyrecyclerlayout的显示模式
        if (entity.getPage().isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // A null list leaves the adapter untouched, while the page count and load-more mode are
        // still updated.
        if (entity.getOrderList() != null) {
            if (isLoading) {
                adapter.addData(entity.getOrderList());
            } else {
                adapter.setNewData(entity.getOrderList());
            }
        }
    }

    @Override
    public void showProgress() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void hindProgress() {
        Utils.exitProgressDialog(progressDialog);
        // Ends whichever indicator the gesture started; the dialog is closed in every case.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.watch_btn:
                // The record object itself goes into the intent, which needs it to be Serializable
                // or Parcelable.
                startActivity(new Intent(this, WuLiuInfoActivity.class)
                        .putExtra("recordPublishGoodComment", this.adapter.getItem(position)));
                break;
            case R.id.pingjia_btn:
                ExChangeRecordEntity.EntityBean.RecordBean item = this.adapter.getItem(position);
                Log.e("TAG", "onItemChildClick: "+item.toString());
                Intent intent = new Intent(this, PublishActivity.class);
                intent.putExtra("classId",item.getOrderId());
                intent.putExtra("type",14);
                startActivity(intent);
                break;
        }
    }
}

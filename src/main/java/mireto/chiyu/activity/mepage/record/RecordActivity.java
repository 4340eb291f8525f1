/*
 * Shows a paged list of membership purchase records, with pull-to-refresh and load-more. initData
 * first calls Frist on the presenter, then asks for page 1. The presenter answers through
 * onResponse or onError. Both read state, the last action taken, to stop the matching spinner.
 * Load-more raises currentPage before asking and lowers it again on failure, and refresh resets
 * the page to 1 and clears the list. Successful pages are appended to memberRecordDTOs through the
 * adapter, and totalPager limits how far load-more goes.
 */
package mireto.chiyu.activity.mepage.record;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MyAssociatorEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

public class RecordActivity extends MVPBaseActivity<RecordContract.View, RecordPresenter> implements RecordContract.View {

    /**
     * These view fields have no annotations; RecordActivity_ViewBinding assigns them.
     */
    ImageView ivBack;
    TextView tvTitle;
    ImageView ivCourseMe;
    EasyRefreshLayout easylayout;
    RecyclerView rv_content;
    Unbinder unbinder;

    //总的页数
    private int totalPager;
    //当前页，默认从第一页开始
    private int currentPage = 1;

    //存放会员记录列表的集合
    private List<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean> memberRecordDTOs;
    //适配器
    private RecordAdapter recordAdapter;
    //会员记录联网，刷新，加载更多
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_MORE = 3;
    /**
     * Only set by the refresh and load-more callbacks and never reset; the first load keeps
     * STATE_NORMAL, so no spinner is stopped for it.
     */
    private int state = STATE_NORMAL;

    @Override
    protected void initData() {
        // Must run before any getNetRecord call, because it creates the service interface the
        // presenter's requests use.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("开通记录");

        //初始化会员记录集合
        memberRecordDTOs = new ArrayList<>();
        //设置LayoutManager
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        //添加分隔线
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //初始化适配器
        recordAdapter = new RecordAdapter(R.layout.item_record_associator, memberRecordDTOs);
        //设置适配器
        rv_content.setAdapter(recordAdapter);
        //联网
        getNetRecord();
        //刷新，加载更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // totalPager is 0 until a successful response arrives, so load-more does nothing
                // before then. For example, with totalPager 3 and currentPage 2, the page rises to
                // 3 and page 3 is requested; at page 3 the request is skipped.
                if (currentPage < totalPager) {
                    state = STATE_MORE;
                    currentPage++;
                    getNetRecord();
                }
            }

            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                // Refresh starts over from page 1, so the next response replaces the cleared list
                // instead of adding to old rows.
                currentPage = 1;
                //清空集合，刷新适配器
                memberRecordDTOs.clear();
                // Notifying now removes the old rows from the screen before the new request
                // finishes.
                recordAdapter.notifyDataSetChanged();
                getNetRecord();
            }
        });
    }

    //调用联网方法获取数据
    private void getNetRecord() {
        // The page number goes to the presenter as a string query value.
        mPresenter.getNetRecord(this, String.valueOf(currentPage));
    }

    @Override
    public void onError(String string) {
        // Stops the spinner; a failed load-more steps currentPage back so the page is asked for again.
        if (state == STATE_MORE) {
            // Load-more already raised currentPage, so it is lowered here and the same page is
            // requested next time.
            easylayout.loadMoreComplete();
            currentPage--;
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MyAssociatorEntity entity) {
        // Stops the spinner for the last action before the body is checked, so it stops on success
        // and on failure alike.
        if (state == STATE_MORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }

        if (entity.isSuccess()) {
            //得到页数
            MyAssociatorEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            //得到总页数
            totalPager = page.getTotalPageSize();
            //判断是否显示加载更多
            if (page.isLast()) {
                //不显示
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }

            // The iv_course_me image is shown only when the server reports zero results in total.
            if (page.getTotalResultSize() > 0) {
                ivCourseMe.setVisibility(View.GONE);
            } else {
                ivCourseMe.setVisibility(View.VISIBLE);
            }

            if (entity.getEntity().getQueryTrxorderDetailList() != null) {
                Log.e("TAG", "myAssociatorEntity.getEntity().getQueryTrxorderDetailList():" + entity.getEntity().getQueryTrxorderDetailList().size());
                // addData appends to memberRecordDTOs, so each new page goes after the rows
                // already loaded.
                recordAdapter.addData(entity.getEntity().getQueryTrxorderDetailList());
            }

        } else {
            // A server-side failure on load-more rolls back the page number, the same as a network
            // error.
            if (state == STATE_MORE) {
                currentPage--;
            }
            // The server's message is shown as a toast.
            Utils.setToast(entity.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back arrow just ends the screen.
        finish();
    }

    //处理数据设置的适配器
    public class RecordAdapter extends BaseQuickAdapter<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean, BaseViewHolder> {

        public RecordAdapter(@LayoutRes int layoutResId, @Nullable List<MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyAssociatorEntity.EntityBean.QueryTrxorderDetailListBean myAssociatorEntity) {
            // Sets the course name, order number, creation time and price; the price becomes text
            // by appending an empty string. The date range joins the begin time and the last
            // update time with a dash.
            baseViewHolder
                    .setText(R.id.tv_gold, myAssociatorEntity.getCourseName())
                    .setText(R.id.tv_order_ass, myAssociatorEntity.getOrderNo())
                    .setText(R.id.tv_time_ass, myAssociatorEntity.getCreateTime())
                    .setText(R.id.tv_money_ass, myAssociatorEntity.getSourcePrice() + "")
                    .setText(R.id.tv_data_ass, myAssociatorEntity.getBeginTime() + "-" + myAssociatorEntity.getLastUpdateTime());

            ImageView imageView = baseViewHolder.getView(R.id.image_pmg);
            //用Glide设置图片
            Glide.with(mContext).load("https://www.edu-portal.example" + myAssociatorEntity.getCourseImg()).into(imageView);

        }
    }


}

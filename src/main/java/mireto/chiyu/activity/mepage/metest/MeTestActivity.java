/*
 * Shows the signed-in user's exams as a paged list with pull-to-refresh and load-more, backed by
 * MeTestPresenter. initData creates the presenter's service through Frist, sets up the list and
 * asks for page 1. The state field records which kind of request is in flight, so the response and
 * error callbacks close the matching refresh or load-more indicator and roll the page number back
 * when a load-more fails. Tapping a row opens the exam details screen with that paper's id.
 */
package mireto.chiyu.activity.mepage.metest;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.adapter.TestListAdapter;
import mireto.chiyu.test.entity.TestListEntity;

public class MeTestActivity extends MVPBaseActivity<MeTestContract.View,MeTestPresenter> implements MeTestContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    /**
     * Pages start at 1; the counter is raised before a load-more request and lowered again if it
     * fails.
     */
    private int currentPage=1;
    private int pageSize=10;
    /**
     * Stays 0 until the first successful response, so load-more does nothing before then.
     */
    private int totalPager;
    /**
     * The click handler reads rows from this list by adapter position, so it relies on the adapter
     * holding this same list instance.
     */
    private List<TestListEntity.EntityBean.PaperListBean> paperList;
    private TestListAdapter meTestAdapter;
    private final int STATE_NORMAL=1;//初始化加载  默认
    private final int STATE_REFRESH=2;//刷新
    private final int STATE_LOADMORE=3;//加载更多
    /**
     * The first load keeps STATE_NORMAL, so its callbacks have no indicator to close and no page
     * to roll back.
     */
    private int state = STATE_NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_test;
    }

    @Override
    protected void initData() {
        // Must come before easyData, whose first getTestData call uses the service Frist creates.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的考试");
        easyData();
    }

    private void easyData() {
        paperList=new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        meTestAdapter=new TestListAdapter(R.layout.test_fragment_adpater,paperList);
        rv_content.setAdapter(meTestAdapter);

        getTestData();

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // With currentPage 2 and totalPager 3 this fetches page 3; once currentPage
                // reaches 3 further pulls request nothing.
                if(currentPage<totalPager){
                    state = STATE_LOADMORE;
                    currentPage=currentPage+1;
                    getTestData();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                state = STATE_REFRESH;
                // Old rows are cleared before asking for page 1 again, since onResponse only
                // appends rows.
                paperList.clear();
                meTestAdapter.notifyDataSetChanged();
                getTestData();
            }
        });
        meTestAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentDetai=new Intent(MeTestActivity.this, TestDetailsActivity.class);
                intentDetai.putExtra("memberPaperId",paperList.get(position).getId());
                startActivity(intentDetai);

            }
        });
    }

    private void getTestData() {
        mPresenter.getTestData(this,String.valueOf(pageSize),String.valueOf(currentPage));
    }

    @Override
    public void onError(String localizedMessage) {
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            // Undoing the increment lets the next load-more retry the same page rather than skip
            // it.
            currentPage--;
        }

    }

    @Override
    public void onResponse(TestListEntity testListEntity) {
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        // The rest runs only when the server reports success; an unsuccessful load-more reply
        // falls through to the page rollback below.
        if (testListEntity.isSuccess()){
            if (testListEntity.getEntity().getQueryPaper()!=null){
                int count=testListEntity.getEntity().getQueryPaper().getBargainCount();
                // The adapter's bargain flag is true when the count is above 0.
                meTestAdapter.setBargain(count>0);
            }

            if (testListEntity.getEntity().getPaperList()!=null){
                meTestAdapter.addData(testListEntity.getEntity().getPaperList());
            }
            totalPager=testListEntity.getEntity().getPage().getTotalPageSize();
            // On the last page load-more is switched off, so the pull no longer triggers
            // onLoadMore.
            if (testListEntity.getEntity().getPage().isLast()){
                easylayout.setLoadMoreModel(LoadModel.NONE);
            }else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty message depends on this response's rows alone, not on rows already in the
            // list.
            if (testListEntity.getEntity().getPaperList()!=null&& testListEntity.getEntity().getPaperList().size()>0){
                llCourseNone.setVisibility(View.GONE);
            }else {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("暂时没有考试哦~~");
            }
        } else if (state == STATE_LOADMORE) {
            currentPage--;
        }

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows the user's past exam papers as a paged list and opens the result screen when an entry is
 * tapped. initData binds the views, sets up the list and the pull-to-refresh events, then asks the
 * presenter for page 1. The presenter answers through getNetData with the raw JSON text. That
 * method stops the refresh or load-more spinner picked by state, then parseData appends the parsed
 * records to paperList through the adapter. currentPage, totalPager and state are shared between
 * the refresh callbacks and the response handler, so each request sets state before it is sent.
 */
package mireto.chiyu.activity.mepage.metestrecord;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.adapter.HistoryAdapter;
import mireto.chiyu.entity.ExamHistoryEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.activity.result.ResultActivity;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MeTestRecordActivity extends MVPBaseActivity<MeTestRecordContract.View, MeTestRecordPersenter> implements MeTestRecordContract.View {

    ImageView ivBack;
    TextView tvTitle;
    /**
     * Pages count from 1; currentPage holds the last page asked for and is moved back by one when
     * a load-more request fails.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    EasyRefreshLayout easylayout;
    RecyclerView rv_content;
    LinearLayout llCourseNone;    //该页面所有数据为空时的布局
    TextView ttCourseNone;    //该页面所有数据为空时的 文字提示弹窗

    /**
     * The same list object is given to the adapter, so adapter.addData and paperList.clear both
     * change the rows that the click handler reads by position.
     */
    private List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> paperList;
    private HistoryAdapter mHistoryAdapter;
    private ProgressDialog progressDialog;
    /**
     * Total page count from the last successful response; it stays 0 until one arrives, so
     * onLoadMore sends nothing before the first page is in.
     */
    private int totalPager;
    private Unbinder unbinder;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Tells getNetData which spinner to stop; with STATE_NORMAL, as on the first load, neither
     * refreshComplete nor loadMoreComplete is called.
     */
    private int state = STATE_NORMAL;

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Creates the presenter's server interface, which getNetData below needs.
        mPresenter.First();
        // Fills ivBack, tvTitle and the list views; every view access after this line depends on
        // it.
        unbinder = ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("做题历史");
        progressDialog = new ProgressDialog(this);
        paperList = new ArrayList<>();

        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHistoryAdapter = new HistoryAdapter(R.layout.history_list, paperList);
        rv_content.setAdapter(mHistoryAdapter);

        // First page request, sent while state is still STATE_NORMAL.
        mPresenter.getNetData(pageSize, currentPage);
        //下拉刷新从第一页重新加载，上拉加载下一页
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load more only while pages remain: with totalPager 3 and currentPage 3, no
                // request is sent.
                if (currentPage < totalPager) {
                    state = STATE_LOADMORE;
                    currentPage++;
                    mPresenter.getNetData(pageSize, currentPage);
                }
            }
            @Override
            public void onRefreshing() {
                state = STATE_REFRESH;
                currentPage = 1;
                // Old rows are cleared before page 1 is asked for again, because parseData appends
                // and would otherwise repeat them.
                paperList.clear();
                mHistoryAdapter.notifyDataSetChanged();
                currentPage = 1;
                mPresenter.getNetData(pageSize, currentPage);
            }
        });

        mHistoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MeTestRecordActivity.this, ResultActivity.class);
                // The record id is passed on as a String extra named paperId.
                intent.putExtra("paperId", paperList.get(position).getQstrcdId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * 点击事件
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * presenter 给view传递数据
     * 显示服务器返回的数据
     */
    @Override
    public void getNetData(String result) {
        Log.e("TAG", "onResponse: ======" + result);
        // Closed here as well as in the presenter's onCompleted, so the dialog is down before the
        // list changes.
        Utils.exitProgressDialog(progressDialog);
        // The state at the time of the response decides which spinner of easylayout is stopped.
        if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        } else if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException if "message" is missing, so such a response is
            // dropped in the catch even when success is true.
            String message = jsonObject.getString("message");
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                parseData(result);
            } else {
                if (state == STATE_LOADMORE) {
                    // Undoes the increment from onLoadMore so the next pull asks for the same
                    // page: 2 becomes 3 on the pull, and a failure brings it back to 2.
                    currentPage--;
                }
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //解析数据
    private void parseData(String result) {
        // Parses the same text again with Gson, this time into the typed entity.
        ExamHistoryEntity entity = new Gson().fromJson(result, ExamHistoryEntity.class);
        if (entity.isSuccess()) {
            List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> queryPaperRecordList = entity.getEntity().getQueryPaperRecordList();
            if (queryPaperRecordList != null) {
                // Appends this page to paperList; on refresh the list was emptied first.
                mHistoryAdapter.addData(queryPaperRecordList);
            }
            totalPager = entity.getEntity().getPage().getTotalPageSize();
            // The server's last-page flag decides whether pulling up can load more.
            if (entity.getEntity().getPage().isLast()) {//最后一页时关闭上拉加载
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // Follows only the records of this response: a null or empty page shows the hint, and
            // any record hides it.
            if (queryPaperRecordList == null || queryPaperRecordList.size() <= 0) {
                llCourseNone.setVisibility(View.VISIBLE);
                ttCourseNone.setText("暂时没有做题历史哦~~");
            } else {
                llCourseNone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 页面销毁回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views after the base class has done its own teardown.
        unbinder.unbind();
    }

    /**
     * 显示等待加载框
     */
    @Override
    public void showProgressDialog() {
        // Called by the presenter before each request.
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * 消失等待加载框
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    /**
     * 布局
     */
    @Override
    protected int getLayoutId() {
        // Layout that holds the views bound in MeTestRecordActivity_ViewBinding.
        return R.layout.activity_me_test;
    }

}

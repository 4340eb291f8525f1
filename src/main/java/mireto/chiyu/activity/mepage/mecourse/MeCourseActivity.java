/*
 * Shows the user's paged list of purchased courses or live sessions and opens a detail screen when
 * a row is tapped. The "mecourse" intent extra chooses which list is shown. initData has the
 * presenter create its service first. easyData then builds the list and requests page 1.
 * Pull-to-refresh and load-more change currentPage and state and call getNetData again. The
 * presenter answers through onResponse or onError, which read state to close the matching
 * animation and to roll back the page on failure.
 */
package mireto.chiyu.activity.mepage.mecourse;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.adapter.MyCourseAdapter;
import mireto.chiyu.entity.MeCourseEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

public class MeCourseActivity extends MVPBaseActivity<MeCourseContract.View, MeCoursePresenter> implements BaseQuickAdapter.OnItemClickListener, MeCourseContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * Page count from the last successful reply; load-more only sends a request while currentPage
     * is below it, and it stays 0 until the first reply arrives.
     */
    private int totalPager;
    private MyCourseAdapter myCourseAdapter;
    /**
     * Passed to the adapter as its data list, so clearing it on refresh empties the screen and
     * onItemClick reads rows at the same positions the adapter shows.
     */
    private List<MeCourseEntity.EntityBean.CourseListBeanX> courseList;


    /**
     * Sent as the server's "sellType" filter: "COURSE" when mecourse is 1, "LIVE" when it is 2,
     * and left null for any other value.
     */
    private String sellType;
    private final int STATE_NORMAL = 1;
    private final int STATE_REFRESH = 2;
    private final int STATE_LOADMORE = 3;
    /**
     * Kind of request in flight; the reply callbacks use it to pick which animation to close. It
     * is not reset after a reply, so it keeps the last gesture's value.
     */
    private int state = STATE_NORMAL;
    /**
     * 1-based page index sent with each request; it is raised before a load-more and lowered again
     * if that load fails.
     */
    private int currentPage = 1;

    private int mecourse;//判断传过来的值

    @Override
    protected void initData() {
        // Must run before easyData's first getNetData, because the presenter's request goes
        // through the service this call creates.
        mPresenter.Frist();
        progressDialog = new ProgressDialog(this);
        // Defaults to 2, the live list, when the extra is absent.
        mecourse = getIntent().getIntExtra("mecourse", 2);
        tvTitle.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        if (mecourse == 1) {
            tvTitle.setText("我的课程");
            sellType = "COURSE";
        } else if (mecourse == 2) {
            tvTitle.setText("我的直播");
            sellType = "LIVE";
        } else if (mecourse == 0) {
            // finish only schedules closing, so easyData below still runs for the value 0.
            finish();
            Utils.setToast(this, "请重新进入");
        }
        easyData();
    }

    private void easyData() {
        courseList = new ArrayList<>();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));//添加分割线
        myCourseAdapter = new MyCourseAdapter(courseList);
        rv_content.setAdapter(myCourseAdapter);
        // First request runs with state STATE_NORMAL, so its reply closes neither the refresh nor
        // the load-more animation.
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 3 the gesture sends nothing, so the
                // list stays as it is.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                state = STATE_REFRESH;
                // Cleared before the request so that the new page 1 is appended to an empty list
                // instead of after the old rows.
                courseList.clear();
                myCourseAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        myCourseAdapter.setOnItemClickListener(this);
    }

    private void getNetData() {
        // Each request shows the dialog, and both onResponse and onError dismiss it.
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNetData(this, String.valueOf(currentPage), sellType);
    }

    /**
     * 点击课程列表事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows whose sell type is "PACKAGE" are not opened.
        if (TextUtils.equals(courseList.get(position).getSellType(), "PACKAGE")) {
            return;
        }
        Intent intent = new Intent(this, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The course id goes as a string under "key_free"; live rows also carry "key_zhibo" set to
        // 1 so the detail screen receives that flag.
        bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
        if (TextUtils.equals(courseList.get(position).getSellType(), "LIVE")) {
            bundle.putInt("key_zhibo", 1);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onError(String message) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
            // Undoes the increment from onLoadMore so the next gesture asks for the same page.
            // Example: loading page 2 fails, currentPage drops back to 1, and the next load-more
            // requests 2 again.
            currentPage--;
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MeCourseEntity meCourseEntity) {
        Utils.exitProgressDialog(progressDialog);
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (meCourseEntity.isSuccess()) {
            MeCourseEntity.EntityBean.PageBean page = meCourseEntity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // Load-more is switched off on the server's last page and switched back on otherwise,
            // since a refresh can return a non-last page.
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            List<MeCourseEntity.EntityBean.CourseListBeanX> courseLists = meCourseEntity.getEntity().getCourseList();
            if (courseLists != null) {
                myCourseAdapter.addData(courseLists);
            }
            // The empty view depends only on this reply's rows; its text is set for mecourse 1 or
            // 2 and left unchanged for other values.
            if (courseLists == null || courseLists.size() <= 0) {
                llCourseNone.setVisibility(View.VISIBLE);
                if (mecourse == 1) {
                    ttCourseNone.setText("暂时没有课程哦~~");
                } else if (mecourse == 2) {
                    ttCourseNone.setText("暂时没有直播哦~~");
                }
            } else {
                llCourseNone.setVisibility(View.GONE);
            }
        } else {
            // A server-reported failure rolls the page back like onError does, then shows the
            // server's message.
            if (state == STATE_LOADMORE) {
                currentPage--;
            }
            Toast.makeText(this, meCourseEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_course;
    }
}

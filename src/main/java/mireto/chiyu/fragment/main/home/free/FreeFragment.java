/*
 * Shows a paged list of free items of one kind, chosen by the "type" argument, with
 * pull-to-refresh and load-more. initData wires the list and asks the presenter for page 1; the
 * presenter passes back the JSON text, which is checked for "success", parsed, and appended to the
 * list the adapter shares. Paging depends on three fields: currentPage, totalPageSize from the
 * last response, and the refresh layout's load-more mode. Tapping an item opens a detail screen
 * picked by the same type.
 */
package mireto.chiyu.fragment.main.home.free;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.adapter.HomeFreeAdapter;
import mireto.chiyu.entity.MyFreeEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 首页免费课程
* */
public class FreeFragment extends MVPBaseFragment<FreeContract.View, FreePresenter> implements FreeContract.View, BaseQuickAdapter.OnItemClickListener {


    EasyRefreshLayout easylayout;
    RecyclerView rvFreeView;
    LinearLayout llCourseNone;
    TextView ttCourseNone;
    /**
     * Sent to the server as the sell type and used to pick the empty-list text and the detail
     * screen; only "COURSE", "LIVE" and "PACKAGE" are handled.
     */
    private String type = "";
    /**
     * 1-based page index; refresh resets it to 1 and load-more raises it by one.
     */
    private int currentPage = 1;
    private ProgressDialog progressDialog;
    private List<MyFreeEntity.EntityBean> entity;
    private HomeFreeAdapter adapter;
    private Unbinder unbinder;
    /**
     * Stays 0 until the first successful response, so load-more sends no request before then.
     */
    private int totalPageSize;

    @Override
    public void initData() {
        // The presenter's service is created here, so this must come before any getNetData call.
        mPresenter.first();
        // The fragment's arguments must hold "type"; without arguments this line throws.
        type = getArguments().getString("type");
        // The view fields are null until bound here, so no code may touch them earlier.
        unbinder = ButterKnife.bind(this, view);
        progressDialog = new ProgressDialog(getContext());
        entity = new ArrayList<>();
        // The adapter is given this list, and later emptiness checks read it.
        adapter = new HomeFreeAdapter(R.layout.item_course, entity);
        LinearLayoutManager manager = new
                LinearLayoutManager(getContext());
        rvFreeView.setLayoutManager(manager);
        rvFreeView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A state above -1 counts as online; offline, only a toast is shown and the list stays
        // empty.
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getNetData(currentPage, type);
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }

        //刷新和上拉加载数据
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {
                // With totalPageSize 3, pages 2 and 3 are requested; at currentPage 3 nothing is
                // sent.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    mPresenter.getNetData(currentPage, type);
                }
            }

            @Override
            public void onRefreshing() {
                // The list is cleared and redrawn before page 1 is fetched, so a refresh replaces
                // the content rather than appending to it.
                entity.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    mPresenter.getNetData(currentPage, type);
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free;
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // A request can come from a refresh or a load-more, so only whichever gesture is running
        // is ended.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void getNetData(String response) {
        try {
            // A response missing "message" or "success" throws; the exception is only printed and
            // the list stays as it was.
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            boolean success = json.getBoolean("success");
            if (success) {
                parseData(response);
            } else {
                Utils.setToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseData(String response) {
        MyFreeEntity gson = new Gson().fromJson(response, MyFreeEntity.class);
        List<MyFreeEntity.EntityBean> entity = gson.getEntity();
        MyFreeEntity.PageBean page = gson.getPage();
        // Kept for onLoadMore's bound; isLast below decides whether the load-more footer stays on.
        totalPageSize = page.getTotalPageSize();
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // Appends rather than replaces; a refresh has already cleared the list.
        adapter.addData(entity);

        /**
         * 数据过滤判空
         */
        if (this.entity == null || this.entity.size() <= 0) {
            llCourseNone.setVisibility(View.VISIBLE);
            // Any other type shows the empty view with its text left as it was.
            switch (type) {
                case "COURSE":
                    ttCourseNone.setText("暂时没有免费课程呦~~");
                    break;
                case "LIVE":
                    ttCourseNone.setText("暂时没有免费直播呦~~");
                    break;
                case "PACKAGE":
                    ttCourseNone.setText("暂时没有免费套餐");
                    break;
            }
        } else {
            llCourseNone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // position indexes the field list shown by the adapter. COURSE and LIVE open the same
        // screen and differ only in key_zhibo (0 or 1); PACKAGE opens a different screen with
        // key_zhibo 0. Any other type does nothing.
        switch (type) {
            case "COURSE":
                intent.setClass(getContext(), CourseDetailsActivity.class);
                bundle.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
                bundle.putInt("key_zhibo", 0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case "LIVE":
                intent.setClass(getContext(), CourseDetailsActivity.class);
                bundle.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
                bundle.putInt("key_zhibo", 1);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case "PACKAGE":
                intent.setClass(getContext(), KpointDetailsActivity.class);
                bundle.putString("key_free", String.valueOf(entity.get(position).getCourseId()));
                bundle.putInt("key_zhibo", 0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
        }
    }
}

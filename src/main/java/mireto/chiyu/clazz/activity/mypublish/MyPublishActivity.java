/*
 * Shows the current user's posts for one class as a paged list with pull-to-refresh and load-more,
 * and lets the user delete a post, like it, or open it. initData has the presenter build its
 * network interface and then requests page 1. Each reply reaches showData, which appends that page
 * to circleList, the list the adapter draws. A tap on a row child sends the row's position to the
 * presenter, which returns it with the raw JSON reply so deleteResult and addLikeResult can find
 * the row.
 */
package mireto.chiyu.clazz.activity.mypublish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mireto.chiyu.R;
import mireto.chiyu.clazz.activity.publishdetail.PublishDetailActivity;
import mireto.chiyu.clazz.adapter.ClassGroupAdapter;
import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPublishActivity extends MVPBaseActivity<MyPublishContract.View, MyPublishPresenter> implements MyPublishContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    RecyclerView rvContent;
    TextView tvNothing;
    EasyRefreshLayout easylayout;
    private ClassGroupAdapter adapter;
    private List<ClassGroupEntity.EntityBean.CircleListBean> circleList;
    /**
     * Holds rows tapped for deletion, keyed by their adapter position at tap time; deleteResult
     * takes the entry out once the reply parses, whether or not the delete succeeded.
     */
    private Map<Integer, ClassGroupEntity.EntityBean.CircleListBean> pendingDeletes = new HashMap<>();
    private int classId;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Stays zero until the first successful page arrives, so load-more requests nothing before
     * then.
     */
    private int totalPage = 0;
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void initData() {
        // Must run before any request, because it creates the interface that the presenter's
        // network calls use.
        mPresenter.frist();
        progressDialog = new ProgressDialog(this);

        // Falls back to 0 when the launching intent carries no classId.
        classId = getIntent().getIntExtra("classId", 0);

        //初始化RecyclerView
        circleList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter draws circleList itself, so changing that list and then notifying the
        // adapter changes what is on screen.
        adapter = new ClassGroupAdapter(R.layout.item_class_group, circleList, true);
        rvContent.setAdapter(adapter);

        //提交加载,数据
        mPresenter.getNetData(classId, currentPage, pageSize);

        //下拉以及上拉
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Example: with totalPage 3, load-more fetches pages 2 and 3; after that
                // currentPage equals totalPage and no further request is made.
                if (currentPage < totalPage) {
                    currentPage++;
                    mPresenter.getNetData(classId, currentPage, pageSize);
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                // The old rows are cleared before the request because showData only appends;
                // otherwise the new page 1 would land after them.
                circleList.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getNetData(classId, currentPage, pageSize);
            }
        });

        //设置子条目的监听
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void showData(ClassGroupEntity entity) {
        // On a failed response only the server message is shown, and paging state, the empty hint
        // and the list stay as they were.
        if (!entity.isSuccess()) {
            Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        ClassGroupEntity.EntityBean.PageBean page = entity.getEntity().getPage();
        totalPage = page.getTotalPageSize();
        // On the last page load-more is switched off, so reaching the end of the list sends no
        // request.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }

        // The empty hint follows the server's total count, not the number of rows loaded so far.
        if (page.getTotalResultSize() > 0) {
            tvNothing.setVisibility(View.GONE);
        } else {
            tvNothing.setVisibility(View.VISIBLE);
        }

        adapter.addData(entity.getEntity().getCircleList());
    }

    /**
     * result is the raw JSON body; position is the index captured at click time, used to look up
     * the item recorded when delete was tapped.
     */
    @Override
    public void deleteResult(String result, int position) {
        try {
            JSONObject object = new JSONObject(result);
            boolean success = object.getBoolean("success");
            String message = object.getString("message");
            ClassGroupEntity.EntityBean.CircleListBean item = pendingDeletes.remove(position);
            if (success && item != null) {
                // The recorded object is removed, not whatever row now sits at that position, and
                // the full notify redraws every row.
                circleList.remove(item);
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addLikeResult(String result, int position) {
        try {
            JSONObject object = new JSONObject(result);
            boolean success = object.getBoolean("success");
            String message = object.getString("message");
            if (success) {
                circleList.get(position).setLikeNum(circleList.get(position).getLikeNum() + 1);

                // Updates only the on-screen TextView; an unbound row shows the new count when it
                // is bound again.
                TextView textView = (TextView) adapter.getViewByPosition(rvContent, position, R.id.tv_support_num);
                if (textView != null) {
                    textView.setText(String.valueOf(circleList.get(position).getLikeNum()));
                }
            }
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Every request ends through this one method, so it also stops a running pull-down or
        // load-more animation.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // The item is recorded before the request so deleteResult can find this exact item
                // when the reply comes back.
                pendingDeletes.put(position, circleList.get(position));
                mPresenter.deletePublish(circleList.get(position).getId(), position);
                break;
            case R.id.tv_support_num:
                mPresenter.addLike(circleList.get(position).getId(), position);
                break;
            case R.id.tv_comment_num:
                Intent intent = new Intent(this, PublishDetailActivity.class);
                intent.putExtra("id", circleList.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * A tap elsewhere on a row opens the same detail screen as the comment count, passing the post
     * id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, PublishDetailActivity.class);
        intent.putExtra("id", circleList.get(position).getId());
        startActivity(intent);
    }
}

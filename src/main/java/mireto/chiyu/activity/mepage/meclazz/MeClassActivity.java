/*
 * Shows a paged list of classes with pull-to-refresh and load-more, and lets the user open a class
 * or apply for its certificate. initData creates the presenter's service before the first page
 * request. Each page comes back through showData, which appends rows and decides whether more
 * pages may load. Paging is split between currentPage, the last page shown, and requestedPage, the
 * page in flight, so a failed load never moves the page forward. Certificate taps go to the
 * presenter and return through certificateApplyResult, which updates the tapped row.
 */
package mireto.chiyu.activity.mepage.meclazz;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.adapter.MeClassAdapter;
import mireto.chiyu.clazz.activity.MyCredentialActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.clazz.entity.MeClassEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MeClassActivity extends MVPBaseActivity<MeClassContract.View, MeClassPresenter>
        implements MeClassContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    RecyclerView rv_content;
    TextView tv_nothing;
    EasyRefreshLayout easylayout;
    private MeClassAdapter adapter;
    private List<MeClassEntity.EntityBean.CourseDtoListBean> courseDtoList;
    private int currentPage = 1;
    private int requestedPage = 1;
    private int pageSize = 10;
    private int totalPage;
    private ProgressDialog progressDialog;

    @Override
    protected void initData() {
        // Must run before the getNetData call below, because it creates the service object that
        // getNetData uses.
        mPresenter.first();
        progressDialog = new ProgressDialog(this);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        courseDtoList = new ArrayList<>();
        adapter = new MeClassAdapter(R.layout.item_me_class, courseDtoList);
        rv_content.setAdapter(adapter);
        // The empty placeholder stays hidden until a response reports zero results.
        tv_nothing.setVisibility(View.GONE);
        mPresenter.getNetData(currentPage, pageSize);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // totalPage is 0 until the first response, so load-more does nothing before then;
                // with currentPage 2 and totalPage 3 it asks for page 3, and after that page
                // succeeds 3 < 3 is false, so later pulls send nothing.
                if (currentPage < totalPage) {
                    requestedPage = currentPage + 1;
                    mPresenter.getNetData(requestedPage, pageSize);
                }
            }

            @Override
            public void onRefreshing() {
                // Both counters reset and the list empties first, because showData appends rows
                // rather than replacing them.
                currentPage = 1;
                requestedPage = 1;
                courseDtoList.clear();
                adapter.notifyDataSetChanged();
                mPresenter.getNetData(currentPage, pageSize);
            }
        });
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_class;
    }

    /**
     * Handles taps on the title, which closes the screen, and on the credential link; the binding
     * class attaches it to both views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.tv_exist_credential:
                startActivity(new Intent(this, MyCredentialActivity.class));
                break;
        }
    }

    @Override
    public void showData(MeClassEntity meClassEntity) {
        // On a failed response the server message is shown and the counters and rows stay as they
        // were, so the next load-more asks for the same page again.
        if (!meClassEntity.isSuccess()) {
            Toast.makeText(this, meClassEntity.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The requested page counts as shown only once a successful response arrives.
        currentPage = requestedPage;
        MeClassEntity.EntityBean.PageBean page = meClassEntity.getEntity().getPage();
        totalPage = page.getTotalPageSize();
        if (page.getTotalResultSize() == 0) {
            tv_nothing.setVisibility(View.VISIBLE);
        } else {
            tv_nothing.setVisibility(View.GONE);
        }
        // The last page turns off the load-more footer; any other page turns it back on.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // Rows are appended, so a refresh depends on the list having been cleared beforehand.
        adapter.addData(meClassEntity.getEntity().getCourseDtoList());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // The course id is passed under the extra key "classId".
        intent.putExtra("classId", courseDtoList.get(position).getCourseId());
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_apply:
                String certificateApplyStatus = courseDtoList.get(position).getCertificateApplyStatus();
                Log.e("TAG", "onItemChildClick: " + certificateApplyStatus);
                // TextUtils.equals accepts null, so "pass" opens the credentials screen, "wait"
                // shows a pending notice, and any other status, null included, sends a new
                // application for this row's course.
                if(TextUtils.equals(certificateApplyStatus,"pass")){
                    startActivity(new Intent(MeClassActivity.this,MyCredentialActivity.class));
                }else if(TextUtils.equals(certificateApplyStatus,"wait")){
                    Toast.makeText(MeClassActivity.this,"证书审核中",Toast.LENGTH_SHORT).show();
                }else {
                    mPresenter.certificateApply(courseDtoList.get(position).getCourseId(),position);
                }

                break;
        }
    }

    @Override
    public void easyRefreshComplete() {
        // Called when each page request ends, whether it succeeded or failed; it stops whichever
        // gesture, load-more or refresh, is still running.
        if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        } else if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void certificateApplyResult(String s, int position) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            // On success the row is marked "wait", so a second tap shows the pending notice
            // instead of applying again; the server message is shown either way, while malformed
            // JSON is only logged and shows nothing.
            if(success){
                courseDtoList.get(position).setCertificateApplyStatus("wait");
                adapter.notifyDataSetChanged();
            }
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // A single dialog instance serves both the page requests and the certificate requests.
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }
}

/*
 * Shows two course grids, a personal recommendation list and a hot list, both filled from one
 * request made through FindPresenter. initData calls Frist first so the presenter has its service
 * before getCourseMethod sends the request, and pull-to-refresh repeats that same request. The
 * reply comes back through onResponse, which keeps the entity in findEntity for later clicks and
 * builds one HomeGoodAdapter per grid; onError only ends the refresh and the dialog. A tap on
 * either grid opens course details with that course's id, and the two header icons open search, or
 * login or messages depending on Constants.ID.
 */
package mireto.chiyu.fragment.main.find;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.mepage.memessage.MeMessageActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.HomeGoodAdapter;
import mireto.chiyu.entity.FindEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.NoScrollGridView;

public class FindFragment extends MVPBaseFragment<FindContract.View, FindPresenter> implements FindContract.View, AdapterView.OnItemClickListener {
    ImageView ivMainSrarch;
    ImageView ivSrarch;
    ImageView ivNews;
    TextView tvCenter;
    NoScrollGridView gvRecommend;
    NoScrollGridView gvHot;
    EasyRefreshLayout easylayout;
    /**
     * Set only by LoadingDtat after a successful reply; onItemClick reads both lists from it by
     * grid position, so it always matches what the grids show.
     */
    private FindEntity findEntity;
    /**
     * Closed through Utils.exitProgressDialog on success, on a reply with success false, and on
     * error.
     */
    private ProgressDialog progressDialog;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    public void initData() {
        // Must come before getCourseMethod, because Frist builds the Retrofit service that
        // getNetData calls.
        mPresenter.Frist();
        progressDialog = new ProgressDialog(getActivity());
        ivMainSrarch.setVisibility(View.VISIBLE);
        ivNews.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("示例教育");
        gvRecommend.setOnItemClickListener(this);
        gvHot.setOnItemClickListener(this);
        // Only pull-down refresh is used; load-more is switched off, which is why onLoadMore is
        // empty.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        getCourseMethod();//联网获取数据
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                // A refresh sends the same request again, and onResponse or onError ends the
                // spinner.
                getCourseMethod();
            }
        });
    }



    private void getCourseMethod() {
        mPresenter.getNetData();
    }


    /**
     * FindFragment_ViewBinding calls this for both the search icon and the news icon and passes
     * the clicked view.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_main_srarch:
                //搜索
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "course");
                getContext().startActivity(intent);
                break;
            case R.id.iv_news:
                // A Constants.ID of 0 opens the login page; any other id opens the message list.
                if (Constants.ID == 0) {
                    intent.setClass(getContext(), LoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.gv_recommend:

                // position indexes the same list the adapter was built from in LoadingDtat; only
                // an id above zero opens details, so a course id of 0 or below does nothing.
                if (findEntity.getEntity().getForyouRecommend().get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // CourseDetailsActivity gets the id as a string under key_free, the same key
                    // that HomeFragment uses.
                    bundle.putString("key_free", String.valueOf(findEntity.getEntity().getForyouRecommend().get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_hot:
                if (findEntity.getEntity().getHotRecommend().get(position).getCourseId() > 0) {
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(findEntity.getEntity().getHotRecommend().get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onResponse(FindEntity findEntity) {
        // The refresh spinner is ended on every reply, successful or not, before the payload is
        // checked.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        // When success is false, the server's message is shown and the grids keep their previous
        // contents.
        if (findEntity.isSuccess()) {
            LoadingDtat(findEntity);
        } else {
            Utils.setToast(getContext(), findEntity.getMessage());
            Utils.exitProgressDialog(progressDialog);
        }
    }

    @Override
    public void onError(String error) {
        Utils.exitProgressDialog(progressDialog);
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    /**
     * Builds new adapters on each load, so a refresh rebuilds both grids from the new lists;
     * findEntity is replaced first so clicks index the lists now on screen.
     */
    private void LoadingDtat(FindEntity findEntity) {
        this.findEntity = findEntity;
        //为你推荐 GrildView
        HomeGoodAdapter foryRecommendAdapter = new HomeGoodAdapter(getContext(), findEntity.getEntity().getForyouRecommend(), "recommend");
        gvRecommend.setAdapter(foryRecommendAdapter);
        //热度推荐 GrildView
        HomeGoodAdapter homeHotAdapter = new HomeGoodAdapter(getContext(), findEntity.getEntity().getHotRecommend(), "gvhot");
        gvHot.setAdapter(homeHotAdapter);
        Utils.exitProgressDialog(progressDialog);
    }
}

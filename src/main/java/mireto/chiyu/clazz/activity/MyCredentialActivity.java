/*
 * Shows the signed-in user's certificates by paging the "my classes" endpoint ten rows at a time
 * and keeping only the classes whose certificate application status is "pass". onCreate wires the
 * list to an adapter that shares the credentials list, fires the first request, and hooks
 * pull-to-refresh and load-more to getNetData. currentPage and totalPageSize are shared by the
 * refresh layout's callbacks and the request's subscriber. Refreshing resets to page 1 with an
 * empty list, and load-more steps forward one page. Every reply or failure ends the refresh
 * layout's spinner through refreshComplete, and onDestroy cancels the latest request.
 */
package mireto.chiyu.clazz.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.MeClassEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's certificates: the classes of "my classes" whose certificate application has passed,
 * paged with pull-to-refresh and load-more. Tapping the title closes the screen.
 */
public class MyCredentialActivity extends AppCompatActivity {

    TextView tv_title;
    RecyclerView rv;
    EasyRefreshLayout easylayout;
    LinearLayout llCourseNone;
    TextView tvCourseNone;
    private Unbinder unbinder;
    private List<MeClassEntity.EntityBean.CourseDtoListBean> credentials;
    private CredentialAdapter adapter;
    /**
     * 1-based page sent as currentPage; load-more advances it and refresh puts it back to 1.
     */
    private int currentPage = 1;
    /**
     * Server's page count from the latest successful reply; 0 until then, so load-more does
     * nothing before the first page arrives.
     */
    private int totalPageSize;
    private CredentialInterface credentialInterface;
    /**
     * Holds only the most recent request, since each getNetData call overwrites it; onDestroy
     * cancels that one.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credential);
        unbinder = ButterKnife.bind(this);
        tv_title.setText("我的证书");
        credentialInterface = RetrofitManager.getInstace().create(CredentialInterface.class);
        rv.setLayoutManager(new LinearLayoutManager(this));
        credentials = new ArrayList<>();
        adapter = new CredentialAdapter(R.layout.item_my_credential, credentials);
        rv.setAdapter(adapter);
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Guards against asking past the end, e.g. on page 3 of 3 the load-more gesture
                // sends nothing.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                // The list is emptied and redrawn before page 1 is fetched, so the refreshed page
                // replaces rather than appends to the old rows.
                credentials.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getNetData();
            }
        });
    }

    private void getNetData() {
        // The request runs on the IO scheduler and its callbacks on the main thread, since the
        // subscriber touches views.
        subscription = credentialInterface.getNetData(Constants.ID, currentPage, 10, Constants.getToken(), Constants.getTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeClassEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG", "onError: 我的证书加载失败" + e);
                        // A failed load-more undoes its page step, so the next load-more asks for
                        // the same page again, e.g. page 2 fails, currentPage goes back to 1 and
                        // the retry asks for 2.
                        if (easylayout.isLoading()) {
                            currentPage--;
                        }
                        refreshComplete();
                    }

                    @Override
                    public void onNext(MeClassEntity meClassEntity) {
                        // The spinner is stopped before the success check, so an unsuccessful
                        // reply still ends it.
                        refreshComplete();
                        if (!meClassEntity.isSuccess()) {
                            Log.e("TAG", "onNext: " + meClassEntity.getMessage());
                            return;
                        }
                        MeClassEntity.EntityBean.PageBean page = meClassEntity.getEntity().getPage();
                        totalPageSize = page.getTotalPageSize();
                        // Load-more is switched off once the server marks this page as the last.
                        easylayout.setLoadMoreModel(page.isLast() ? LoadModel.NONE : LoadModel.COMMON_MODEL);
                        List<MeClassEntity.EntityBean.CourseDtoListBean> passed = new ArrayList<>();
                        for (MeClassEntity.EntityBean.CourseDtoListBean bean : meClassEntity.getEntity().getCourseDtoList()) {
                            // Only "pass" rows are kept, so a page of 10 classes with 3 passed
                            // adds 3 rows.
                            if (TextUtils.equals(bean.getCertificateApplyStatus(), "pass")) {
                                passed.add(bean);
                            }
                        }
                        adapter.addData(passed);
                        // The check reads credentials, the list handed to the adapter at
                        // construction, after addData has appended this page's passed rows.
                        if (credentials.isEmpty()) {
                            llCourseNone.setVisibility(View.VISIBLE);
                            tvCourseNone.setText("暂时没有证书哦~~");
                        } else {
                            llCourseNone.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void refreshComplete() {
        // Ends whichever gesture is running; when neither is, nothing is called.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }

    public void click(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending reply so its subscriber does not touch views of the destroyed
        // screen.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private interface CredentialInterface {
        /**
         * Query parameters go in this order: user id, page, page size (always 10 here), token and
         * token time.
         */
        @GET("/webapp/myClass")
        Observable<MeClassEntity> getNetData(@Query("userId") int userId,
                                             @Query("currentPage") int currentPage,
                                             @Query("pageSize") int pageSize,
                                             @Query("token") String token,
                                             @Query("tokenTime") String tokenTime);
    }

    class CredentialAdapter extends BaseQuickAdapter<MeClassEntity.EntityBean.CourseDtoListBean, BaseViewHolder> {

        public CredentialAdapter(@LayoutRes int layoutResId, @Nullable List<MeClassEntity.EntityBean.CourseDtoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MeClassEntity.EntityBean.CourseDtoListBean item) {
            // Binds name, course and a validity period shown as "start 至 end".
            helper.setText(R.id.tv_credential_name, item.getCertificateName())
                    .setText(R.id.tv_name, item.getCourseName())
                    .setText(R.id.tv_credential_time, item.getCertificateStartTime() + " 至 " + item.getCertificateEndTime());
        }
    }
}

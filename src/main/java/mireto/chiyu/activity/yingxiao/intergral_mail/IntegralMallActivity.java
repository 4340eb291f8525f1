/*
 * Shows the mall home screen as one vertical list built from the home request. initData sets up
 * the title bar and progress dialog, disables load-more on the refresh layout, starts the home
 * request and registers for EventBus events. The presenter calls setLoadDate with the entity JSON,
 * which is parsed into IntegralMailEntity and shown through a fresh IntegralMailHomeAdapter.
 * Pull-to-refresh repeats the same request. A "myjifen" event redraws only the first row.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.intergral_mail.adapter.IntegralMailHomeAdapter;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntegralMallActivity extends MVPBaseActivity<IntegralMailContract.View, IntegralMailPresenter> implements IntegralMailContract.View{

    /**
     * These views are assigned by IntegralMallActivity_ViewBinding and are set back to null by its
     * unbind.
     */
    ImageView ivBack;
    TextView tvTitle;
    RecyclerView recyclerView;
    EasyRefreshLayout easylayout;

    private ProgressDialog progressDialog;
    private IntegralMailHomeAdapter integralMailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("积分商城");
        progressDialog = new ProgressDialog(this);

        // Load-more is switched off, so the empty onLoadMore below is not the route for fetching
        // data on this screen.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                onNetData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        onNetData();
        // Registration is paired with the unregister in onDestroy; eventBus only receives events
        // between the two.
        EventBus.getDefault().register(this);
    }

    public void onNetData() {
        mPresenter.getIntegralMailData();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void hideLoading() {
        // Both steps are guarded, so the repeated hideLoading calls from one request are harmless.
        // refreshComplete runs only when a pull-to-refresh is in progress, not after the first
        // load from initData.
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void setLoadDate(String data) {
        // Each successful reply builds a new layout manager and adapter, so a refresh replaces the
        // whole list instead of appending to it.
        IntegralMailEntity integralMailEntity=new Gson().fromJson(data, IntegralMailEntity.class);

        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        integralMailAdapter = new IntegralMailHomeAdapter(IntegralMallActivity.this, integralMailEntity);
        recyclerView.setAdapter(integralMailAdapter);

    }

    /**
     * This screen only makes the home request, which reports through setLoadDate.
     */
    @Override
    public void loadMoreData(String data) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEvent event) {
        // The event is ignored until the first reply has created the adapter. After that, only
        // position 0 is rebound.
        if (TextUtils.equals(event.type, "myjifen") && integralMailAdapter != null) {
            integralMailAdapter.notifyItemRangeChanged(0,1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}

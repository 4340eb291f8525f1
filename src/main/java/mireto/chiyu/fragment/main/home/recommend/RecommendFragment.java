/*
 * Shows the home recommendation page as one list, refreshed only by pulling down. initData asks
 * the presenter for data; onResponse checks "success" and parseData builds a new adapter from the
 * parsed entity, four fixed shortcut entries and a switch configuration read from local storage.
 * Each successful response replaces the whole adapter, so refreshing never needs to clear earlier
 * content.
 */
package mireto.chiyu.fragment.main.home.recommend;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.adapter.RecommendAdapter;
import mireto.chiyu.entity.MyRecommendEntity;
import mireto.chiyu.entity.RecomendLogoEntity;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendFragment extends MVPBaseFragment<RecommendContract.View, RecommendPresenter> implements RecommendContract.View {


    EasyRefreshLayout easylayout;
    RecyclerView rv_recommend_view;
    private ProgressDialog progressDialog;

    @Override
    public void initData() {
        // The presenter's service is created here and must exist before getNetData runs.
        mPresenter.first();
        progressDialog = new ProgressDialog(getContext());
        // Load-more is off, since the page arrives in a single response.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getNetData();
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }

        //下拉刷新数据，不支持上拉加载
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // No list is cleared first: the new adapter set in parseData replaces the old
                // content.
                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    mPresenter.getNetData();
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * 加载进度条
     */
    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    /**
     * 取消进度条
     */
    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
        // Only refresh is ended here, since load-more is never enabled.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            // A response missing "message" or "success" throws; the exception is only printed and
            // the screen keeps what it had.
            JSONObject json = new JSONObject(response);
            String message = json.getString("message");
            boolean success = json.getBoolean("success");
            if (success) {
                parseData(response);
            } else {
                Utils.setToast(getContext(), message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseData(String response) {
        // The parsed entity, with the header list added below, is the adapter's whole data source.
        MyRecommendEntity gson = new Gson().fromJson(response, MyRecommendEntity.class);

        //添加适配器头部的数据
        List<RecomendLogoEntity> list_ = new ArrayList<>();

        RecomendLogoEntity entity = new RecomendLogoEntity();
        entity.setLogos(R.mipmap.home_mall);
        entity.setTitle("积分商城");
        entity.setType("jifen");
        list_.add(entity);

        RecomendLogoEntity entity_ = new RecomendLogoEntity();
        entity_.setLogos(R.mipmap.home_card);
        entity_.setTitle("学习卡");
        entity_.setType("kechengka");
        list_.add(entity_);

        RecomendLogoEntity entity_vip = new RecomendLogoEntity();
        entity_vip.setLogos(R.mipmap.home_vip);
        entity_vip.setTitle("vip会员");
        entity_vip.setType("vip");
        list_.add(entity_vip);

        RecomendLogoEntity entity_sign = new RecomendLogoEntity();
        entity_sign.setLogos(R.mipmap.home_sign);
        entity_sign.setTitle("签到");
        entity_sign.setType("sign");
        list_.add(entity_sign);

        // Replaces any logos from the server with the four fixed entries.
        gson.setLogos(list_);

        //读取缓存的开关配置
        SwitchEntity.EntityBean entity_bean = new Gson().fromJson(SPCacheUtils.getString(getActivity(), "swich_bean"), SwitchEntity.EntityBean.class);
        // A new adapter on every response means earlier items are dropped, not merged.
        RecommendAdapter adapter = new RecommendAdapter(getContext(), gson, entity_bean);
        LinearLayoutManager manager = new
                LinearLayoutManager(getContext());
        rv_recommend_view.setLayoutManager(manager);
        rv_recommend_view.setAdapter(adapter);
    }
}

/*
 * Shows a paged coupon list for the status passed in the fragment arguments, fetching pages
 * through CouponsPresenter and appending them to a RecyclerView. initData creates the presenter's
 * service, the adapter and the refresh/load-more listener, then requests page 1. Pull-to-refresh
 * restarts at page 1, and load-more asks for the next page while pages remain. The presenter
 * answers through onResponse or onError, which read the shared type field to end the indicator
 * that was started, and use currentPage and totalPager to track paging.
 */
package mireto.chiyu.fragment.coupons;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.adapter.CouponsAdapter;
import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.mvp.MVPBaseFragment;

/**
 * 功能：优惠券
 */

public class CouponsFragment extends MVPBaseFragment<CouponsContract.View, CouponsPresenter>
        implements CouponsContract.View{
    /**
     * Package-private so CouponsFragment_ViewBinding can assign it; the same holds for easylayout
     * and ivNoCoupons.
     */
    RecyclerView rvContent;
    EasyRefreshLayout easylayout;
    /**
     * 1-based page number sent to the server: advanced by load-more, reset to 1 by refresh, and
     * stepped back when a load-more request fails.
     */
    private int currentPage = 1;
    /**
     * Read from the "status" argument (0 if absent) and sent with every request; a value of 1 also
     * turns on item child clicks.
     */
    private int status;
    private List<MeCouPonsEntity.EntityBean.CouponListBean> couponList;
    /**
     * Total page count from the latest successful response; it is 0 until then, so load-more sends
     * nothing before the first page arrives.
     */
    private int totalPager;
    private CouponsAdapter couponsAdapter;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOADMORE = 3;
    /**
     * Records which gesture started the pending request, so the callbacks know whether to finish
     * the refresh or the load-more indicator.
     */
    private int type = TYPE_NORMAL;
    ImageView ivNoCoupons;

    @Override
    public void initData() {
        // Must run before getNetData, because it creates the service interface that the
        // presenter's request uses.
        mPresenter.Frist();
        status = getArguments().getInt("status", 0);
        couponList = new ArrayList();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        couponsAdapter = new CouponsAdapter(couponList, 0);
        rvContent.setAdapter(couponsAdapter);
        getNetData();
//       设置加载更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent(){

            @Override
            public void onLoadMore() {
                // Example: with totalPager 3 and currentPage 2, the page becomes 3 and is fetched;
                // at page 3 nothing is sent.
                if (currentPage < totalPager) {
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                type = TYPE_REFRESH;
                currentPage = 1;
                // Empties the list the adapter was built with and redraws it before page 1 is
                // requested, so fresh rows are not appended after stale ones.
                couponList.clear();
                couponsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        //添加item监听事件
        if(status==1){
            couponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens MainActivity with the "useRecord" extra set to true, whichever item or
                    // child was tapped.
                    Intent recordIntent = new Intent(getActivity(), MainActivity.class);
                    recordIntent .putExtra("useRecord",true);
                    startActivity(recordIntent);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupons;
    }
    /**
     * 联网请求，成功时调用
     */
    public void onResponse(MeCouPonsEntity entity) {
        // The indicator is ended before the result is checked, so it also stops when the server
        // reports failure.
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (entity.isSuccess()) {
            MeCouPonsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // On the last page load-more is switched off; otherwise it is switched back on.
            if (page.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            //            优惠券
            if (entity.getEntity().getCouponList().size()>0){
                ivNoCoupons.setVisibility(View.GONE);
                couponsAdapter.addData(entity.getEntity().getCouponList());
            }else {
                ivNoCoupons.setVisibility(View.VISIBLE);
            }
        }else {
            // Shows the server's message; the list, currentPage and totalPager stay as they were.
            Toast.makeText(getContext(),entity.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 断网或联网失败时调用
     *
     * @param msg
     */
    public void onError(String msg) {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }else if (type==TYPE_LOADMORE){
            easylayout.loadMoreComplete();
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            currentPage--;
        }
    }
    /**
     * 联网获取优惠券列表
     */
    private void getNetData() {
        // Page and status go out as strings; for example, page 2 with status 1 becomes "2" and
        // "1".
        mPresenter.getNetData(getActivity(), currentPage+"",status+"");
    }
}

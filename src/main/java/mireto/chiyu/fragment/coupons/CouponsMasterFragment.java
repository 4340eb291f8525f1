/*
 * Shows a paged coupon list for the status given in the fragment arguments, using
 * CouponsMasterAdapter with the item_record_master row layout and a vertical divider between rows.
 * initData creates the presenter's service and the adapter, registers the refresh/load-more
 * listener, then requests page 1. Refresh restarts at page 1, and load-more requests the next page
 * while pages remain. onResponse and onError read the shared type field to close the indicator
 * that was started, and keep currentPage and totalPager in step. Status 1 or 5 enables item child
 * clicks that open MainActivity with "useRecord" set to true.
 */
package mireto.chiyu.fragment.coupons;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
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
import mireto.chiyu.adapter.CouponsMasterAdapter;
import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.mvp.MVPBaseFragment;

/**
 * 功能：优惠券
 */

public class CouponsMasterFragment extends MVPBaseFragment<CouponsContract.View,CouponsPresenter>
        implements CouponsContract.View{
    /**
     * Package-private so CouponsMasterFragment_ViewBinding can assign it; the same holds for
     * easylayout and ivNoCoupons.
     */
    RecyclerView rvContent;
    EasyRefreshLayout easylayout;
    /**
     * 1-based page sent to the server: incremented by load-more, reset by refresh, and decremented
     * when a load-more request fails.
     */
    private int currentPage = 1;
    /**
     * From the "status" argument, with 0 if it is absent; it is sent with each request and decides
     * whether clicks are handled.
     */
    private int status;
    private List<MeCouPonsEntity.EntityBean.CouponListBean> couponList;
    private CouponsMasterAdapter couponsAdapter;
    /**
     * Page total from the last successful response; it stays 0 until the first one arrives, which
     * blocks load-more.
     */
    private int totalPager;
    private final int TYPE_NORMAL = 1;
    private final int TYPE_REFRESH = 2;
    private final int TYPE_LOADMORE = 3;
    /**
     * Gesture behind the pending request, which tells the callbacks which indicator to finish.
     */
    private int type = TYPE_NORMAL;
    ImageView ivNoCoupons;

    @Override
    public void initData() {
        // Has to precede getNetData, which uses the service interface created here.
        mPresenter.Frist();
        status = getArguments().getInt("status", 0);
        couponList = new ArrayList();
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a divider between rows.
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL));
        couponsAdapter = new CouponsMasterAdapter(R.layout.item_record_master,couponList);
        rvContent.setAdapter(couponsAdapter);
        getNetData();
//       设置加载更多
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent(){

            @Override
            public void onLoadMore() {
                // Example: with totalPager 4 and currentPage 4, nothing is requested; at page 3 it
                // moves to 4 and fetches it.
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
                // Clears the list backing the adapter and redraws it before asking for page 1, so
                // the new page does not follow old rows.
                couponList.clear();
                couponsAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        //添加item监听事件
        if(status==1 ||status==5){
            couponsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        // Closes the indicator before looking at the result, so it stops on server failure too.
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (entity.isSuccess()) {
            MeCouPonsEntity.EntityBean.PageBean page = entity.getEntity().getPage();
            totalPager = page.getTotalPageSize();
            // The last page disables load-more, and any other page re-enables it.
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
            // Only the server's message is shown; paging state is left untouched.
            Toast.makeText(getContext(),entity.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 断网或联网失败时调用
     *
     */
    public void onError(String msg) {
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        }else if (type==TYPE_LOADMORE){
            easylayout.loadMoreComplete();
            // Reverts the page advanced in onLoadMore, so the next attempt fetches that page
            // again.
            currentPage--;
        }
    }
    /**
     * 联网获取优惠券列表
     */
    private void getNetData() {
        // Page and status are sent as strings; for example, page 3 with status 5 gives "3" and
        // "5".
        mPresenter.getNetData(getActivity(), currentPage+"",status+"");
    }
}

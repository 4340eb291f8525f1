/*
 * Shows one category of mall items as a paged two-column grid, with a horizontal row of category
 * tabs above it. The intent supplies the category id, the tab list and the selected position.
 * Every fetch goes through the presenter's getMoreListData, and each reply arrives in
 * loadMoreData, which appends items and updates the paging state. Refresh, load-more and tab
 * clicks share currentPage, totalPage, id and refreshType. Refresh and tab clicks clear the grid
 * and reset to page 1 before fetching; load-more asks for the next page only while pages remain.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.intergral_mail.adapter.IntegralMailItemAdapter;
import mireto.chiyu.activity.yingxiao.intergral_mail.adapter.IntegralMailListTitleAdapter;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailMoreEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.ShopDetialActivity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;

public class IntegralMallListActivity extends MVPBaseActivity<IntegralMailContract.View, IntegralMailPresenter> implements IntegralMailContract.View, BaseQuickAdapter.OnItemClickListener{

    ImageView ivBack;
    TextView tvTitle;
    RecyclerView mallTitleRecycler;
    RecyclerView recyclerView;
    EasyRefreshLayout easylayout;

    private ProgressDialog progressDialog;
    private IntegralMailItemAdapter recommendNearbyAdapter;
    private List<IntegralMailEntity.CommodityDtoListOneBean> commodityDtoList;
    /**
     * Number of the last page received, counted from 1.
     */
    private int currentPage=1;
    /**
     * Category sent as commodityClass. It is "0" for the tab added in initData, updated by tab
     * clicks and used by refresh and load-more.
     */
    private String id="0";
    private IntegralMailListTitleAdapter titleAdapter;
    private ArrayList<IntegralMailEntity.WebsiteCommodityListBean> title;
    /**
     * Starts at 0, so load-more asks for nothing until the first reply sets it.
     */
    private int totalPage;
    private int TYPE_NORMAL=0;
    private int TYPE_REFRESH=1;
    private int TYPE_LOADMORE=2;
    /**
     * Tells hideLoading which completion to signal on the refresh layout and tells loadMoreData
     * whether to advance currentPage. It keeps its value until a refresh, load-more or tab click
     * changes it.
     */
    private int refreshType=TYPE_NORMAL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("积分列表");
        commodityDtoList = new ArrayList<>();
        progressDialog = new ProgressDialog(this);
        // commodityDtoList is handed to the adapter and is cleared on refresh and tab change
        // before the first page is requested again.
        recommendNearbyAdapter = new IntegralMailItemAdapter(R.layout.item_jifen_mall_item, commodityDtoList);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(recommendNearbyAdapter);

        id = getIntent().getStringExtra("id");
        title = (ArrayList<IntegralMailEntity.WebsiteCommodityListBean>) getIntent().getSerializableExtra("title");
        int position = getIntent().getIntExtra("position", 0);
        // The "title" extra must be present, since title.size() is called on it here.
        Log.e("TAG", "initData: "+title.size() );
        //全部
        IntegralMailEntity.WebsiteCommodityListBean integralMailEntity=new IntegralMailEntity.WebsiteCommodityListBean();
        integralMailEntity.setName("全部");
        integralMailEntity.setShowType("0");
        integralMailEntity.setId("0");

        // Inserting at index 0 shifts the list by one. title.get(position) then refers to the
        // entry that was at position-1, or to the new entry when position is 0.
        title.add(0,integralMailEntity);
        // showType "1" marks the selected tab, and "0" marks the others.
        title.get(position).setShowType("1");
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(IntegralMallListActivity.this,LinearLayoutManager.HORIZONTAL, false);
        mallTitleRecycler.setLayoutManager(linearLayoutManager);
        titleAdapter = new IntegralMailListTitleAdapter(new ArrayList<IntegralMailEntity.WebsiteCommodityListBean>());
        mallTitleRecycler.setAdapter(titleAdapter);
        titleAdapter.setNewData(title);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                commodityDtoList.clear();
                recommendNearbyAdapter.notifyDataSetChanged();
                refreshType=TYPE_REFRESH;
                currentPage=1;

                // Uses the id field, not the tab passed at startup, so it refreshes the last
                // category chosen.
                onNetData(id);
            }

            @Override
            public void onLoadMore() {
                // The next page is asked for; currentPage moves on only when it arrives, in
                // loadMoreData. totalPage comes from the latest response.
                if (currentPage<totalPage){
                    // This value makes hideLoading call loadMoreComplete and makes loadMoreData
                    // advance the page. Example: currentPage 2 and totalPage 5 request page 3, and
                    // currentPage becomes 3 when that page arrives.
                    refreshType=TYPE_LOADMORE;
                    mPresenter.getMoreListData(id,currentPage+1);
                }

            }
        });

        // refreshType is still TYPE_NORMAL here, so hideLoading signals neither refresh nor
        // load-more completion for this first fetch.
        onNetData(""+title.get(position).getId());
        titleAdapter.setOnItemClickListener(this);
    }

    public void onNetData(String id) {
        mPresenter.getMoreListData(id,currentPage);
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
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
// easylayout is null after the view binding is unbound, so a late reply returns here without
// touching it.
if(easylayout==null){
    return;
}
        if (refreshType==TYPE_REFRESH){
            easylayout.refreshComplete();
        }else if (refreshType==TYPE_LOADMORE){
            easylayout.loadMoreComplete();
        }
    }

    /**
     * This screen only requests list pages, which report through loadMoreData.
     */
    @Override
    public void setLoadDate(String data) {


    }

    @Override
    public void loadMoreData(String data) {
        IntegralMailMoreEntity integralMailMoreEntity =new Gson().fromJson(data, IntegralMailMoreEntity.class);
        //不在更多
        boolean last = integralMailMoreEntity.getPage().isLast();
        totalPage = integralMailMoreEntity.getPage().getTotalPageSize();
        // Only load-more advances the page; refresh and tab clicks have already set currentPage to
        // 1.
        if (refreshType==TYPE_LOADMORE){
            currentPage++;
        }

        // Items are appended. After a refresh or tab click the list was cleared first, so page 1
        // takes the place of the old items.
        recommendNearbyAdapter.addData(integralMailMoreEntity.getCommodityDtoList());
        // The click listener is set again on every reply. A tap calls Utils.isUserLogin and then
        // opens ShopDetialActivity with the item's courseId as the string extra shopId.
        recommendNearbyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Utils.isUserLogin(IntegralMallListActivity.this);
            List<IntegralMailEntity.CommodityDtoListOneBean> data1 = adapter.getData();
            getContext().startActivity(new Intent(getContext(), ShopDetialActivity.class)
                    .putExtra("shopId",String.valueOf(data1.get(position).getCourseId())));
        });
        recommendNearbyAdapter.notifyDataSetChanged();
        // On the last page load-more is turned off; otherwise it is re-enabled, so a new category
        // can page again.
        if (last){
            easylayout.setLoadMoreModel(LoadModel.NONE);

        }else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on the tab already marked "1" does nothing. Any other tap marks only that tab,
        // switches id to it, clears the grid and fetches page 1 as a refresh.
        IntegralMailEntity.WebsiteCommodityListBean item = titleAdapter.getItem(position);
        if (item.getShowType().equals("1")){
            return;
        }
        List<IntegralMailEntity.WebsiteCommodityListBean> data = titleAdapter.getData();
        for (IntegralMailEntity.WebsiteCommodityListBean websiteCommodityListBean:data) {
            websiteCommodityListBean.setShowType("0");
        }
        titleAdapter.getItem(position).setShowType("1");
        id = item.getId()+"";
        titleAdapter.notifyDataSetChanged();

        commodityDtoList.clear();
        recommendNearbyAdapter.notifyDataSetChanged();
        refreshType=TYPE_REFRESH;
        currentPage=1;
        onNetData(id);
    }
}

/*
 * Builds the integral mall home page as a RecyclerView of up to three sections: a banner with the
 * user's points, and two two-column commodity grids. The constructor pulls the lists out of one
 * IntegralMailEntity and records in types which sections have data. getItemCount and
 * getItemViewType both read that list, and onBindViewHolder fills the matching section, nesting a
 * grid adapter for each commodity section. The grid headings and the targets of their more links
 * come from websiteCommodityList: entry 0 for the first grid and entry 1 for the second.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.exchange_record.ExchangeRecordActivity;
import mireto.chiyu.activity.yingxiao.intergral_mail.IntegralMallListActivity;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import mireto.chiyu.activity.yingxiao.shop_detail.ShopDetialActivity;
import mireto.chiyu.activity.yingxiao.sign_center.SignCenterActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

public class IntegralMailHomeAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes that are also the values stored in types, so the constructor's add order
     * fixes the section order: banner, then first grid, then second grid.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_NEARBY = 1;
    private static final int TYPE_CLASS = 2;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * One entry per visible section, in display order; its size is the item count and entry n is
     * the view type at position n.
     */
    private List<Integer> types = new ArrayList<>();

    private final List<IntegralMailEntity.WebsiteImageListBean> websiteImagesList;
    private final List<IntegralMailEntity.CommodityDtoListOneBean> recommendHotNearby;
    private final List<IntegralMailEntity.CommodityDtoListTwoBean> recommendClass;
    /**
     * Typed as ArrayList, which lets getTitleList hand it straight to putExtra for
     * IntegralMallListActivity.
     */
    private final ArrayList<IntegralMailEntity.WebsiteCommodityListBean> websiteCommodityList;

    public IntegralMailHomeAdapter(Context mContext, IntegralMailEntity datas) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.websiteImagesList = datas.getWebsiteImageList();
        this.recommendHotNearby = datas.getCommodityDtoListOne();
        this.recommendClass = datas.getCommodityDtoListTwo();
        this.websiteCommodityList = datas.getWebsiteCommodityList();

        // A section is added only when its list is non-null and non-empty, so binding can read
        // get(0) from the banner list. Example: banner and second grid present, first grid empty
        // gives types [0, 2], so position 1 binds the second grid.
        if (this.websiteImagesList != null && this.websiteImagesList.size() > 0) {
            types.add(TYPE_BANNER);
        }
        if (this.recommendHotNearby != null && this.recommendHotNearby.size() > 0) {
            types.add(TYPE_NEARBY);
        }
        if (this.recommendClass != null && this.recommendClass.size() > 0) {
            types.add(TYPE_CLASS);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // types holds only these three codes, so one case matches every viewType this adapter
        // reports.
        RecyclerView.ViewHolder mHolder = null;
        switch (viewType) {
            case TYPE_BANNER:
                View view = mInflater.inflate(R.layout.item_recommend_integral_banner, parent, false);
                mHolder = new MyBannerHolder(view);
                break;
            case TYPE_NEARBY:
                View view1 = mInflater.inflate(R.layout.item_jifen_mall, parent, false);
                mHolder = new MyNearByHolder(view1);
                break;
            case TYPE_CLASS:
                View view3 = mInflater.inflate(R.layout.item_jifen_mall_recommend, parent, false);
                mHolder = new MyCourseHolder(view3);
                break;
        }
        return mHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The section comes from types through getItemViewType, not from position itself, because
        // a missing section shifts later ones up.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_BANNER:
                MyBannerHolder bannerHolder = (MyBannerHolder) holder;
                // Only the first banner image is shown, and the load is skipped when its path is
                // null or empty, leaving the view as laid out.
                if (websiteImagesList.get(0).getImagesUrl() != null && !websiteImagesList.get(0).getImagesUrl().isEmpty()) {
                    Glide.with(mContext).load("https://www.school.example" + websiteImagesList.get(0).getImagesUrl()).into(bannerHolder.banner);
                }
                String jifen = "0";
                // With a nonzero Constants.ID the cached myJiFen string is shown; otherwise the
                // display stays at 0 and the cache is overwritten with 0.
                if (Constants.ID != 0) {
                    jifen = SPCacheUtils.getString(mContext, "myJiFen");

                } else {
                    SPCacheUtils.putString(mContext, "myJiFen", "0");
                }
                bannerHolder.tv_mark.setText(jifen);
                // 签到中心
                bannerHolder.more_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.isUserLogin(mContext);
                        mContext.startActivity(new Intent(mContext, SignCenterActivity.class));
                    }
                });
                // 兑换记录
                bannerHolder.recode_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.isUserLogin(mContext);
                        mContext.startActivity(new Intent(mContext, ExchangeRecordActivity.class));
                    }
                });
                break;
            case TYPE_NEARBY:
                MyNearByHolder myNearByHolder = (MyNearByHolder) holder;
                // The heading uses websiteCommodityList entry 0, so this section needs that list
                // to have at least one entry, although types only checked recommendHotNearby.
                myNearByHolder.tv_name.setText(websiteCommodityList.get(0).getName());
                // A new item adapter and grid layout manager are attached on every bind of this
                // section.
                IntegralMailItemAdapter integralMailHotNearbyAdapter = new IntegralMailItemAdapter(R.layout.item_jifen_mall_item, recommendHotNearby);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                myNearByHolder.mRecycleView.setLayoutManager(gridLayoutManager);
                myNearByHolder.mRecycleView.setAdapter(integralMailHotNearbyAdapter);
                integralMailHotNearbyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position is the inner grid's item index, so it indexes
                        // recommendHotNearby, the same list the inner adapter shows; the course id
                        // is sent as a string extra named shopId.
                        mContext.startActivity(new Intent(mContext, ShopDetialActivity.class).putExtra("shopId", String.valueOf(recommendHotNearby.get(position).getCourseId())));
                    }
                });
                myNearByHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.isUserLogin(mContext);
                        // Opens the full list with this section's commodity id, the whole title
                        // list, and position 1, which is the index of entry 0 plus one; the second
                        // grid sends entry 1 and position 2.
                        mContext.startActivity(new Intent(mContext, IntegralMallListActivity.class)
                                .putExtra("id", String.valueOf(websiteCommodityList.get(0).getId())).putExtra("title", getTitleList()).putExtra("position", 1));
                    }
                });
                break;

            case TYPE_CLASS:
                MyCourseHolder myCourseHolder = (MyCourseHolder) holder;
                // Reads entry 1 of websiteCommodityList, so this section needs at least two
                // entries there, although types only checked recommendClass.
                myCourseHolder.tvItemName.setText(websiteCommodityList.get(1).getName());
                IntegralMailRecomendAdapter integralMailRecomendAdapter = new IntegralMailRecomendAdapter(R.layout.item_jifen_mall_recommend_item, recommendClass);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                myCourseHolder.rvItemRecommend.setLayoutManager(gridLayoutManager2);
                myCourseHolder.rvItemRecommend.setAdapter(integralMailRecomendAdapter);
                integralMailRecomendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Same as the first grid's click handling, but the index goes into
                        // recommendClass.
                        mContext.startActivity(new Intent(mContext, ShopDetialActivity.class).putExtra("shopId", String.valueOf(recommendClass.get(position).getCourseId())));
                    }
                });
                myCourseHolder.tv_more_recommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.isUserLogin(mContext);
                        mContext.startActivity(new Intent(mContext, IntegralMallListActivity.class)
                                .putExtra("id", String.valueOf(websiteCommodityList.get(1).getId())).putExtra("title", getTitleList()).putExtra("position", 2));
                    }
                });
                break;
        }
    }

    /**
     * Returns the held list itself; both more links pass it as the title extra.
     */
    private ArrayList<IntegralMailEntity.WebsiteCommodityListBean> getTitleList() {
        return websiteCommodityList;
    }

    @Override
    public int getItemCount() {
        // Between zero and three, one per non-empty section.
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        return types.get(position);
    }

    /**
     * Holds the banner image, the points text and the two buttons, all looked up in
     * item_recommend_integral_banner.
     */
    class MyBannerHolder extends RecyclerView.ViewHolder {

        ImageView banner;
        TextView tv_mark;
        Button recode_btn;
        Button more_btn;

        MyBannerHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.iv_integral);
            tv_mark = view.findViewById(R.id.integral_tv);
            recode_btn = view.findViewById(R.id.recode_btn);
            more_btn = view.findViewById(R.id.more_btn);
        }
    }

    /**
     * Finds the heading and the inner RecyclerView by the same ids as MyCourseHolder; only the
     * more link's id differs.
     */
    class MyNearByHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        RecyclerView mRecycleView;
        TextView tv_more;

        MyNearByHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_item_name);
            mRecycleView = view.findViewById(R.id.rv_item_recommend);
            tv_more = view.findViewById(R.id.tv_more);
        }
    }

    class MyCourseHolder extends RecyclerView.ViewHolder {

        TextView tvItemName;
        RecyclerView rvItemRecommend;
        TextView tv_more_recommend;

        MyCourseHolder(View view) {
            super(view);

            tvItemName = view.findViewById(R.id.tv_item_name);
            rvItemRecommend = view.findViewById(R.id.rv_item_recommend);
            tv_more_recommend = view.findViewById(R.id.tv_more_recommend);
        }
    }
}

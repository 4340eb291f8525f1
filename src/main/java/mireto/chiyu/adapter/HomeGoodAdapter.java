/*
 * Backs a list or grid of course cards for three sources that share one row layout. The
 * constructor keeps the single list it is given under three typed fields. The type string fixed at
 * construction decides which field getCount and getView read: "recommend" for for-you items,
 * "gvhot" for hot items, anything else for home courses. Each getView call reuses a tagged
 * ViewHome holder when a recycled view is passed. It then fills title, purchase count, price
 * views, bargaining badge, sell-type tag and logo image from the selected list.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.FindEntity;
import mireto.chiyu.entity.HomeCourseEntity;

public class HomeGoodAdapter extends BaseAdapter {

    private Context context;
    /**
     * Home courses; read whenever type is neither "recommend" nor "gvhot".
     */
    private List<HomeCourseEntity.EntityBean> home_course;
    private List<FindEntity.EntityBean.ForyouRecommendBean> foryouRecommend;
    private List<FindEntity.EntityBean.HotRecommendBean> hotRecommend;
    /**
     * Selector fixed at construction and compared with TextUtils.equals, so a null type selects
     * the home course list.
     */
    private String type;

    /**
     * The casts are unchecked, so all three fields point at the same list object and only the one
     * matching type is ever read. The caller must pass elements of the class that matches type, or
     * reading an element in getView fails its cast.
     */
    public HomeGoodAdapter(Context context, List<?> home_course, String type) {
        this.context = context;

        this.type=type;
        this.home_course = (List<HomeCourseEntity.EntityBean>) home_course;
        this.foryouRecommend = (List<FindEntity.EntityBean.ForyouRecommendBean>) home_course;
        this.hotRecommend = (List<FindEntity.EntityBean.HotRecommendBean>) home_course;

    }

    @Override
    public int getCount() {
        // Counts only the list chosen by type; a null list yields zero rows.
        if (TextUtils.equals("recommend", type)) {
            return foryouRecommend != null ? foryouRecommend.size() : 0;
        } else if (TextUtils.equals("gvhot", type)) {
            return hotRecommend != null ? hotRecommend.size() : 0;
        } else {
            return home_course != null ? home_course.size() : 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long through getItemId, not the course entry itself.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHome viewHome = null;
        // A new row inflates item_recommend and stores its holder as the view tag. A recycled row
        // gets its holder back from that tag, so every view passed in must have come from this
        // method.
        if (view == null) {
            view = View.inflate(context, R.layout.item_recommend, null);
            viewHome = new ViewHome(view);
            view.setTag(viewHome);
        } else {
            viewHome = (ViewHome) view.getTag();
        }

        if (TextUtils.equals("recommend", type)) {

            viewHome.recommendTitle.setText(foryouRecommend.get(position).getCourseName());
            viewHome.recommendNum.setText(String.valueOf(foryouRecommend.get(position).getPageBuycount()));
            double currentPrice = foryouRecommend.get(position).getCurrentPrice();
            // Zero or negative prices take the free branch; a priced item shows the current
            // price and hides the free label.
            if (currentPrice == 0 || currentPrice <= 0) {
                viewHome.recommendCurrentPrice.setVisibility(View.GONE);
                viewHome.recommendFreePrice.setVisibility(View.VISIBLE);
            } else {
                viewHome.recommendCurrentPrice.setVisibility(View.VISIBLE);
                viewHome.recommendFreePrice.setVisibility(View.GONE);
                // The price is printed with Java's double formatting, so a price of 25 shows as
                // 25.0.
                viewHome.recommendMoney.setText(currentPrice + "");
            }
            String sellType = foryouRecommend.get(position).getSellType();

            // The bargaining badge is set both ways, so a recycled row does not keep the badge of
            // an earlier item.
            if (foryouRecommend.get(position).getBargainCount() > 0) {
                viewHome.ivBargaining.setVisibility(View.VISIBLE);
            } else {
                viewHome.ivBargaining.setVisibility(View.GONE);
            }

            // Only COURSE, LIVE and PACKAGE touch tvType; for any other sell type, including null,
            // tvType is left unchanged.
            if ("COURSE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("录播");
            } else if ("LIVE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("直播");
            } else if ("PACKAGE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("套餐");
            }

            final String logo = foryouRecommend.get(position).getLogo();
            RequestOptions options = new RequestOptions();
            // DiskCacheStrategy.ALL keeps both the downloaded and the decoded image on disk. The
            // logo is a relative path joined to the site host.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load("https://www.courses.example" + logo).apply(options).into(viewHome.recommendImage);

        } else if (TextUtils.equals("gvhot", type)) {
            viewHome.recommendTitle.setText(hotRecommend.get(position).getCourseName());
            viewHome.recommendNum.setText("" + hotRecommend.get(position).getPageBuycount());
            double currentPrice = hotRecommend.get(position).getCurrentPrice();
            if (currentPrice == 0 || currentPrice <= 0) {
                viewHome.recommendCurrentPrice.setVisibility(View.GONE);
                viewHome.recommendFreePrice.setVisibility(View.VISIBLE);
            } else {
                viewHome.recommendCurrentPrice.setVisibility(View.VISIBLE);
                viewHome.recommendFreePrice.setVisibility(View.GONE);
                viewHome.recommendMoney.setText(currentPrice + "");
            }
            String sellType = hotRecommend.get(position).getSellType();

            if (hotRecommend.get(position).getBargainCount() > 0) {
                viewHome.ivBargaining.setVisibility(View.VISIBLE);
            } else {
                viewHome.ivBargaining.setVisibility(View.GONE);
            }

            if ("COURSE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("录播");
            } else if ("LIVE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("直播");
            } else if ("PACKAGE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("套餐");

            }

            final String logo = hotRecommend.get(position).getLogo();
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load("https://www.courses.example" + logo).apply(options).into(viewHome.recommendImage);
        } else {
            viewHome.recommendTitle.setText(home_course.get(position).getCourseName());
            viewHome.recommendNum.setText("" + home_course.get(position).getPageBuycount());
            double currentPrice = home_course.get(position).getCurrentPrice();
            if (currentPrice == 0 || currentPrice <= 0) {
                viewHome.recommendCurrentPrice.setVisibility(View.GONE);
                viewHome.recommendFreePrice.setVisibility(View.VISIBLE);
            } else {
                viewHome.recommendCurrentPrice.setVisibility(View.VISIBLE);
                viewHome.recommendFreePrice.setVisibility(View.GONE);
                viewHome.recommendMoney.setText(currentPrice + "");
            }
            String sellType = home_course.get(position).getSellType();

            if (home_course.get(position).getBargainCount() > 0) {
                viewHome.ivBargaining.setVisibility(View.VISIBLE);
            } else {
                viewHome.ivBargaining.setVisibility(View.GONE);
            }

            if ("COURSE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("录播");
            } else if ("LIVE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("直播");
            } else if ("PACKAGE".equals(sellType)) {
                viewHome.tvType.setVisibility(View.VISIBLE);
                viewHome.tvType.setText("套餐");
            }

            final String logo = home_course.get(position).getLogo();
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load("https://www.courses.example" + logo).apply(options).into(viewHome.recommendImage);
        }

        return view;
    }

    /**
     * Holds the eight row views bound by ButterKnife from their ids; one instance is created per
     * inflated row and kept in that row's tag.
     */
    static class ViewHome {
        @BindView(R.id.iv_bargaining)
        ImageView ivBargaining;
        @BindView(R.id.recommendImage)
        ImageView recommendImage;
        @BindView(R.id.recommendTitle)
        TextView recommendTitle;
        @BindView(R.id.recommendMoney)
        TextView recommendMoney;
        @BindView(R.id.recommend_currentPrice)
        LinearLayout recommendCurrentPrice;
        @BindView(R.id.recommend_freePrice)
        LinearLayout recommendFreePrice;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.recommendNum)
        TextView recommendNum;

        ViewHome(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Builds the home recommendation list as a RecyclerView whose rows are whole sections: a banner
 * carousel, a logo grid, a coupon image, and course, class, live and exam lists. The constructor
 * decides which sections exist and appends their view-type codes, in display order, to types;
 * getItemCount and getItemViewType only read that list. onCreateViewHolder picks one of three
 * holder layouts from the type. onBindViewHolder fills each section, mostly by nesting a
 * RecyclerView with its own BaseQuickAdapter, and wires clicks that start detail activities. The
 * course, live and exam "more" links cast the context to MainActivity, so those sections need to
 * be hosted there.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.youth.banner.view.BannerViewPager;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.coupon.CouponHomeActivity;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.activity.mepage.associator.AssociatorActivity;
import mireto.chiyu.activity.mepage.mycoursecard.MyCourseCardActivity;
import mireto.chiyu.activity.yingxiao.intergral_mail.IntegralMallActivity;
import mireto.chiyu.activity.yingxiao.sign_center.SignCenterActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.clazz.activity.classlist.ClassListActivity;
import mireto.chiyu.entity.HomeCounpontEntity;
import mireto.chiyu.entity.MyRecommendEntity;
import mireto.chiyu.entity.RecomendLogoEntity;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.entity.bean.CourseBean;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

/**
 * Adapter for heterogeneous section rows; each row's content comes from fields captured once in
 * the constructor, so new data means building a new adapter.
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes stored in types and switched on when creating and binding holders; the
     * values only need to be distinct.
     */
    private final static int TYPE_BANNER = 0;
    private final static int TYPE_COURSE = 1;
    private final static int TYPE_CLASS = 2;
    private final static int TYPE_LIVE = 3;
    private final static int TYPE_TEST = 4;
    private final static int TYPE_LOGO = 5;
    private final static int TYPE_COUNPONT_LOGO = 6;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Full banner image addresses, rebuilt from websiteImagesList each time the banner row is
     * bound.
     */
    private List<String> images = new ArrayList<>();
    /**
     * One entry per visible section, in display order; its size is the row count and each entry is
     * that row's view type.
     */
    private List<Integer> types = new ArrayList<>();
    private final MyRecommendEntity.WebsiteNameBean websiteName;
    private final List<MyRecommendEntity.WebsiteImagesListBean> websiteImagesList;
    private final List<CourseBean> recommendCourse;
    private final List<MyRecommendEntity.RecommendClassBean> recommendClass;
    private final List<CourseBean> recommendLive;
    private final List<MyRecommendEntity.RecommendExamBean> recommendExam;
    private List<RecomendLogoEntity> logoList;
    private HomeCounpontEntity recounpontEntity;

    /**
     * Reads every section list from the home entity, nulls out the ones switched off, then
     * registers a row only for sections with data.
     */
    public RecommendAdapter(Context context, MyRecommendEntity homeIndexEntity, SwitchEntity.EntityBean switchBean) {
        mInflater = LayoutInflater.from(context);
        mContext = context;

        websiteName = homeIndexEntity.getWebsiteName();
        websiteImagesList = homeIndexEntity.getWebsiteImagesList();

        recommendCourse = TextUtils.equals("YES", "NO") ? null : homeIndexEntity.getRecommendCourse();
        // The class section is kept only when the switch entity's class-grade flag is exactly
        // "ON"; any other value, including null, drops it.
        recommendClass = TextUtils.equals(switchBean.getClassGrade(), "ON") ? homeIndexEntity.getRecommendClass() : null;

        // Live and exam sections follow global flags in Constants rather than the switch entity,
        // so they need the same exact "ON" value.
        recommendLive = TextUtils.equals(Constants.LIVES, "ON") ? homeIndexEntity.getRecommendLive() : null;
        recommendExam = TextUtils.equals(Constants.EXAM, "ON") ? homeIndexEntity.getRecommendExam() : null;
        logoList = TextUtils.equals("YES", "YES") ? null : homeIndexEntity.getLogos();
        recounpontEntity = TextUtils.equals("YES", "YES") ? null : homeIndexEntity.getFooterCouponActivity();

        // The order of these checks fixes the order of sections on screen: banner, logos, coupon,
        // course, class, live, exam. A null or empty list adds no row, so that section is simply
        // absent.
        if (websiteImagesList != null && websiteImagesList.size() > 0) {
            types.add(TYPE_BANNER);
        }
        if (logoList != null && logoList.size() > 0) {
            types.add(TYPE_LOGO);
        }
        // The coupon row needs only a non-null entity; its logo and status are checked later,
        // during binding.
        if (recounpontEntity != null){
            types.add(TYPE_COUNPONT_LOGO);
        }

        if (recommendCourse != null && recommendCourse.size() > 0) {
            types.add(TYPE_COURSE);
        }
        if (recommendClass != null && recommendClass.size() > 0) {
            types.add(TYPE_CLASS);
        }
        if (recommendLive != null && recommendLive.size() > 0) {
            types.add(TYPE_LIVE);
        }
        if (recommendExam != null && recommendExam.size() > 0) {
            types.add(TYPE_TEST);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Banner and coupon rows get their own layouts; every other type shares the course layout,
        // which has a title bar, a "more" link, a nested list and a divider.
        switch (type) {
            case TYPE_BANNER:
                return new MyBannerHolder(mInflater.inflate(R.layout.item_recommend_banner, viewGroup, false));
            case TYPE_LOGO:
            case TYPE_CLASS:
            case TYPE_COURSE:
            case TYPE_LIVE:
            case TYPE_TEST:
            // Any unrecognised type also falls back to the course layout rather than failing.
            default:
                return new MyCourseHolder(mInflater.inflate(R.layout.item_recommend_course, viewGroup, false));
            case TYPE_COUNPONT_LOGO:
                return new MyticketHolder(mInflater.inflate(R.layout.item_recommend_ticket_logo,viewGroup,false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is looked up again from types, so each case can cast the holder to the class
        // that onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {
            case TYPE_BANNER:
                // 设置幻灯片
                MyBannerHolder myBannerHolder = (MyBannerHolder) holder;
                if (websiteImagesList != null && websiteImagesList.size() > 0) {
                    // Cleared first so that binding the banner again does not append duplicate
                    // images.
                    images.clear();
                    for (int i = 0; i < websiteImagesList.size(); i++) {
                        // Each image path from the server is relative and is prefixed with the
                        // site host to make a loadable address.
                        images.add("https://www.portal-site.example" + websiteImagesList.get(i).getImagesUrl());
                    }
                    myBannerHolder.banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                    myBannerHolder.banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Each slide loads with corners rounded by 15 pixels, is downsampled
                            // to 300 by 300, and shows a placeholder until loaded.
                            RequestOptions o = RequestOptions.bitmapTransform(new RoundedCorners(15));
                            o.override(300, 300);
                            o.placeholder(R.drawable.placeholder);
                            Glide.with(context)
                                    .load(path)
                                    .apply(o)
                                    .into(imageView);
                        }
                    });
                    myBannerHolder.banner.setImages(images);
                    myBannerHolder.banner.setBannerAnimation(Transformer.Default);
                    myBannerHolder.banner.isAutoPlay(true);
                    // Slides advance every 3000 ms while auto-play is on.
                    myBannerHolder.banner.setDelayTime(3000);
                    myBannerHolder.banner.setIndicatorGravity(BannerConfig.CENTER);
                    // Set the page margin on the banner's private view pager via reflection
                    try {
                        // Banner exposes no setter for its pager's page margin, so its private
                        // viewPager field is read by reflection. If the field is missing or
                        // inaccessible, the stack trace is printed and the banner keeps its
                        // default margin.
                        Field field = myBannerHolder.banner.getClass().getDeclaredField("viewPager");
                        if (field != null) {
                            field.setAccessible(true);
                            BannerViewPager o = (BannerViewPager) field.get(myBannerHolder.banner);
                            o.setPageMargin(10);
                            field.setAccessible(false);
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Keeping three pages off screen, with the 10-pixel margin and the scale-in
                    // transformer, lets neighbouring slides stay drawn beside the current one.
                    myBannerHolder.banner.setOffscreenPageLimit(3);
                    myBannerHolder.banner.setPageTransformer(false, new ScaleInTransformer());

                    myBannerHolder.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int i) {
                            String courseType = websiteImagesList.get(i).getCourseType();
                            // Courses and lives both open the course detail screen with the link
                            // address as the course id. Packages open the package screen, classes
                            // open the class screen, and any other type does nothing.
                            if (TextUtils.equals(courseType, "COURSE") || TextUtils.equals(courseType, "LIVE")) {
                                Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                                Bundle arguments = new Bundle();
                                arguments.putString("key_free", websiteImagesList.get(i).getLinkAddress());//课程id
                                intent.putExtras(arguments);
                                mContext.startActivity(intent);
                            } else if (TextUtils.equals(courseType, "PACKAGE")) {
                                Intent intent2 = new Intent(mContext, KpointDetailsActivity.class);
                                Bundle arguments2 = new Bundle();
                                arguments2.putString("key_free", websiteImagesList.get(i).getLinkAddress());//课程id
                                // Package details are always opened in the non-live mode, 0.
                                arguments2.putInt("key_zhibo", 0);
                                intent2.putExtras(arguments2);
                                mContext.startActivity(intent2);
                            }else if (TextUtils.equals(courseType, "CLASS")){
                                Intent intent3 = new Intent(mContext, ClassDetailActivity.class);
                                // For class banners the link address must be a decimal integer
                                // string, such as "42"; anything else makes parseInt throw when
                                // the user taps.
                                intent3.putExtra("classId", Integer.parseInt(websiteImagesList.get(i).getLinkAddress()));
                                mContext.startActivity(intent3);
                            }
                        }
                    });
                    // start is called last so that the banner begins with the loader, images,
                    // timing and listener already configured.
                    myBannerHolder.banner.start();
                }
                break;
            case TYPE_LOGO:
                // The logo grid reuses the course layout but hides its title bar and divider,
                // leaving only the nested list.
                final MyCourseHolder myLogoHolder = (MyCourseHolder) holder;
                myLogoHolder.rlCommentTitle.setVisibility(View.GONE);
                RecommendLogoAdapter logoAdapter = new RecommendLogoAdapter(R.layout.item_recommend_logo,logoList);
                // Four columns with reverseLayout set to true, so items fill from the bottom of
                // the grid upward.
                GridLayoutManager mgridLayoutManager2 = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, true);
                myLogoHolder.rvItemRecommend.setLayoutManager(mgridLayoutManager2);
                myLogoHolder.rvItemRecommend.setAdapter(logoAdapter);
                myLogoHolder.v.setVisibility(View.GONE);
                logoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each logo's type string picks its destination: points mall, course card,
                        // membership or sign-in centre. Any other type ignores the tap.
                        if (TextUtils.equals(logoList.get(position).getType(),"jifen")){
                            Intent intent1 = new Intent();
                            intent1.setClass(mContext, IntegralMallActivity.class);
                            mContext.startActivity(intent1);
                        }else if (TextUtils.equals(logoList.get(position).getType(),"kechengka")){
                            Intent intent = new Intent();
                            intent.setClass(mContext, MyCourseCardActivity.class);
                            mContext.startActivity(intent);
                        }else if (TextUtils.equals(logoList.get(position).getType(),"vip")){
                            Intent intent = new Intent();
                            intent.setClass(mContext, AssociatorActivity.class);
                            mContext.startActivity(intent);
                        }else if (TextUtils.equals(logoList.get(position).getType(),"sign")){
                            Intent intent = new Intent();
                            intent.setClass(mContext, SignCenterActivity.class);
                            mContext.startActivity(intent);
                        }

                    }
                });
                break;
            case TYPE_COUNPONT_LOGO:
                MyticketHolder ticketHolder = (MyticketHolder) holder;
                // The logo image is loaded only when a non-empty relative path is present;
                // otherwise the ImageView keeps whatever it already showed.
                if (recounpontEntity.getActivityMobileLogo() != null && !recounpontEntity.getActivityMobileLogo().isEmpty()){
                    Glide.with(mContext).load("https://www.portal-site.example"+recounpontEntity.getActivityMobileLogo()).into(ticketHolder.iv_ticket);
                }
                // The coupon image is shown only when status is exactly the string "-1.0". A
                // status of "-1" or "0" hides it.
                if (recounpontEntity.getStatus().equals("-1.0")){
                    ticketHolder.iv_ticket.setVisibility(View.VISIBLE);
                }else{
                    ticketHolder.iv_ticket.setVisibility(View.GONE);
                }
                ticketHolder.iv_ticket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The coupon screen is opened through its own static helper rather than a
                        // locally built Intent.
                        CouponHomeActivity.startCalling(mContext);
                    }
                });
                break;
            case TYPE_CLASS:
                MyCourseHolder myCourseHolder2 = (MyCourseHolder) holder;
                // The section title comes from a site-configured label in websiteName; each
                // section reads a different label getter.
                myCourseHolder2.tvItemName.setText(websiteName.getWebsite_58());
                RecommendClassAdapter classAdapter = new RecommendClassAdapter(R.layout.item_recommend_class, recommendClass);
                // Classes scroll horizontally in a single row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                myCourseHolder2.rvItemRecommend.setLayoutManager(linearLayoutManager);
                myCourseHolder2.rvItemRecommend.setAdapter(classAdapter);
                // The divider under a section is hidden only when that section is the last row of
                // the list.
                if (position == getItemCount() - 1) {
                    myCourseHolder2.v.setVisibility(View.GONE);
                }
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, ClassDetailActivity.class);
                        // The nested adapter's position indexes recommendClass, which is the same
                        // list passed to classAdapter, so the ids stay aligned.
                        intent.putExtra("classId", recommendClass.get(position).getCourseId());
                        mContext.startActivity(intent);
                    }
                });
                myCourseHolder2.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other sections, "more" for classes opens a separate list
                        // activity instead of switching a tab in MainActivity.
                        mContext.startActivity(new Intent(mContext, ClassListActivity.class));
                    }
                });
                break;
            case TYPE_COURSE:
                MyCourseHolder myCourseHolder1 = (MyCourseHolder) holder;
                myCourseHolder1.tvItemName.setText(websiteName.getWebsite_57());
                RecommendCourseAdapter courseAdapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendCourse);
                // Courses are shown as a vertical grid with two columns.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                myCourseHolder1.rvItemRecommend.setLayoutManager(gridLayoutManager);
                myCourseHolder1.rvItemRecommend.setAdapter(courseAdapter);
                if (position == getItemCount() - 1) {
                    myCourseHolder1.v.setVisibility(View.GONE);
                }

                courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent2 = new Intent(mContext, CourseDetailsActivity.class);
                        Bundle arguments2 = new Bundle();
                        // The course id is passed as a string under the same key the banner uses,
                        // with the mode flag 0 marking a course rather than a live.
                        arguments2.putString("key_free", String.valueOf(recommendCourse.get(position).getCourseId()));//课程id
                        arguments2.putInt("key_zhibo", 0);//课程或者直播
                        intent2.putExtras(arguments2);
                        mContext.startActivity(intent2);
                    }
                });
                // Switches MainActivity to its course tab; the cast fails with ClassCastException
                // if the adapter was built with any other context.
                myCourseHolder1.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ((MainActivity) mContext).jumpToFragment("COURSE");
                    }
                });
                break;
            case TYPE_LIVE:
                MyCourseHolder myCourseHolder11 = (MyCourseHolder) holder;
                myCourseHolder11.tvItemName.setText(websiteName.getWebsite_59());
                // Live entries reuse the course item adapter and layout, because they share
                // CourseBean.
                RecommendCourseAdapter liveAdapter = new RecommendCourseAdapter(R.layout.item_recommend_common, recommendLive);
                GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                myCourseHolder11.rvItemRecommend.setLayoutManager(gridLayoutManager2);
                myCourseHolder11.rvItemRecommend.setAdapter(liveAdapter);
                if (position == getItemCount() - 1) {
                    myCourseHolder11.v.setVisibility(View.GONE);
                }
                liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent2 = new Intent(mContext, CourseDetailsActivity.class);
                        Bundle arguments2 = new Bundle();
                        arguments2.putString("key_free", String.valueOf(recommendLive.get(position).getCourseId()));//课程或者直播id
                        // The mode flag 1 tells the shared detail screen to treat this id as a
                        // live.
                        arguments2.putInt("key_zhibo", 1);//课程或者直播
                        intent2.putExtras(arguments2);
                        mContext.startActivity(intent2);
                    }
                });
                myCourseHolder11.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ((MainActivity) mContext).jumpToFragment("LIVE");
                    }
                });
                break;
            case TYPE_TEST:
                MyCourseHolder myCourseHolder21 = (MyCourseHolder) holder;
                myCourseHolder21.tvItemName.setText(websiteName.getWebsite_60());
                RecommendExamAdapter examAdapter = new RecommendExamAdapter(R.layout.item_recommend_exam, recommendExam);
                // A LinearLayoutManager with only a context gives a vertical list.
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                myCourseHolder21.rvItemRecommend.setLayoutManager(linearLayoutManager2);
                myCourseHolder21.rvItemRecommend.setAdapter(examAdapter);
                if (position == getItemCount() - 1) {
                    myCourseHolder21.v.setVisibility(View.GONE);
                }
                examAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opening a paper is allowed only when Constants.ID is positive; otherwise
                        // a toast is shown and no activity starts.
                        if (Constants.ID > 0) {
                            Intent intent3 = new Intent(mContext, TestDetailsActivity.class);
                            // The exam entry's id is sent as memberPaperId.
                            intent3.putExtra("memberPaperId", recommendExam.get(position).getId());
                            mContext.startActivity(intent3);
                        } else {
                            Utils.setToast("请您登陆后再进行操作哦~");
                        }
                    }
                });

                myCourseHolder21.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ((MainActivity) mContext).jumpToFragment("TEST");
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the number of sections registered in the constructor, so it is zero
        // when no section has data.
        return types.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions index types directly; a position outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return types.get(position);
    }

    /**
     * Holds the carousel view from the banner layout.
     */
    class MyBannerHolder extends RecyclerView.ViewHolder {
        Banner banner;

        MyBannerHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.banner);
        }
    }

    /**
     * Shared holder for every list-style section. The title bar, title, "more" link, nested list
     * and bottom divider are each shown or reused according to the section type.
     */
    class MyCourseHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rlCommentTitle;
        TextView tvItemName;
        TextView tvMore;
        RecyclerView rvItemRecommend;
        /**
         * Divider under the section, hidden for the logo row and for the last row of the list.
         */
        View v;

        MyCourseHolder(View view) {
            super(view);
            rlCommentTitle = view.findViewById(R.id.rl_comment_title);
            v = view.findViewById(R.id.view_item);
            tvItemName = (TextView) view.findViewById(R.id.tv_item_name);
            tvMore = (TextView) view.findViewById(R.id.tv_item_more);
            rvItemRecommend = (RecyclerView) view.findViewById(R.id.rv_item_recommend);
        }
    }
    /**
     * Holds the single tappable coupon image from the ticket layout.
     */
    class MyticketHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_ticket;

        MyticketHolder(View view){
            super(view);
            iv_ticket = view.findViewById(R.id.iv_recommend_ticket);
        }
    }
}

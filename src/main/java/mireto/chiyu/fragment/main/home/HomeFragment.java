/*
 * Builds the home screen: a banner carousel, a row of subject icons, three course grids and an
 * unread-message badge. initData calls Frist and registers with EventBus, then homeNetData asks
 * the presenter for the banner and the three lists; pull-to-refresh repeats all four requests. The
 * banner reply arrives as raw JSON and is parsed in onBannerResponse, which fills the carousel,
 * the badge and the subject grid, while the lists arrive through onFreeResponse and are told apart
 * by index. Item and banner taps open course details or switch MainActivity's page, and the badge
 * is hidden when messages are opened here or when a MyTitleNum event arrives.
 */
package mireto.chiyu.fragment.main.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.mepage.memessage.MeMessageActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.GridViewAdapter;
import mireto.chiyu.adapter.HomeGoodAdapter;
import mireto.chiyu.entity.BannerEntity;
import mireto.chiyu.entity.HomeCourseEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.NoScrollGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends MVPBaseFragment<HomeContract.View, HomePresenter> implements HomeContract.View, OnBannerListener, AdapterView.OnItemClickListener {
    ImageView ivMainSrarch;
    ImageView ivNews;
    Banner banner;
    GridView gvGridview;
    NoScrollGridView gvHomeFree;
    NoScrollGridView gvHomeGood;
    NoScrollGridView gvHomeHot;
    /**
     * Unread-message badge, set from the banner reply and hidden by a MyTitleNum event or by
     * opening the message list.
     */
    TextView tvPrompt;
    EasyRefreshLayout easylayout;
    TextView tvCenter;
    /**
     * Subject entries from the latest banner reply; onItemClick on gv_gridview parses their link
     * addresses into page numbers for MainActivity.
     */
    private List<BannerEntity.EntityBean.SubjectRecommendListBean> SubjectEntity;
    /**
     * Full image URLs for the carousel, created once in initData before any request and rebuilt
     * from bannerEntity on each banner reply.
     */
    private List<String> images;
    /**
     * Banner entries in the same order as images, so OnBannerClick can read the link for the
     * tapped position.
     */
    private List<BannerEntity.EntityBean.WebsiteImagesListBean> bannerEntity;
    /**
     * freeEntity, goodEntity and hotEntity each hold the list behind one grid and are set just
     * before that grid's adapter, so onItemClick indexes what is shown.
     */
    private List<HomeCourseEntity.EntityBean> freeEntity;
    private List<HomeCourseEntity.EntityBean> goodEntity;
    private List<HomeCourseEntity.EntityBean> hotEntity;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.homefagment;
    }

    @Override
    public void initData() {
        // Frist must come before homeNetData so the presenter is ready to send the four requests.
        mPresenter.Frist();
        // Undone in onDestroyView; onEventWif receives events only between these two calls.
        EventBus.getDefault().register(this);
        DisplayView();
        progressDialog = new ProgressDialog(getActivity());
        // Closed by the first onFreeResponse that arrives, even if the other lists are still
        // loading. onError also closes it, so it does not stay open if every request fails.
        Utils.showProgressDialog(progressDialog);
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // A state of -1 or 0 only shows a toast; the requests below are sent whatever the state
        // is.
        int netWorkState = NetUtil.getNetWorkState(getContext());
        images = new ArrayList<>();
        if (netWorkState == -1) {
            Utils.setToast(getContext(), "当前没有网络");
        } else if (netWorkState == 0) {
            Utils.setToast(getContext(), "您在移动网络下加载数据");
        }
        //联网获取首页数据
        homeNetData();
        // Each refresh sends all four requests, and whichever reply or error arrives first ends
        // the spinner.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                homeNetData();
            }
        });
    }

    //联网获取首页数据
    private void homeNetData() {
        //Banner
        mPresenter.homeBanner();
        //免费课程
        mPresenter.homeFree();
        //精品课程
        mPresenter.homeGood();
        //热门课程
        mPresenter.homeHot();
    }

    /**
     * The search icon opens SearchActivity; the news icon opens login when Constants.ID is 0 and
     * the message list otherwise.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_main_srarch:
                //搜索
                intent.setClass(getContext(), SearchActivity.class);
                intent.putExtra("search", "course");
                getContext().startActivity(intent);
                break;
            //消息列表；
            case R.id.iv_news:
                if (Constants.ID == 0) {
                    intent.setClass(getContext(), LoginPageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    intent.setClass(getContext(), MeMessageActivity.class);
                    getContext().startActivity(intent);
                    // Posts a HomeTitleNum event on the default bus, then hides this screen's
                    // badge at once rather than waiting for the next banner reply.
                    EventBus.getDefault().post(new MessageEvent("去除显示消息的个数", "HomeTitleNum"));
                    tvPrompt.setVisibility(View.GONE);
                }
                break;
        }
    }

    //监听MeFragment是消息数量
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventWif(MessageEvent event) {
        // Only MyTitleNum events hide the badge, and HomeTitleNum, which this class posts itself,
        // is ignored; ThreadMode.MAIN makes it safe to change the view here.
        if (TextUtils.equals(event.type, "MyTitleNum")) {
            tvPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Runs once from initData before any data arrives; all four grids share this fragment's
     * onItemClick, which tells them apart by parent id.
     */
    private void DisplayView() {
        ivMainSrarch.setVisibility(View.VISIBLE);
        ivNews.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("示例教育MVP");
        //设置GridView的点击事件
        gvHomeFree.setOnItemClickListener(this);
        gvHomeGood.setOnItemClickListener(this);
        gvHomeHot.setOnItemClickListener(this);
        gvGridview.setOnItemClickListener(this);
    }


    @Override
    public void onError(String error) {
        // A single failed request ends the spinner and closes the dialog, even while the other
        // three requests are still pending.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        Utils.exitProgressDialog(progressDialog);
    }

    // Banner
    @Override
    public void onBannerResponse(String result) {
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        // The org.json getters throw JSONException when a key is missing or has the wrong type;
        // the catch only logs it, so the banner, badge and grids stay as they were.
        try {
            JSONObject jsonObject = new JSONObject(result);
            boolean success = jsonObject.getBoolean("success");
            String message = jsonObject.getString("message");
            JSONObject entityObj = jsonObject.getJSONObject("entity");
            //没有数据的判断
            if (entityObj != null && success) {
                Gson gson = new Gson();
                //将Json数据转换Java数据
                BannerEntity bannerEntityAll = gson.fromJson(result, BannerEntity.class);
                bannerEntity = bannerEntityAll.getEntity().getWebsiteImagesList();
                SubjectEntity = bannerEntityAll.getEntity().getSubjectRecommendList();
                int unReadNum = bannerEntityAll.getEntity().getUnReadNum();
                // The unread count drives the badge: 3 shows the text 3, while 0 or less hides the
                // badge.
                if (unReadNum > 0) {
                    //显示消息的个数
                    tvPrompt.setVisibility(View.VISIBLE);
                    tvPrompt.setText(String.valueOf(unReadNum));
                } else {
                    tvPrompt.setVisibility(View.GONE);
                }
                // Cleared before refilling so that a refresh does not append to the old URLs; a
                // null or empty list leaves the carousel with no images.
                images.clear();
                if ((bannerEntity != null && bannerEntity.size() > 0)) {
                    //Banner的图片
                    for (int i = 0; i < bannerEntity.size(); i++) {
                        //图片地址
                        images.add("https://www.learning-site.example" + bannerEntity.get(i).getImagesUrl());
                    }
                }
                //加载Banner的数据
                setBanner();
                // The subject grid has one column per item, up to 4: 6 subjects give 4 columns and
                // 3 give 3, while a null list leaves the column count unchanged.
                if (bannerEntityAll.getEntity().getSubjectRecommendList() != null && bannerEntityAll.getEntity().getSubjectRecommendList().size() >= 4) {
                    gvGridview.setNumColumns(4);
                } else if (bannerEntityAll.getEntity().getSubjectRecommendList() != null) {
                    gvGridview.setNumColumns(bannerEntityAll.getEntity().getSubjectRecommendList().size());
                }
                //热门考试
                GridViewAdapter gridViewAdapter = new GridViewAdapter(getContext(), bannerEntityAll.getEntity().getSubjectRecommendList());
                gvGridview.setAdapter(gridViewAdapter);
            } else {
                // When success is false, the server's message is shown and the previous banner,
                // badge and subjects stay.
                Utils.setToast(message);
            }
        } catch (JSONException e) {
            Log.e("TAG", "HomeFragment加载banner图联网失败：" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    // 各个列表的数据
    @Override
    public void onFreeResponse(HomeCourseEntity mHomeFreeEntity, int index) {
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        }
        // A failed reply shows its message, and the dialog is closed in either case at the end.
        if (mHomeFreeEntity.isSuccess()) {
            //免费
            if (index == 1) {
                // Index 1 fills gvHomeFree, 2 fills gvHomeGood and 3 fills gvHomeHot; any other
                // index changes no grid but still closes the dialog.
                freeEntity = mHomeFreeEntity.getEntity();
                //GridView适配器
                gvHomeFree.setAdapter(new HomeGoodAdapter(getContext(), freeEntity, "home"));
            }
            //首页-精品
            if (index == 2) {
                goodEntity = mHomeFreeEntity.getEntity();
                //GridView适配器
                gvHomeGood.setAdapter(new HomeGoodAdapter(getContext(), goodEntity, "home"));
            }
            //首页-热门
            if (index == 3) {
                hotEntity = mHomeFreeEntity.getEntity();
                //GridView适配器
                gvHomeHot.setAdapter(new HomeGoodAdapter(getContext(), hotEntity, "home"));
            }
        } else {
            Utils.setToast(mHomeFreeEntity.getMessage());
        }
        Utils.exitProgressDialog(progressDialog);
    }

    //轮播图片
    private void setBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        // 加载图片
        banner.setImageLoader(new ImageLoader() {
            // The cast holds because setBanner passes only the String URLs from images;
            // R.drawable.banner is given for both drawable arguments of GlidManageUtils.
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                //图片加载自己实现
                GlidManageUtils.GlidUtils(context, (String) path, imageView, R.drawable.banner, R.drawable.banner, DiskCacheStrategy.ALL);
            }
        });
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //轮播图片之间的停留时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //点击事件
        banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时，最后调用
        banner.start();
    }

    /**
     * position matches an index in bannerEntity because images was built in the same order; the
     * entry's link address goes to CourseDetailsActivity as key_free.
     */
    @Override
    public void OnBannerClick(int position) {
        //点击轮播图的跳转
        Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
        Bundle extras = new Bundle();
        extras.putString("key_free", bannerEntity.get(position).getLinkAddress());
        intent.putExtras(extras);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            //广告下面的图标列表
            case R.id.gv_gridview:
                // With 7 or more subjects, positions 0 to 6 switch MainActivity to the page parsed
                // from that subject's link and later positions to page 0. With 1 to 6 subjects,
                // the last cell maps to page 0: with 4 subjects size becomes 3, so positions 0 to
                // 2 use their links and position 3 uses 0. With no subjects nothing happens, and a
                // link that is not an integer makes parseInt throw.
                int size = 0;
                Log.e("TAG", "iii==" + position);
                size = SubjectEntity.size();
                if (size >= 7) {
                    //设置界面position----》id位置，进行切换
                    if (position <= 6) {
                        ((MainActivity) getActivity()).menuEight(Integer.parseInt(SubjectEntity.get(position).getLinkAddress()));
                    } else {
                        ((MainActivity) getActivity()).menuEight(0);
                    }
                } else if (size < 7 && size > 0) {
                    size--;
                    if (position < size) {
                        //设置界面position----》id位置，进行切换
                        ((MainActivity) getActivity()).menuEight(Integer.parseInt(SubjectEntity.get(position).getLinkAddress()));
                    } else {
                        ((MainActivity) getActivity()).menuEight(0);
                    }
                }
                break;
            //免费
            case R.id.gv_home_free:
                // All three course grids follow one pattern: only a positive course id opens
                // details, and it is passed as a string under key_free.
                if (freeEntity.get(position).getCourseId() > 0) {
                    //免费视频
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(freeEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_home_good:
                if (goodEntity.get(position).getCourseId() > 0) {
                    //精品视频
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(goodEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.gv_home_hot:
                if (hotEntity.get(position).getCourseId() > 0) {
                    //热门视频
                    intent.setClass(getContext(), CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(hotEntity.get(position).getCourseId()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Autoplay follows visibility: it starts in onStart and stops in onStop, so the carousel does
     * not scroll while the screen is hidden.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initData, so MessageEvent no longer reaches the badge once
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }
}

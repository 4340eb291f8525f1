/*
 * Builds the home screen's tab pager. The first tab, the recommend tab, is fixed. A second tab
 * depends on a constant flag, and live and package tabs appear only when a cached switch object
 * has them set to ON. initData reads the switches, builds the tab titles and the matching
 * fragments under the same conditions, and gives both lists to one adapter, so title i labels page
 * i. Tabs get custom views from initTabLayout and are restyled by a selection listener, and
 * tapping the search area opens SearchActivity.
 */
package mireto.chiyu.fragment.main.home;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import mireto.chiyu.R;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.FragmentViewPageAdapder;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.entity.SwitchEntity;
import mireto.chiyu.fragment.main.home.free.FreeFragment;
import mireto.chiyu.fragment.main.home.recommend.RecommendFragment;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;

public class HomeNewFragment extends BaseFragment {
    /**
     * Tab titles in page order; initData fills it before initTabLayout reads it, so the tabs can
     * only be styled after it is built.
     */
    private List<String> tabList;
    @BindView(R.id.rl_search)
    RelativeLayout rlSerach;
    @BindView(R.id.tl_home)
    TabLayout tlHome;
    @BindView(R.id.vp_home)
    ViewPager vpHome;

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_home_new, null);
    }

    @Override
    public void initData() {
        super.initData();
        tabList = new ArrayList<>();
        tabList.add("精品推荐");
        // The switch settings are cached as JSON under swich_bean. If nothing is stored, Gson
        // returns null and a default entity is used, whose getters are then compared against ON.
        String swichString = SPCacheUtils.getString(getActivity(), "swich_bean");
        SwitchEntity.EntityBean swichBean = new Gson().fromJson(swichString, SwitchEntity.EntityBean.class);
        if (swichBean == null) {
            swichBean = new SwitchEntity.EntityBean();
        }
        // isStudy is a constant YES, so the second title and its COURSE fragment are always added.
        String isStudy = "YES";
        if (TextUtils.equals(isStudy,"YES")){
            tabList.add("免费录播");
        }
        // 直播开关
        if(TextUtils.equals(swichBean.getLive(),"ON")){
            tabList.add("免费直播");
        }
        // 套餐开关
        if (TextUtils.equals(swichBean.getPackageSwitch(),"ON")) {
            tabList.add("套餐课程");
        }
        // Fragments are created under the same conditions as the titles above, so both lists keep
        // the same length and order. Example: live ON and package OFF gives three titles and the
        // fragments Recommend, Free COURSE and Free LIVE. Changing one condition without the other
        // would mislabel pages.
        List<Fragment> mFragmentList = new ArrayList<>();
        RecommendFragment recommendFragment = new RecommendFragment();
        // 免费课程
        FreeFragment freeFragment = null;
        if (TextUtils.equals(isStudy,"YES")){
            freeFragment = new FreeFragment();
            // The FreeFragment pages differ only in their type argument, which is COURSE, LIVE or
            // PACKAGE.
            Bundle bundleFree = new Bundle();
            bundleFree.putString("type", "COURSE");
            freeFragment.setArguments(bundleFree);
        }
        // 直播开关
        FreeFragment freeLiveFragment = null;
        if(TextUtils.equals(swichBean.getLive(),"ON")){
            freeLiveFragment = new FreeFragment();
            Bundle bundleLive = new Bundle();
            bundleLive.putString("type", "LIVE");
            freeLiveFragment.setArguments(bundleLive);
        }
        // 套餐开关
        FreeFragment packageFragment = null;
        if (TextUtils.equals(swichBean.getPackageSwitch(),"ON")) {
            packageFragment = new FreeFragment();
            Bundle bundlePackage = new Bundle();
            bundlePackage.putString("type", "PACKAGE");
            packageFragment.setArguments(bundlePackage);
        }

        // Added in title order; the null fragments for switched-off tabs are skipped.
        mFragmentList.add(recommendFragment);
        if (freeFragment != null) {
            mFragmentList.add(freeFragment);
        }
        if(freeLiveFragment != null){
            mFragmentList.add(freeLiveFragment);
        }
        if(packageFragment != null){
            mFragmentList.add(packageFragment);
        }
        // There are at most four pages, so a limit of 3 on each side keeps every page alive once
        // created, and switching tabs does not recreate them.
        vpHome.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages live inside this fragment.
        FragmentViewPageAdapder fragmentViewPagerAdapter = new FragmentViewPageAdapder(getChildFragmentManager(), mFragmentList, tabList);
        vpHome.setAdapter(fragmentViewPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's titles, so custom views can only
        // be applied after it, in initTabLayout.
        tlHome.setupWithViewPager(vpHome);
        initTabLayout();
        Utils.setIndicatorWidth(tlHome, 30);
        // Restyles a tab's custom view: the selected tab gets bold color_53 text and a visible
        // indicator, and the unselected one gets normal color_33 text and an invisible indicator.
        // This depends on initTabLayout having set a custom view on every tab.
        tlHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_53));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_33));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                view.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Opens SearchActivity with the extra search=course.
        rlSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("search", "course");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Gives each tab the tab_home layout and its title. Only tab 0 is styled as selected here,
     * because the pager starts on page 0 and the listener fires only on later changes.
     */
    private void initTabLayout() {
        for (int i = 0; i < tabList.size(); i++) {
            // getTabAt returns null for an index with no tab, and such indices are skipped.
            TabLayout.Tab tab = tlHome.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_home);
                View view = tab.getCustomView();
                TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
                if (i == 0) {
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_53));
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                }
                textView.setText(tabList.get(i));
            }
        }
    }

    @Override
    public void registerListener() {

    }
}

/*
 * Shows the download screen as two tabbed pages, one holding a DownloadedFragment and one a
 * DownloadingFragment, under a title bar whose center text comes from Constants.TOPMARK. initView
 * inflates the layout and keeps its views. initData then builds both pages and must run after
 * initView, since it uses vp_content and tabLayout. edit and complete pass the same call on to
 * both pages, so initData must have run before either is called.
 */
package mireto.chiyu.fragment.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.adapter.FragmentViewPageAdapder;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.fragment.download.DownloadedFragment;
import mireto.chiyu.fragment.download.DownloadingFragment;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.GlobalUtils;

/**
 * 描述:下载界面
 */
public class DownloadFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager vp_content;
    private List<String> titleList;
    private List<Fragment> fragmentList;
    private DownloadingFragment downloadingFragment;
    private DownloadedFragment downloadedFragment;
    private RelativeLayout rl_title;
    private TextView tv_center;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_download, null);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        vp_content = (ViewPager) view.findViewById(R.id.vp_content);
        rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
        tv_center = (TextView) view.findViewById(R.id.tv_center);
        tv_center.setText(Constants.TOPMARK);
        return view;
    }

    @Override
    public void initData() {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        // Titles and fragments are matched by index, so the order of these title adds must follow
        // the order of the fragment adds below.
        titleList.add("已完成");
        titleList.add("下载中");
        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        fragmentList.add(downloadedFragment);
        fragmentList.add(downloadingFragment);
        // A limit of 1 keeps the page next to the shown one alive, so with only two pages both
        // stay created while the user switches tabs.
        vp_content.setOffscreenPageLimit(1);
        FragmentViewPageAdapder adapder = new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, titleList);
        vp_content.setAdapter(adapder);
        // The tabs take their labels from the adapter's page titles, and fixed mode spreads the
        // two tabs over the full width.
        tabLayout.setupWithViewPager(vp_content);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        GlobalUtils.setIndicator(tabLayout, 45, 45);
    }

    public void edit() {
        downloadedFragment.edit();
        downloadingFragment.edit();
    }

    public void complete() {
        downloadedFragment.complete();
        downloadingFragment.complete();
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole title bar.
     */
    public void setTitleVisible(int visible){
        rl_title.setVisibility(visible);
    }

    @Override
    public void registerListener() {

    }
}

/*
 * Feeds a prebuilt list of fragments to a pager, one page per fragment in list order. getItem
 * never creates a fragment; it only hands back the one at that index.
 */
package mireto.chiyu.test.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import mireto.chiyu.mvp.MVPBaseFragment;

/**
 * des	做题的适配器
 */
public class AnswerPagerAdapter extends FragmentStatePagerAdapter {

    private  List<MVPBaseFragment> pagerList;

    public AnswerPagerAdapter(FragmentManager fm, List<MVPBaseFragment> pagerList){
        super(fm);
        this.pagerList = pagerList;
    }
    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public int getCount() {
        // Evaluates to the list size in every case, and to 0 for an empty list.
        return pagerList.size() > 0 ? pagerList.size() : 0;
    }

}

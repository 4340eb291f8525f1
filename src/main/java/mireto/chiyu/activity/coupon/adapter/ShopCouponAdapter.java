/*
 * Pages through a caller-supplied list of PagerFragment instances, using each fragment's own title
 * as its tab label.
 */
package mireto.chiyu.activity.coupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import mireto.chiyu.base.PagerFragment;

public class ShopCouponAdapter extends FragmentPagerAdapter {
    private List<PagerFragment> mFragments;

    public ShopCouponAdapter(FragmentManager fm, List<PagerFragment> fragments) {
        super(fm);
        // The list is kept by reference, so count, items and titles follow its current contents
        // and a position must lie within its size.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

}

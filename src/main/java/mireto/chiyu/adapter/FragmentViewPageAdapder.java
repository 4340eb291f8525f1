/*
 * Serves a fixed list of fragments, plus optional tab titles, to a ViewPager. The page count comes
 * from the fragment list alone, so a titles list must be at least as long as it.
 */
package mireto.chiyu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentViewPageAdapder extends FragmentPagerAdapter {


    List<String>titleGathe;

    @Override
    public CharSequence getPageTitle(int position) {
        // With no titles list, every tab gets an empty title.
        if (titleGathe != null) {
            return titleGathe.get(position);
        }else {
            return "";
        }

    }

    public FragmentViewPageAdapder(FragmentManager fm, List<Fragment>arrayViewPageFragment, List<String>titleGathe ) {
        super(fm);
        this.arrayViewPageFragment = arrayViewPageFragment;
        this.titleGathe=titleGathe;
    }

    private List<Fragment> arrayViewPageFragment;

    @Override
    public Fragment getItem(int position) {
        return arrayViewPageFragment.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return arrayViewPageFragment == null ? 0 : arrayViewPageFragment.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}

/*
 * Shows the user's orders as three swipeable pages with a tab strip above them, each page an
 * OrderFragment whose "state" argument tells it which orders to list. onCreate inflates the layout
 * and binds views through ButterKnife, then addFragment builds a title list and a fragment list
 * and hands them to a FragmentPagerAdapter. The adapter takes page titles from the activity's
 * title list by the same index it uses for fragments, so the two lists must stay in step. The back
 * icon ends the activity through onViewClicked.
 */
package mireto.chiyu.activity.mepage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import mireto.chiyu.R;
import mireto.chiyu.fragment.order.OrderFragment;
import mireto.chiyu.utils.GlobalUtils;

public class MyOrderActivity extends AppCompatActivity {


    ImageView ivBack;
    TextView tvTitle;
    TabLayout orderTablayout;
    ViewPager orderViewpage;
    private Fragment orderAllFragment;
    private Fragment orderCompleteFragment;
    private Fragment orderWaitPayFragment;

    private ArrayList<String> arrayList;
    private ArrayList<Fragment> fragmentArrayList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop saved fragment state so the pager fragments are created anew
        if (savedInstanceState != null) {
            // This must happen before super.onCreate, because that is where saved fragments would
            // otherwise be restored.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Binding must come after setContentView so ButterKnife can find the views; every view
        // field used below is null until this runs.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的订单");
        addFragment();
    }

    private void addFragment() {
        arrayList = new ArrayList<>();
        fragmentArrayList = new ArrayList<>();
        // The titles at index 0, 1 and 2 label the fragments added at the same indices further
        // down.
        arrayList.add("全部");
        arrayList.add("已完成");
        arrayList.add("待支付");
        orderAllFragment = new OrderFragment();
        Bundle allBundle = new Bundle();
        allBundle.putString("state", "ALL");
        orderAllFragment.setArguments(allBundle);
        orderCompleteFragment = new OrderFragment();
        Bundle mainBundle = new Bundle();
        mainBundle.putString("state", "SUCCESS");
        orderCompleteFragment.setArguments(mainBundle);
        orderWaitPayFragment = new OrderFragment();
        Bundle newBundle = new Bundle();
        newBundle.putString("state", "INIT");
        orderWaitPayFragment.setArguments(newBundle);
        fragmentArrayList.add(orderAllFragment);
        fragmentArrayList.add(orderCompleteFragment);
        fragmentArrayList.add(orderWaitPayFragment);
        // The limit counts pages on each side of the current one, so with three pages a limit of 3
        // keeps every page in memory and swiping never recreates an order list.
        orderViewpage.setOffscreenPageLimit(fragmentArrayList.size());
        OrderFragmentAdapter fragmentAdapter = new OrderFragmentAdapter(getSupportFragmentManager(), fragmentArrayList);
        orderViewpage.setAdapter(fragmentAdapter);
        // This is called after setAdapter so that the tabs are built from the adapter's
        // getPageTitle values.
        orderTablayout.setupWithViewPager(orderViewpage);
        orderTablayout.setTabMode(TabLayout.MODE_FIXED);
        GlobalUtils.setIndicator(orderTablayout, 23, 23);
    }

    /**
     * The binding class calls this when the back icon is clicked.
     */
    public void onViewClicked() {
        finish();
    }

    private class OrderFragmentAdapter extends FragmentPagerAdapter {


        private ArrayList<Fragment> fragmentArrayList;

        @Override
        public CharSequence getPageTitle(int position) {
            // This reads the outer activity's title list, so position must be below that list's
            // size of 3.
            return arrayList.get(position);
        }

        public OrderFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragmentArrayList) {
            super(fm);
            this.fragmentArrayList = fragmentArrayList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            // A null list gives 0, so the pager shows no pages instead of failing.
            return fragmentArrayList == null ? 0 : fragmentArrayList.size();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a list of shop coupons and, for the usable list only, a summary of the coupons chosen and
 * the total they deduct. newInstance puts the usable flag in the fragment arguments, and initData
 * reads it back when it sets up the adapter and decides whether the summary is visible. The
 * adapter reports changes in selection through onChanged, which rewrites the summary and shows the
 * confirm button only while at least one coupon is chosen. The host supplies the list data through
 * fillDatas.
 */
package mireto.chiyu.activity.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.adapter.CouponsAdapter;
import mireto.chiyu.base.PagerFragment;
import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.utils.SpanUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DividerListItemDecoration;

/**
 * 优惠券列表 fragment
 */
public class ShopCouponFragment extends PagerFragment implements CouponsAdapter.OnCardSelectedChangeListener {

    /**
     * The argument key under which newInstance stores the usable flag and initData reads it back.
     */
    private static final String EXTRA_ISAVAILABLE = "isAvailable";

    RecyclerView mRecyclerView;
    TextView mTotalMoneyView;
    Button mConfirmView;

    private CouponsAdapter mAdapter;
    private boolean mIsAvailable;


    /**
     * The flag goes in the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    public static ShopCouponFragment newInstance(boolean isAvailable) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_ISAVAILABLE, isAvailable);
        ShopCouponFragment fragment = new ShopCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shop_coupon;
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment must be built through newInstance, or getArguments() returns null here.
        mIsAvailable = getArguments().getBoolean(EXTRA_ISAVAILABLE);

        // Only the usable list shows the summary of chosen coupons.
        mTotalMoneyView.setVisibility(mIsAvailable ? View.VISIBLE : View.GONE);

        mAdapter = new CouponsAdapter(new ArrayList<MeCouPonsEntity.EntityBean.CouponListBean>(), 1);
        // The fragment listens for selection changes so that it can update the summary.
        mAdapter.setCardSelectedChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(LinearLayoutManager.VERTICAL, Utils.dp2px(14), false));
    }

    /**
     * Data passed in before initData has created the adapter is dropped, not stored.
     */
    public void fillDatas(List<MeCouPonsEntity.EntityBean.CouponListBean> list) {
        if (mAdapter != null)
            mAdapter.setNewData(list);
    }


    /**
     * The count is shown in black and the total in color_fe. With count 2 and getPrice 15.5, the
     * total part reads "￥15.5", since %s prints the double as it stands.
     */
    private void setSelectedTotalMoney(int count, double getPrice) {
        mTotalMoneyView.setText(new SpanUtils()
                .append(String.format("已选中推荐优惠，使用优惠券%1$s张，共抵扣", count))
                .setForegroundColor(0xFF000000)
                .append(String.format("￥%1$s", getPrice))
                .setForegroundColor(getResources().getColor(R.color.color_fe))
                .create());
        // With a count of zero or less, nothing is selected, so the confirm button is hidden.
        mConfirmView.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onChanged(int count, double getDeductionsInt) {
        setSelectedTotalMoney(count, getDeductionsInt);
    }

    public void onConfirm(View v) {

    }
}

/*
 * Shows the user's coupons in three tabs (status 1, 2 and 3), whose counts come from one network
 * response and whose lists live in fragments stacked in one container and created on first use.
 * initData wires the presenter, sets the title bar, starts the count request and opens tab 0. The
 * presenter later calls onResponse, and only on success. Tab switches go through selectTab, which
 * hides every existing tab fragment and resets all three headers before highlighting and showing
 * the chosen one. All of this happens inside one fragment transaction, stored in a field that
 * hideFragment also uses.
 */
package mireto.chiyu.activity.mepage.mecoupons;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import mireto.chiyu.R;
import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.fragment.coupons.CouponsFragment;
import mireto.chiyu.fragment.coupons.CouponsMasterFragment;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.mvp.MVPBaseFragment;

public class MeCouponsActivity extends MVPBaseActivity<MeCouponsContract.View, MeCouponsPresenter> implements MeCouponsContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.textcanuse)
    TextView textcanuse;
    @BindView(R.id.can_use_one)
    TextView canUseOne;
    @BindView(R.id.can_use_two)
    TextView canUseTwo;
    @BindView(R.id.can_use_three)
    TextView canUseThree;
    @BindView(R.id.view_can_use)
    View viewCanUse;
    @BindView(R.id.rl_coupons_canuse)
    RelativeLayout rlCouponsCanuse;
    @BindView(R.id.textorecord)
    TextView textorecord;
    @BindView(R.id.record_one)
    TextView recordOne;
    @BindView(R.id.record_two)
    TextView recordTwo;
    @BindView(R.id.record_three)
    TextView recordThree;
    @BindView(R.id.view_record)
    View viewRecord;
    @BindView(R.id.rl_coupons_record)
    RelativeLayout rlCouponsRecord;
    @BindView(R.id.textoverdue)
    TextView textoverdue;
    @BindView(R.id.overdue_one)
    TextView overdueOne;
    @BindView(R.id.overdue_two)
    TextView overdueTwo;
    @BindView(R.id.overdue_three)
    TextView overdueThree;
    @BindView(R.id.view_overdue)
    View viewOverdue;
    @BindView(R.id.rl_coupons_using)
    RelativeLayout rlCouponsUsing;
    @BindView(R.id.ll_coupons_all)
    LinearLayout llCouponsAll;
    @BindView(R.id.fl_coupons)
    FrameLayout flCoupons;
    Unbinder unbinder;
    private final String TAG = "URL";
    /**
     * Current transaction, set at the start of selectTab; hideFragment adds its hide calls to it,
     * so it may only run after beginTransaction has assigned it.
     */
    private FragmentTransaction transaction;
    private CouponsFragment canUseFragment;
    private CouponsFragment usingRecordFragment;
    private CouponsFragment overdueFragment;
    /**
     * Each tab's fragment is created on its first selection and then kept, so going back to a tab
     * hides and shows the same instance rather than recreating it.
     */
    private CouponsMasterFragment canUseMasterFragment;
    private CouponsMasterFragment usingRecordMasterFragment;
    private CouponsMasterFragment overdueMasterFragment;
    /**
     * Last successful response body, kept by onResponse; only its three counts are read here.
     */
    private MeCouPonsEntity.EntityBean entity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_coupons;
    }

    @Override
    protected void initData() {
        // Frist must run before netData, because it creates the Retrofit interface that netData
        // calls through.
        mPresenter.Frist();
        tiltleSet();
        mPresenter.netData();
        // Opens the first tab at once, without waiting for the counts to arrive.
        selectTab(0);

    }

    private void tiltleSet() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("优惠券");
    }

    /**
     * Fills the middle text of each tab header with its count; for example, a getNoUserdSum of 3
     * shows "3" in canUseTwo. Only successful responses reach this method.
     */
    @Override
    public void onResponse(MeCouPonsEntity meCouPonsEntity) {
        entity = meCouPonsEntity.getEntity();
        canUseTwo.setText(String.valueOf(entity.getNoUserdSum()));
        recordTwo.setText(String.valueOf(entity.getHasUserdSum()));
        overdueTwo.setText(String.valueOf(entity.getOverdue()));

    }

    /**
     * Index 0, 1 or 2 picks the tab; any other value still hides every fragment and resets the
     * headers, then commits without showing anything.
     */
    private void selectTab(int i) {
        // A fresh transaction on each call; the hide, add and show calls below all go into it and
        // take effect together at commit.
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragment();
        reSetTab();
        switch (i) {
            case 0: {
                // On the first visit the fragment gets status 1 as its argument and is added to
                // the container; later visits skip this block and only show it.
                if (canUseMasterFragment == null) {
                    canUseMasterFragment = new CouponsMasterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    canUseMasterFragment.setArguments(bundle);
                    transaction.add(R.id.fl_coupons, canUseMasterFragment);
                }
                textcanuse.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                canUseOne.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                canUseTwo.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                canUseThree.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                viewCanUse.setVisibility(View.VISIBLE);
                // The field was just made non-null above, so this always shows the master
                // fragment.
                transaction.show(canUseMasterFragment == null ? canUseFragment : canUseMasterFragment);
            }
            break;
            case 1: {
                if (usingRecordMasterFragment == null) {
                    usingRecordMasterFragment = new CouponsMasterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    usingRecordMasterFragment.setArguments(bundle);
                    transaction.add(R.id.fl_coupons, usingRecordMasterFragment);
                }
                textorecord.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                recordOne.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                recordTwo.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                recordThree.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                viewRecord.setVisibility(View.VISIBLE);
                transaction.show(usingRecordMasterFragment == null ? usingRecordFragment : usingRecordMasterFragment);
            }
            break;
            case 2: {
                if (overdueMasterFragment == null) {
                    overdueMasterFragment = new CouponsMasterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 3);
                    overdueMasterFragment.setArguments(bundle);
                    transaction.add(R.id.fl_coupons, overdueMasterFragment);
                }
                textoverdue.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                overdueOne.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                overdueTwo.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                overdueThree.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                viewOverdue.setVisibility(View.VISIBLE);
                transaction.show(overdueMasterFragment == null ? overdueFragment : overdueMasterFragment);
            }
            break;
        }
        transaction.commit();
    }

    /**
     * Hides only fragments that already exist; it relies on transaction having been set, as
     * selectTab does first.
     */
    private void hideFragment() {
        if (canUseMasterFragment != null)
            transaction.hide(canUseMasterFragment);
        if (usingRecordMasterFragment != null)
            transaction.hide(usingRecordMasterFragment);
        if (overdueMasterFragment != null)
            transaction.hide(overdueMasterFragment);
    }

    /**
     * Returns all three headers to the idle color_33 and hides their underlines with INVISIBLE, so
     * the underlines keep their layout space and the headers don't shift.
     */
    private void reSetTab() {
        textcanuse.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        canUseThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewCanUse.setVisibility(View.INVISIBLE);

        textorecord.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        recordThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewRecord.setVisibility(View.INVISIBLE);

        textoverdue.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueOne.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueTwo.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        overdueThree.setTextColor(ContextCompat.getColor(this, R.color.color_33));
        viewOverdue.setVisibility(View.INVISIBLE);
    }

    /**
     * The third header, rl_coupons_using, opens tab 2: the status 3 tab, whose count comes from
     * getOverdue.
     */
    @OnClick({R.id.iv_back, R.id.rl_coupons_canuse, R.id.rl_coupons_record, R.id.rl_coupons_using})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_coupons_canuse:
                selectTab(0);
                break;
            case R.id.rl_coupons_record:
                selectTab(1);
                break;
            case R.id.rl_coupons_using:
                selectTab(2);
                break;
        }
    }
}

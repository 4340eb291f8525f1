/*
 * Shows the coupon claim screen, with a main coupon list and a header list of package coupons, and
 * lets the user claim coupons. initData sets up the toolbar, both adapters and their per-item
 * click handlers, then asks the presenter for the list. A tap on an item claims that one coupon
 * id. The "receive all" and "receive package" buttons join every id in their list with commas and
 * claim them all in one request. After a claim succeeds, a dialog shows the coupons received and
 * the list is fetched again.
 */
package mireto.chiyu.activity.coupon;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coupon.adapter.CouponHomeAdapter;
import mireto.chiyu.activity.coupon.adapter.CouponHomeHeadAdapter;
import mireto.chiyu.activity.coupon.dialog.CouponDialog;
import mireto.chiyu.entity.CouponEntity;
import mireto.chiyu.entity.CouponHomeEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DividerGridItemDecoration;

public class CouponHomeActivity extends MVPBaseActivity<CouponContract.View, CouponContractPresenter> implements CouponContract.View {

  /**
   * Launches this screen from any Context with no extras.
   */
  public static void startCalling(Context context) {
    context.startActivity(new Intent(context, CouponHomeActivity.class));
  }

  RecyclerView mRecyclerView;
  RecyclerView mHeadRecycler;
  TextView iv_receive_all;
  Toolbar toolbar;
  private CouponHomeAdapter mAdapter;
  private CouponHomeHeadAdapter mHeadAdapter;

  /**
   * With ids 3, 7 and 9 in the main list this sends "3,7,9". An empty list sends an empty string.
   */
  public void onReceiveAll(View view) {
    StringBuilder builder = new StringBuilder();
    for (CouponEntity entity : mAdapter.getData()) {
      // A comma goes only between ids, so the string never starts or ends with one.
      if (builder.length() > 0) {
        builder.append(",");
      }
      builder.append(entity.getId());
    }
    getCoupons(builder.toString());
  }

  /**
   * Same joining as onReceiveAll, but over the header list.
   */
  public void onReceivePackge(View view) {
    StringBuilder builder = new StringBuilder();
    for (CouponEntity entity : mHeadAdapter.getData()) {
      if (builder.length() > 0) {
        builder.append(",");
      }
      builder.append(entity.getId());
    }
    getCoupons(builder.toString());
  }

  @Override protected void initData() {
    toolbar.setTitle("优惠券领取");
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    mAdapter = new CouponHomeAdapter();
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addItemDecoration(new DividerGridItemDecoration(Utils.dp2px(8), true));
    getCouponsListData();
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so one id is claimed as a single-element
        // string.
        getCoupons(String.valueOf(mAdapter.getData().get(position).getId()));
      }
    });

    mHeadAdapter = new CouponHomeHeadAdapter();
    mHeadRecycler.setAdapter(mHeadAdapter);
    mHeadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The header list claims its own items through the same path as the main list.
        getCoupons(String.valueOf(mHeadAdapter.getData().get(position).getId()));
      }
    });
  }

  public void getCouponsListData() {
    mPresenter.getCouponDateList();
  }

  public void getCoupons(String couponId) {
    mPresenter.getCouponReceive(couponId);
  }

  private ProgressDialog progressBar;

  /**
   * The dialog is created on first use and then reused for every later claim.
   */
  @Override public void showLoading() {
    if (progressBar == null)
      progressBar = new ProgressDialog(this);
    Utils.showProgressDialog(progressBar);
  }

  /**
   * Calling this before any showLoading does nothing, because no dialog exists yet.
   */
  @Override public void hideLoading() {
    if (progressBar != null) {
      Utils.exitProgressDialog(progressBar);
    }
  }

  @Override public void onCouponContract(CouponHomeEntity couponEntity) {
    // The list is reloaded after each receive, so replace rather than append
    mAdapter.setNewData(couponEntity.getEntity().getCouponDTOList());
    // The header list is replaced from the same response, so both lists stay in step.
    mHeadAdapter.setNewData(couponEntity.getEntity().getAllTypeCouponList());
  }

  @Override public void onCouponContractGet(List<CouponEntity> couponEntity) {
    // The cast requires the list from the presenter to be an ArrayList at runtime.
    CouponDialog.newInstance((ArrayList) couponEntity).show(getSupportFragmentManager());
    // Fetching again refreshes both lists so they show the coupons just claimed.
    getCouponsListData();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_coupon_home;
  }
}

/*
 * Wires the eight view fields of a HomeGoodAdapter row holder to views looked up by id in the
 * given root, and clears them again on unbind.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class HomeGoodAdapter$ViewHome_ViewBinding<T extends HomeGoodAdapter.ViewHome> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: a missing id or a view of another class makes the ButterKnife helper
   * throw, with the quoted field name in its message. The row layout must therefore contain all
   * eight ids with these types.
   */
  public HomeGoodAdapter$ViewHome_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBargaining = Utils.findRequiredViewAsType(source, R.id.iv_bargaining, "field 'ivBargaining'", ImageView.class);
    target.recommendImage = Utils.findRequiredViewAsType(source, R.id.recommendImage, "field 'recommendImage'", ImageView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommendTitle, "field 'recommendTitle'", TextView.class);
    target.recommendMoney = Utils.findRequiredViewAsType(source, R.id.recommendMoney, "field 'recommendMoney'", TextView.class);
    target.recommendCurrentPrice = Utils.findRequiredViewAsType(source, R.id.recommend_currentPrice, "field 'recommendCurrentPrice'", LinearLayout.class);
    target.recommendFreePrice = Utils.findRequiredViewAsType(source, R.id.recommend_freePrice, "field 'recommendFreePrice'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recommendNum = Utils.findRequiredViewAsType(source, R.id.recommendNum, "field 'recommendNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBargaining = null;
    target.recommendImage = null;
    target.recommendTitle = null;
    target.recommendMoney = null;
    target.recommendCurrentPrice = null;
    target.recommendFreePrice = null;
    target.tvType = null;
    target.recommendNum = null;

    this.target = null;
  }
}

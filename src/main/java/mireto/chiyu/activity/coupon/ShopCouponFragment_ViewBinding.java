/*
 * Binds the shop coupon fragment's list, its summary text and its confirm button from the
 * fragment's root view. Clicks on the confirm button go through a debounced listener to onConfirm.
 * unbind() detaches that listener, clears the fragment's three fields and marks the binding as
 * cleared, and calling it twice throws.
 */
package mireto.chiyu.activity.coupon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ShopCouponFragment_ViewBinding<T extends ShopCouponFragment> implements Unbinder {
  protected T target;

  private View view2131296495;

  public ShopCouponFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalMoneyView = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTotalMoneyView'", TextView.class);
    // The confirm button is both stored as mConfirmView and bound to onConfirm.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmView' and method 'onConfirm'");
    target.mConfirmView = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmView'", Button.class);
    // The button is kept here so that unbind can still reach it after the fragment's field is
    // cleared.
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTotalMoneyView = null;
    target.mConfirmView = null;

    // Detaching the listener stops the button from keeping the fragment reachable through the
    // captured target.
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    this.target = null;
  }
}

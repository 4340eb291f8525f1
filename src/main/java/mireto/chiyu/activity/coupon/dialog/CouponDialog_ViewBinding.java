/*
 * The constructor stores the target's coupon list and puts a click listener on the close view that
 * calls target.onClose; unbind removes both so the binding no longer points at the dialog.
 */
package mireto.chiyu.activity.coupon.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns CouponDialog's coupon list and routes the close button to onClose.
 */
public class CouponDialog_ViewBinding<T extends CouponDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View ivCloseView;

  public CouponDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivCloseView = view;
    // The debouncing listener drops clicks arriving right after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}

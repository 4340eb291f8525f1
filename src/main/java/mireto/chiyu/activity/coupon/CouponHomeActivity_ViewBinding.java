/*
 * Binds the coupon claim screen's two RecyclerViews, its toolbar and its two claim-all buttons
 * into the activity, and routes each button's clicks to its handler method. The constructor keeps
 * the clickable views in private fields so that unbind() can detach their listeners before it
 * clears the activity's fields and marks the binding as used.
 */
package mireto.chiyu.activity.coupon;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class CouponHomeActivity_ViewBinding<T extends CouponHomeActivity> implements Unbinder {
  protected T target;

  private View view2131297190;

  private View view2131298338;

  public CouponHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadRecycler = Utils.findRequiredViewAsType(source, R.id.head_recycler, "field 'mHeadRecycler'", RecyclerView.class);
    // This view is both a field on the activity and the trigger for onReceiveAll.
    view = Utils.findRequiredView(source, R.id.iv_receive_all, "field 'iv_receive_all' and method 'onReceiveAll'");
    target.iv_receive_all = Utils.castView(view, R.id.iv_receive_all, "field 'iv_receive_all'", TextView.class);
    view2131297190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiveAll(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The package button gets a click handler only and no activity field, so the only reference to
    // it is the one kept here.
    view = Utils.findRequiredView(source, R.id.tv_receive_package_all, "method 'onReceivePackge'");
    view2131298338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceivePackge(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mHeadRecycler = null;
    target.iv_receive_all = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    view2131297190.setOnClickListener(null);
    view2131297190 = null;
    view2131298338.setOnClickListener(null);
    view2131298338 = null;

    this.target = null;
  }
}

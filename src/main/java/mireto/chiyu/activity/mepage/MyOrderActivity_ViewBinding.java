/*
 * Connects MyOrderActivity's view fields to the views in its layout by ID and sends back-icon
 * clicks to onViewClicked. The constructor looks up each view and assigns it. unbind clears the
 * fields and the listener, and a second call throws.
 */
package mireto.chiyu.activity.mepage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class MyOrderActivity_ViewBinding<T extends MyOrderActivity> implements Unbinder {
  protected T target;

  private View view2131297070;

  public MyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This lookup is required: if the layout has no view with this ID, binding fails at once
    // instead of leaving ivBack null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept so that unbind can remove its click listener.
    view2131297070 = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.orderTablayout = Utils.findRequiredViewAsType(source, R.id.order_tablayout, "field 'orderTablayout'", TabLayout.class);
    target.orderViewpage = Utils.findRequiredViewAsType(source, R.id.order_viewpage, "field 'orderViewpage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.orderTablayout = null;
    target.orderViewpage = null;

    view2131297070.setOnClickListener(null);
    view2131297070 = null;

    this.target = null;
  }
}

/*
 * Binds the member purchase screen's views from a root view into the activity's fields, and later
 * releases them. The constructor looks up each required view by resource id and casts it to the
 * field's type. It also attaches a debounced click listener to the back icon and to the buy
 * button, and both listeners call the same onViewClicked. The view references kept in the two
 * private fields let unbind() detach those listeners. unbind() must follow the constructor exactly
 * once, and a second call throws.
 */
package mireto.chiyu.activity.buynowtwo;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.CircleImageView;

public class MemberBuyActivity_ViewBinding<T extends MemberBuyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so that unbind() can remove its click listener.
   */
  private View view2131297070;

  private View view2131296457;

  public MemberBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an exception that quotes this description, so a layout
    // without iv_back cannot bind at all.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // The debouncing listener swallows rapid repeat taps, so one burst of taps calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this one method, which receives the tapped view so it can tell
        // the back icon from the buy button.
        target.onViewClicked(p0);
      }
    });
    // This finds the view and casts it in one step, and fails with the field name if the id is
    // absent or has another type.
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.ivPayAssociator = Utils.findRequiredViewAsType(source, R.id.iv_pay_associator, "field 'ivPayAssociator'", CircleImageView.class);
    target.tvPayAssociator = Utils.findRequiredViewAsType(source, R.id.tv_pay_associator, "field 'tvPayAssociator'", TextView.class);
    target.tvStatesVip = Utils.findRequiredViewAsType(source, R.id.tv_states_vip, "field 'tvStatesVip'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvMonewyVip = Utils.findRequiredViewAsType(source, R.id.tv_monewy_vip, "field 'tvMonewyVip'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.tvDateVip = Utils.findRequiredViewAsType(source, R.id.tv_date_vip, "field 'tvDateVip'", TextView.class);
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onViewClicked'");
    target.btBuy = Utils.castView(view, R.id.bt_buy, "field 'btBuy'", Button.class);
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local lets the null check also catch a second unbind call.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvActual = null;
    target.tvCenter = null;
    target.ivPayAssociator = null;
    target.tvPayAssociator = null;
    target.tvStatesVip = null;
    target.tvVipTime = null;
    target.tvMonewyVip = null;
    target.tvVipDate = null;
    target.tvDateVip = null;
    target.flPayType = null;
    target.btBuy = null;

    // The anonymous listener captures the target, so clearing it stops the view from keeping the
    // activity reachable.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;

    // A null target marks the binding as cleared for the guard above.
    this.target = null;
  }
}

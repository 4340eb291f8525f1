/*
 * Binds ExaminationBuyActivity's annotated fields to views found by id under the source view. It
 * routes clicks on the back icon, coupon row and buy button to the activity's onViewClicked
 * through DebouncingOnClickListener. The constructor does all lookups at once, and unbind reverses
 * them by nulling each field and detaching the listeners, after which a second unbind throws.
 */
package mireto.chiyu.activity.buynowtwo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ExaminationBuyActivity_ViewBinding<T extends ExaminationBuyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The three views that get click listeners are kept here so unbind can detach them; the buy
   * button has no field on the target.
   */
  private View view2131297070;

  private View view2131296457;

  private View view2131297741;

  @UiThread
  public ExaminationBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field and method
    // in its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.testName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'testName'", TextView.class);
    target.tvTestLecturer = Utils.findRequiredViewAsType(source, R.id.tv_test_lecturer, "field 'tvTestLecturer'", TextView.class);
    target.playTestNum = Utils.findRequiredViewAsType(source, R.id.play_test_num, "field 'playTestNum'", TextView.class);
    target.tvCoupomNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupom_number, "field 'tvCoupomNumber'", TextView.class);
    target.tvYwCoupon = Utils.findRequiredViewAsType(source, R.id.tv_yw_coupon, "field 'tvYwCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_favorable, "field 'rlFavorable' and method 'onViewClicked'");
    target.rlFavorable = Utils.castView(view, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    target.tvActual = Utils.findRequiredViewAsType(source, R.id.tv_actual, "field 'tvActual'", TextView.class);
    // The buy button is looked up only for its click handler, with no target field.
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvCenter = null;
    target.testName = null;
    target.tvTestLecturer = null;
    target.playTestNum = null;
    target.tvCoupomNumber = null;
    target.tvYwCoupon = null;
    target.rlFavorable = null;
    target.flPayType = null;
    target.tvActual = null;

    // Removing the listeners drops the anonymous handlers, which each hold a reference back to the
    // activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;

    this.target = null;
  }
}

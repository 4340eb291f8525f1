/*
 * Butter Knife binding that finds each view of the countdown activity in the source view, casts it
 * into the matching activity field, and routes clicks on the back icon and the start button to
 * onViewClicked. The constructor binds, and findRequiredView fails if an id is missing from the
 * layout. unbind clears every field and both listeners. A second unbind throws
 * IllegalStateException.
 */
package mireto.chiyu.activity.yingxiao.count_down_test;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.CircleImageView;

public class CountdownActivity_ViewBinding<T extends CountdownActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Back icon, kept so unbind can remove its click listener.
   */
  private View view2131297070;

  /**
   * Start button, kept for the same reason.
   */
  private View view2131296469;

  public CountdownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.countdownTimeTv = Utils.findRequiredViewAsType(source, R.id.countdown_time, "field 'countdownTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // released, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view2131296469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'ivUserImage'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameTv'", TextView.class);
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.addressTv = null;
    target.countdownTimeTv = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.name = null;
    target.timeTv = null;
    target.btLogin = null;
    target.ivUserImage = null;
    target.userNameTv = null;
    target.numberTV = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // click handlers.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296469.setOnClickListener(null);
    view2131296469 = null;

    this.target = null;
  }
}

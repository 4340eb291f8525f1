/*
 * Connects SystemSetActivity to its layout. The constructor looks up each view by id in the source
 * view and stores it in the matching activity field. Seven of those views get a debouncing click
 * listener that forwards to onViewClicked. A reference to each clickable view is kept so unbind
 * can remove its listener later. unbind works once; a second call throws IllegalStateException.
 */
package mireto.chiyu.activity.mepage.systemset;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.SlideSwitchButton;

/**
 * Typed on any SystemSetActivity subclass so that the fields it writes stay reachable through
 * target.
 */
public class SystemSetActivity_ViewBinding<T extends SystemSetActivity> implements Unbinder {
  /**
   * Set to null by unbind. A null value is how a second unbind call is detected.
   */
  protected T target;

  /**
   * This field and the six below each hold one clicked view, kept only so unbind can detach its
   * listener.
   */
  private View view2131297070;

  private View view2131297796;

  private View view2131297807;

  private View view2131297721;

  private View view2131296485;

  private View view2131297729;

  private View view2131297723;

  /**
   * A required view missing from source makes findRequiredView or findRequiredViewAsType fail, so
   * the layout must contain every id used here.
   */
  public SystemSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error raised if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to
    // onViewClicked, which then picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views are only assigned and get no listener, because the activity just writes
    // into them.
    target.tvMany = Utils.findRequiredViewAsType(source, R.id.tv_many, "field 'tvMany'", TextView.class);
    target.tvExitApp = Utils.findRequiredViewAsType(source, R.id.tv_exit_app, "field 'tvExitApp'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDigital = Utils.findRequiredViewAsType(source, R.id.tv_digital, "field 'tvDigital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remove, "field 'rlRemove' and method 'onViewClicked'");
    target.rlRemove = Utils.castView(view, R.id.rl_remove, "field 'rlRemove'", RelativeLayout.class);
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update, "field 'rlUpdate' and method 'onViewClicked'");
    target.rlUpdate = Utils.castView(view, R.id.rl_update, "field 'rlUpdate'", RelativeLayout.class);
    view2131297807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    view2131297721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_wifi also gets a click listener, even though onViewClicked has no case for it. Switch
    // changes reach the activity through its slide listener instead.
    view = Utils.findRequiredView(source, R.id.bt_wifi, "field 'btWifi' and method 'onViewClicked'");
    target.btWifi = Utils.castView(view, R.id.bt_wifi, "field 'btWifi'", SlideSwitchButton.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_clear_course and rl_app_exit have no activity field. Only their click listener is set up.
    view = Utils.findRequiredView(source, R.id.rl_clear_course, "method 'onViewClicked'");
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_exit, "method 'onViewClicked'");
    view2131297723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means code that touches these views after unbind gets null rather than
    // the old views.
    target.ivBack = null;
    target.tvMany = null;
    target.tvExitApp = null;
    target.tvTitle = null;
    target.tvDigital = null;
    target.rlRemove = null;
    target.tvUpdate = null;
    target.rlUpdate = null;
    target.rlAbout = null;
    target.btWifi = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
    view2131297721.setOnClickListener(null);
    view2131297721 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297723.setOnClickListener(null);
    view2131297723 = null;

    this.target = null;
  }
}

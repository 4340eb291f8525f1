/*
 * Looks up the skip view by id when constructed and stores it, typed as a TextView, in the
 * activity's btJump; unbind sets it back to null.
 */
package mireto.chiyu.activity.loginadvertising;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns SplashActivity's skip button; its click listener is set by the activity.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.btJump = Utils.findRequiredViewAsType(source, R.id.bt_jump, "field 'btJump'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind: the first call clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btJump = null;

    this.target = null;
  }
}

/*
 * Connects ForgetPwdActivity's annotated fields and click handler to the views of a source layout.
 * The constructor finds each view by id, casts it to the field's type and stores it on the target.
 * The back icon and both buttons also get a click listener that forwards to onViewClicked. Those
 * three views are kept in fields so unbind can detach their listeners later, and unbind may be
 * called at most once after construction.
 */
package mireto.chiyu.activity.mepage.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back icon view so unbind can clear its listener; the next two fields do the same for
   * the two buttons.
   */
  private View view2131297070;

  private View view2131296465;

  private View view2131296464;

  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, using this description to name the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // The debouncing listener suppresses a rapid repeat click before forwarding, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etForget = Utils.findRequiredViewAsType(source, R.id.et_forget, "field 'etForget'", EditText.class);
    target.etForgetValidation = Utils.findRequiredViewAsType(source, R.id.et_forget_validation, "field 'etForgetValidation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forget_validation, "field 'btForgetValidation' and method 'onViewClicked'");
    target.btForgetValidation = Utils.castView(view, R.id.bt_forget_validation, "field 'btForgetValidation'", Button.class);
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_forget_registered, "field 'btForgetRegistered' and method 'onViewClicked'");
    target.btForgetRegistered = Utils.castView(view, R.id.bt_forget_registered, "field 'btForgetRegistered'", Button.class);
    view2131296464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.validationError = Utils.findRequiredViewAsType(source, R.id.validation_error, "field 'validationError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etForget = null;
    target.etForgetValidation = null;
    target.btForgetValidation = null;
    target.btForgetRegistered = null;
    target.validationError = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;

    this.target = null;
  }
}

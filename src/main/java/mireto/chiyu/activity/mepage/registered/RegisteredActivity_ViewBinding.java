/*
 * Connects a RegisteredActivity to its layout. The constructor looks up each bound view in source
 * by id, casts it to the field's type and assigns it into the target, and wires four of them to
 * target.onViewClicked. unbind reverses this by nulling the target's fields and removing the four
 * listeners, and it may run at most once per binding.
 */
package mireto.chiyu.activity.mepage.registered;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class RegisteredActivity_ViewBinding<T extends RegisteredActivity> implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view the constructor gave it to.
   */
  private View tvBackClickView;

  private View btnSendClickView;

  private View tvRegisterClickView;

  private View cvNameClickView;

  public RegisteredActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails rather than returning null when the id is absent from source; the
    // description names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    // The debouncing listener forwards the click to doClick, which hands the view to
    // onViewClicked. The activity switches on the view's id, so all four clickable views share one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one call.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPwdInput = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'etPwdInput'", EditText.class);
    target.etPwdInputAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_input_again, "field 'etPwdInputAgain'", EditText.class);
    target.etValidation = Utils.findRequiredViewAsType(source, R.id.et_validation, "field 'etValidation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_validation = Utils.findRequiredViewAsType(source, R.id.rl_validation, "field 'rl_validation'", RelativeLayout.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cv_name, "field 'cv_name' and method 'onViewClicked'");
    target.cv_name = Utils.castView(view, R.id.cv_name, "field 'cv_name'", TextView.class);
    cvNameClickView = view;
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
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.ivLogo = null;
    target.etAccount = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etPwdInput = null;
    target.etPwdInputAgain = null;
    target.etValidation = null;
    target.btnSend = null;
    target.tvRegister = null;
    target.rl_validation = null;
    target.cbCheck = null;
    target.cv_name = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through the views.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    btnSendClickView.setOnClickListener(null);
    btnSendClickView = null;
    tvRegisterClickView.setOnClickListener(null);
    tvRegisterClickView = null;
    cvNameClickView.setOnClickListener(null);
    cvNameClickView = null;

    // Clearing target last is what makes the check at the top reject a repeat call.
    this.target = null;
  }
}

/*
 * Connects BundingLoginActivity's fields to its layout views by id, using ButterKnife. The
 * constructor assigns every field, checks its type, and attaches debounced click listeners that
 * all call the activity's onViewClicked, which then branches on the view id. The submit button
 * gets a listener but no field. Each clickable view is also kept here so that unbind can remove
 * its listener after nulling the activity's fields. unbind can run only once.
 */
package mireto.chiyu.activity.mepage.bundinglogin;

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
import mireto.chiyu.view.CircleImageView;

public class BundingLoginActivity_ViewBinding<T extends BundingLoginActivity> implements Unbinder {
  /**
   * Set to null by unbind. A second unbind then fails on this null value.
   */
  protected T target;

  /**
   * These five fields hold the clickable views: back, both tabs, the code button and the submit
   * button. They exist only so their listeners can be removed.
   */
  private View ivBackView;

  private View tvOldAccountView;

  private View tvNewAccountView;

  private View btBundingView;

  private View btBdRegisteredView;

  public BundingLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a required id is absent from the layout, binding fails at once, and the quoted
    // description names the field in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBunding = Utils.findRequiredViewAsType(source, R.id.iv_bunding, "field 'ivBunding'", CircleImageView.class);
    target.tvNameBunging = Utils.findRequiredViewAsType(source, R.id.tv_name_bunging, "field 'tvNameBunging'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    // The two tab views share onViewClicked with the other buttons, so each gets its own listener
    // here.
    view = Utils.findRequiredView(source, R.id.tv_old_account, "field 'tvOldAccount' and method 'onViewClicked'");
    target.tvOldAccount = Utils.castView(view, R.id.tv_old_account, "field 'tvOldAccount'", TextView.class);
    tvOldAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_account, "field 'tvNewAccount' and method 'onViewClicked'");
    target.tvNewAccount = Utils.castView(view, R.id.tv_new_account, "field 'tvNewAccount'", TextView.class);
    tvNewAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.rlMobileEmail = Utils.findRequiredViewAsType(source, R.id.rl_mobile_email, "field 'rlMobileEmail'", RelativeLayout.class);
    // The code button is kept as a field because the activity passes it on to the presenter and to
    // the timer.
    view = Utils.findRequiredView(source, R.id.bt_bunding, "field 'btBunding' and method 'onViewClicked'");
    target.btBunding = Utils.castView(view, R.id.bt_bunding, "field 'btBunding'", Button.class);
    btBundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOldAccount = Utils.findRequiredViewAsType(source, R.id.et_old_account, "field 'etOldAccount'", EditText.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    // The verification row is a RelativeLayout, and castView checks that the found view really has
    // that type.
    target.llBunding = Utils.findRequiredViewAsType(source, R.id.ll_bunding, "field 'llBunding'", RelativeLayout.class);
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
    target.etNewAccount = Utils.findRequiredViewAsType(source, R.id.et_new_account, "field 'etNewAccount'", EditText.class);
    target.etNewEmail = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'etNewEmail'", EditText.class);
    target.etBunding = Utils.findRequiredViewAsType(source, R.id.et_bunding, "field 'etBunding'", EditText.class);
    // bt_bd_registered has no field in the activity, so only its listener is attached, and the
    // description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.bt_bd_registered, "method 'onViewClicked'");
    btBdRegisteredView = view;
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
    // Calling unbind twice throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivBunding = null;
    target.tvNameBunging = null;
    target.tvLoginName = null;
    target.tvOldAccount = null;
    target.tvNewAccount = null;
    target.rlEmail = null;
    target.rlMobile = null;
    target.rlMobileEmail = null;
    target.btBunding = null;
    target.etOldAccount = null;
    target.etOldPwd = null;
    target.llBunding = null;
    target.rlAccount = null;
    target.etNewMobile = null;
    target.etNewAccount = null;
    target.etNewEmail = null;
    target.etBunding = null;

    // Listeners are removed after the fields are nulled so that the views no longer refer to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOldAccountView.setOnClickListener(null);
    tvOldAccountView = null;
    tvNewAccountView.setOnClickListener(null);
    tvNewAccountView = null;
    btBundingView.setOnClickListener(null);
    btBundingView = null;
    btBdRegisteredView.setOnClickListener(null);
    btBdRegisteredView = null;
  }
}

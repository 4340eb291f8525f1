/*
 * Connects the login screen's views to fields of a LoginPageActivity and sends clicks on seven of
 * them to the activity's one onViewClicked handler. The constructor looks up each view by id under
 * the given root and assigns it to the activity. For each clickable view it also keeps its own
 * reference, so that unbind can later detach the listener. unbind clears the activity's view
 * fields, removes those listeners and forgets the activity, so it can run only once per binding.
 */
package mireto.chiyu.activity.mepage.loginpage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * The type parameter lets any subclass of LoginPageActivity be bound, with the same fields filled
 * in.
 */
public class LoginPageActivity_ViewBinding<T extends LoginPageActivity> implements Unbinder {
  protected T target;

  /**
   * These seven references exist only so unbind can reach the same views and remove their
   * listeners after the activity's fields are nulled.
   */
  private View backClickView;

  private View forgetPwdClickView;

  private View loginClickView;

  private View registerClickView;

  private View qqClickView;

  private View weixinClickView;

  private View weiboClickView;

  public LoginPageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent from the root, and uses this
    // description in the error, so a layout mismatch shows up at once rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    // castView fails if the found view is not a TextView.
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backClickView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so the activity must
        // tell the views apart itself.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, with no reference
    // kept here.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QQ, "field 'tvQQ' and method 'onViewClicked'");
    target.tvQQ = Utils.castView(view, R.id.tv_QQ, "field 'tvQQ'", TextView.class);
    qqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin' and method 'onViewClicked'");
    target.tvWeixin = Utils.castView(view, R.id.tv_weixin, "field 'tvWeixin'", TextView.class);
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "field 'tvWeibo' and method 'onViewClicked'");
    target.tvWeibo = Utils.castView(view, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    weiboClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be a RelativeLayout in the layout, or binding fails here.
    target.ll_third = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'll_third'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target is cleared, throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.ivLogo = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvForgetPwd = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvQQ = null;
    target.tvWeixin = null;
    target.tvWeibo = null;
    target.ll_third = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // alive.
    backClickView.setOnClickListener(null);
    backClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    qqClickView.setOnClickListener(null);
    qqClickView = null;
    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    weiboClickView.setOnClickListener(null);
    weiboClickView = null;

    // Clearing target last is what the check at the top of unbind relies on.
    this.target = null;
  }
}

/*
 * The constructor looks up seventeen views of the target by id and stores each in the matching
 * field. For the seven that have a click handler, it also keeps the view privately and attaches a
 * debouncing listener that calls target.onViewClicked with the clicked view. unbind clears every
 * field and then removes the seven listeners before dropping the target. A view missing from the
 * layout or of the wrong type makes the constructor throw.
 */
package mireto.chiyu.activity.mepage.personalsetting;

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
 * Assigns HideImageActivity's views and routes its seven clickable views to onViewClicked.
 */
public class HideImageActivity_ViewBinding<T extends HideImageActivity> implements Unbinder {
  /**
   * Set to null by unbind; its being null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these seven holds a clickable view whose listener unbind must remove; the target's
   * fields would not do, since unbind clears those first.
   */
  private View ivBackView;

  private View tvRightView;

  private View rlHideImageView;

  private View rlHideNameView;

  private View rlHideEmailView;

  private View rlHidePhoneView;

  private View rlHidePwdView;

  public HideImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the untyped view long enough to cast it into the
    // field, remember it and attach its listener.
    View view;
    // The description names both the field and the method; it only goes into the error thrown when
    // the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All seven listeners call the same onViewClicked with the clicked view as argument, so any
    // per-view behaviour has to come from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and typed in one call and are not remembered here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHideImage = Utils.findRequiredViewAsType(source, R.id.iv_hide_image, "field 'ivHideImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_image, "field 'rlHideImage' and method 'onViewClicked'");
    target.rlHideImage = Utils.castView(view, R.id.rl_hide_image, "field 'rlHideImage'", RelativeLayout.class);
    rlHideImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.rlHideUsre = Utils.findRequiredViewAsType(source, R.id.rl_hide_usre, "field 'rlHideUsre'", RelativeLayout.class);
    target.tvUserNaem = Utils.findRequiredViewAsType(source, R.id.tv_user_naem, "field 'tvUserNaem'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_name, "field 'rlHideName' and method 'onViewClicked'");
    target.rlHideName = Utils.castView(view, R.id.rl_hide_name, "field 'rlHideName'", RelativeLayout.class);
    rlHideNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_email, "field 'rlHideEmail' and method 'onViewClicked'");
    target.rlHideEmail = Utils.castView(view, R.id.rl_hide_email, "field 'rlHideEmail'", RelativeLayout.class);
    rlHideEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hide_phone, "field 'rlHidePhone' and method 'onViewClicked'");
    target.rlHidePhone = Utils.castView(view, R.id.rl_hide_phone, "field 'rlHidePhone'", RelativeLayout.class);
    rlHidePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_pwd, "field 'rlHidePwd' and method 'onViewClicked'");
    target.rlHidePwd = Utils.castView(view, R.id.rl_hide_pwd, "field 'rlHidePwd'", RelativeLayout.class);
    rlHidePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Leaves the target with null view fields and the seven views without listeners, so neither
   * keeps the other reachable once the screen is gone.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because the first one cleared target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHideImage = null;
    target.rlHideImage = null;
    target.tvUser = null;
    target.rlHideUsre = null;
    target.tvUserNaem = null;
    target.etName = null;
    target.rlHideName = null;
    target.tvEmail = null;
    target.etEmail = null;
    target.rlHideEmail = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.rlHidePhone = null;
    target.rlHidePwd = null;

    // Passing null removes the debouncing listener, which captured the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlHideImageView.setOnClickListener(null);
    rlHideImageView = null;
    rlHideNameView.setOnClickListener(null);
    rlHideNameView = null;
    rlHideEmailView.setOnClickListener(null);
    rlHideEmailView = null;
    rlHidePhoneView.setOnClickListener(null);
    rlHidePhoneView = null;
    rlHidePwdView.setOnClickListener(null);
    rlHidePwdView = null;

    this.target = null;
  }
}

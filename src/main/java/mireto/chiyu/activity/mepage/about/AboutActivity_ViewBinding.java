/*
 * Connects AboutActivity's eight view fields to the views in its layout by ID and type. The
 * constructor looks up each ID and casts the view to the field's type, and fails if a view is
 * absent or of another type. unbind sets all eight fields back to null and drops its target.
 */
package mireto.chiyu.activity.mepage.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup both checks that the view is present and casts it, so a change to a view's class
    // in the layout shows up here rather than later.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'tvAboutContent'", TextView.class);
    target.tvAboutCopyright = Utils.findRequiredViewAsType(source, R.id.tv_about_copyright, "field 'tvAboutCopyright'", TextView.class);
    target.tvAboutName = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'tvAboutName'", TextView.class);
    target.aboutName = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'aboutName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a second unbind is an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAbout = null;
    target.tvVersion = null;
    target.tvAboutContent = null;
    target.tvAboutCopyright = null;
    target.tvAboutName = null;
    target.aboutName = null;

    this.target = null;
  }
}

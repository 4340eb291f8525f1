/*
 * Connects MyCourseCardActivity's annotated fields and its click handler to the views in its
 * inflated layout, and undoes the link on unbind. The constructor finds each required view by id
 * and casts it to the field's type. Clicks on the back arrow and the activate button go to
 * onViewClicked through a debouncing listener. unbind clears the fields, then the listeners, then
 * the target.
 */
package mireto.chiyu.activity.mepage.mycoursecard;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class MyCourseCardActivity_ViewBinding<T extends MyCourseCardActivity> implements Unbinder {
  protected T target;

  private View ivBackClickView;

  private View btCourseCardClickView;

  public MyCourseCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The two clickable views are kept here so unbind can remove their listeners after the
    // target's fields have been set to null.
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCourseCard = Utils.findRequiredViewAsType(source, R.id.et_course_card, "field 'etCourseCard'", EditText.class);
    target.etPwdCourse = Utils.findRequiredViewAsType(source, R.id.et_pwd_course, "field 'etPwdCourse'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_course_card, "field 'btCourseCard' and method 'onViewClicked'");
    target.btCourseCard = Utils.castView(view, R.id.bt_course_card, "field 'btCourseCard'", Button.class);
    btCourseCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null as its last step, so this guard rejects any second call with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.etCourseCard = null;
    target.etPwdCourse = null;
    target.btCourseCard = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btCourseCardClickView.setOnClickListener(null);
    btCourseCardClickView = null;

    this.target = null;
  }
}

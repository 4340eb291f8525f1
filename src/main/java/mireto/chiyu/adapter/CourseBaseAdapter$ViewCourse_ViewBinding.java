/*
 * Binds the ten view fields of a CourseBaseAdapter.ViewCourse holder to child views of an inflated
 * course row, and clears them again on unbind. The constructor looks up each child by resource id
 * and casts it to the field's declared type. The target reference doubles as the bound state, so
 * unbind must follow construction and works only once.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class CourseBaseAdapter$ViewCourse_ViewBinding<T extends CourseBaseAdapter.ViewCourse> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a row layout missing any of these ids, or holding a view of
   * another type, fails here with an error naming the field in the quoted string.
   */
  public CourseBaseAdapter$ViewCourse_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBargainingCourse = Utils.findRequiredViewAsType(source, R.id.iv_bargaining_course, "field 'ivBargainingCourse'", ImageView.class);
    target.courseImage1 = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage1'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.Money = Utils.findRequiredViewAsType(source, R.id.Money, "field 'Money'", TextView.class);
    target.currentPrice1 = Utils.findRequiredViewAsType(source, R.id.currentPrice, "field 'currentPrice1'", LinearLayout.class);
    target.freePrice = Utils.findRequiredViewAsType(source, R.id.freePrice, "field 'freePrice'", LinearLayout.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.courseNum = Utils.findRequiredViewAsType(source, R.id.courseNum, "field 'courseNum'", TextView.class);
    target.LlCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'LlCourse'", LinearLayout.class);
    target.tvTypeCourse = Utils.findRequiredViewAsType(source, R.id.tv_type_course, "field 'tvTypeCourse'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBargainingCourse = null;
    target.courseImage1 = null;
    target.titleText = null;
    target.Money = null;
    target.currentPrice1 = null;
    target.freePrice = null;
    target.playNum = null;
    target.courseNum = null;
    target.LlCourse = null;
    target.tvTypeCourse = null;

    // Dropping the target makes this binding single-use and releases the holder.
    this.target = null;
  }
}

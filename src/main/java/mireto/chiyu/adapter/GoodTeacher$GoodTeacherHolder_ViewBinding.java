/*
 * Finds the four views of a teacher row by id, assigns them to the holder's fields, and clears
 * those fields on unbind. Each lookup gets the expected type and a field description, which goes
 * into the error raised when the view is missing or has another type.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.CircleImageView;

public class GoodTeacher$GoodTeacherHolder_ViewBinding<T extends GoodTeacher.GoodTeacherHolder> implements Unbinder {
  protected T target;

  public GoodTeacher$GoodTeacherHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws here, and the message names the field.
    target.ivHeadTeacher = Utils.findRequiredViewAsType(source, R.id.iv_head_teacher, "field 'ivHeadTeacher'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherNumber = Utils.findRequiredViewAsType(source, R.id.tv_teacher_number, "field 'tvTeacherNumber'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadTeacher = null;
    target.tvTeacherName = null;
    target.tvTeacherNumber = null;
    target.tvIntroduce = null;

    this.target = null;
  }
}

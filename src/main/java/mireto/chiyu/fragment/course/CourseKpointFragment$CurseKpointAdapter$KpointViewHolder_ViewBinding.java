/*
 * Fills the five row views of a package-course list item into a KpointViewHolder by id when the
 * holder is created, and unbind nulls them. Each lookup requires the view to exist with the stated
 * type. After one unbind the target is gone, so a second unbind throws.
 */
package mireto.chiyu.fragment.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class CourseKpointFragment$CurseKpointAdapter$KpointViewHolder_ViewBinding<T extends CourseKpointFragment.CurseKpointAdapter.KpointViewHolder> implements Unbinder {
  protected T target;

  public CourseKpointFragment$CurseKpointAdapter$KpointViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the row layout lacks the id or the view is
    // of the wrong type.
    target.courseImage = Utils.findRequiredViewAsType(source, R.id.courseImage, "field 'courseImage'", ImageView.class);
    target.courseName = Utils.findRequiredViewAsType(source, R.id.courseName, "field 'courseName'", TextView.class);
    target.tvLecturer = Utils.findRequiredViewAsType(source, R.id.tv_lecturer, "field 'tvLecturer'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.playNum, "field 'playNum'", TextView.class);
    target.tvKpoinBrowse = Utils.findRequiredViewAsType(source, R.id.tv_kpoin_browse, "field 'tvKpoinBrowse'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.courseImage = null;
    target.courseName = null;
    target.tvLecturer = null;
    target.playNum = null;
    target.tvKpoinBrowse = null;

    this.target = null;
  }
}

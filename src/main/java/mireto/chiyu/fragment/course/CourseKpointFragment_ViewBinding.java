/*
 * Binds the fragment's views: the constructor finds the list view in the fragment's root and
 * stores it in the fragment's field. unbind clears that field and this binder's target.
 */
package mireto.chiyu.fragment.course;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns CourseKpointFragment's course list.
 */
public class CourseKpointFragment_ViewBinding<T extends CourseKpointFragment> implements Unbinder {
  protected T target;

  public CourseKpointFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.lvKpoint = Utils.findRequiredViewAsType(source, R.id.lv_kpoint, "field 'lvKpoint'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvKpoint = null;

    this.target = null;
  }
}

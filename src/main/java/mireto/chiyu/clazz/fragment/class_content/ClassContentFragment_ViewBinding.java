/*
 * Binds ClassContentFragment's expandable chapter list field to its view in the inflated layout,
 * and unbind clears it again. The constructor binds, and a single unbind may follow.
 */
package mireto.chiyu.clazz.fragment.class_content;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns ClassContentFragment's chapter list.
 */
public class ClassContentFragment_ViewBinding<T extends ClassContentFragment> implements Unbinder {
  protected T target;

  public ClassContentFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // Throws, naming the field, if elv_content is absent from source or is not an
    // ExpandableListView.
    target.elv_content = Utils.findRequiredViewAsType(source, R.id.elv_content, "field 'elv_content'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elv_content = null;

    // Dropping target makes any later unbind throw instead of touching the fragment again.
    this.target = null;
  }
}

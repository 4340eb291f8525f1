/*
 * Looks up R.id.fl_practise_order in the fragment's inflated view and assigns it to the fragment's
 * FrameLayout field; it throws if the view is missing or has another type. unbind clears that
 * field, and a second unbind throws IllegalStateException.
 */
package mireto.chiyu.test.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns PractiseOrderFragment's question container.
 */
public class PractiseOrderFragment_ViewBinding<T extends PractiseOrderFragment> implements Unbinder {
  protected T target;

  public PractiseOrderFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.fl_practise_order = Utils.findRequiredViewAsType(source, R.id.fl_practise_order, "field 'fl_practise_order'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fl_practise_order = null;

    this.target = null;
  }
}

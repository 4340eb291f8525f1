/*
 * Finds R.id.rv_content in the inflated view and stores it in the fragment's RecyclerView field;
 * the lookup throws if it is absent or of another type. unbind nulls the field and the target, so
 * calling it twice throws.
 */
package mireto.chiyu.test.fragment.paper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns PracOrderEndFragment's question-number list.
 */
public class PracOrderEndFragment_ViewBinding<T extends PracOrderEndFragment> implements Unbinder {
  protected T target;

  public PracOrderEndFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_content = null;

    this.target = null;
  }
}

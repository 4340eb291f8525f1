/*
 * Assigns R.id.lv_end_pager from the source view to the fragment's ListView field, throwing if it
 * is absent or not a ListView. unbind nulls it and the stored target, so a repeated unbind throws
 * IllegalStateException.
 */
package mireto.chiyu.test.fragment.paper.endpager;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

/**
 * Assigns EndPagerFragment's list.
 */
public class EndPagerFragment_ViewBinding<T extends EndPagerFragment> implements Unbinder {
  protected T target;

  public EndPagerFragment_ViewBinding(final T target, View source) {
    this.target = target;
    target.lv_end_pager = Utils.findRequiredViewAsType(source, R.id.lv_end_pager, "field 'lv_end_pager'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_end_pager = null;

    this.target = null;
  }
}

/*
 * Connects TestListFragment's search icon, title text and drop-down menu to views from the
 * inflated layout, and routes debounced icon clicks to onViewClicked; unbind nulls those fields
 * and detaches the listener.
 */
package mireto.chiyu.test.fragment.testlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.DropDownMenu;

public class TestListFragment_ViewBinding<T extends TestListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ivSrarchView;

  public TestListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the layout has no such view, and the message names
    // the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onViewClicked'");
    target.ivSrarch = Utils.castView(view, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    ivSrarchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSrarch = null;
    target.tvCenter = null;
    target.dropDownMenu = null;

    // Removing the listener stops the icon from keeping a reference to the fragment.
    ivSrarchView.setOnClickListener(null);
    ivSrarchView = null;

    this.target = null;
  }
}

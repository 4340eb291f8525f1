/*
 * Connects CourseFragment's views to its fields once the layout is inflated, and undoes that in
 * unbind. The constructor finds the search icon, title text and drop-down menu by id, and makes a
 * tap on the icon call onViewClicked. unbind nulls those fields and the listener and may be called
 * only once, since a second call throws.
 */
package mireto.chiyu.fragment.main.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.DropDownMenu;

public class CourseFragment_ViewBinding<T extends CourseFragment> implements Unbinder {
  protected T target;

  private View ivSrarchView;

  public CourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the message names the field
    // and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onViewClicked'");
    target.ivSrarch = Utils.castView(view, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    ivSrarchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSrarch = null;
    target.tvCenter = null;
    target.dropDownMenu = null;

    // The listener is removed through the kept ivSrarchView reference, because target.ivSrarch has
    // already been nulled above.
    ivSrarchView.setOnClickListener(null);
    ivSrarchView = null;

    this.target = null;
  }
}

/*
 * Connects the fragment's annotated fields and its search-icon click to views found in the
 * inflated layout. unbind reverses this and may run only once.
 */
package mireto.chiyu.fragment.main.infomation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.DropDownMenu;

public class InfomationFragment_ViewBinding<T extends InfomationFragment> implements Unbinder {
  protected T target;

  private View srarchView;

  @UiThread
  public InfomationFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_srarch, "field 'ivSrarch' and method 'onClick'");
    target.ivSrarch = Utils.castView(view, R.id.iv_srarch, "field 'ivSrarch'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    srarchView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSrarch = null;
    target.tvCenter = null;
    target.dropDownMenu = null;

    srarchView.setOnClickListener(null);
    srarchView = null;

    this.target = null;
  }
}

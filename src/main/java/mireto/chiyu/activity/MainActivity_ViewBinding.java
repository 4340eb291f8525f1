/*
 * Connects MainActivity's menu RelativeLayout for ButterKnife. The constructor finds the required
 * Rl_main_menu view in source, stores it in target.RlMainMenu, and forwards its clicks to
 * onViewClicked.
 */
package mireto.chiyu.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View rlMainMenuView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.Rl_main_menu, "field 'RlMainMenu' and method 'onViewClicked'");
    target.RlMainMenu = Utils.castView(view, R.id.Rl_main_menu, "field 'RlMainMenu'", RelativeLayout.class);
    rlMainMenuView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });


  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears the field, the listener and the target, and may run only once; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.RlMainMenu = null;

    rlMainMenuView.setOnClickListener(null);
    rlMainMenuView = null;


    this.target = null;
  }
}

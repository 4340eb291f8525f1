/*
 * Connects a ResultActivity to its layout: the constructor fills refreshLayout and rvContent and
 * sets debounced click listeners on the back, show-all and show-errors views, each routing to
 * onViewClicked, and unbind reverses this. The views with listeners are kept in fields so unbind
 * can detach them; unbind may run only once, since a second call throws IllegalStateException.
 */
package mireto.chiyu.test.activity.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class ResultActivity_ViewBinding<T extends ResultActivity> implements Unbinder {
  protected T target;

  private View view2131297070;

  private View view2131298105;

  private View view2131298106;

  /**
   * The required-view lookups throw when an id is missing or of the wrong type, so the layout must
   * contain all five ids.
   */
  public ResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", EasyRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'onViewClicked'");
    view2131298105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_error, "method 'onViewClicked'");
    view2131298106 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields and the listeners releases the views, so neither side keeps
    // the other after unbinding.
    target.refreshLayout = null;
    target.rvContent = null;

    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131298105.setOnClickListener(null);
    view2131298105 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;

    this.target = null;
  }
}

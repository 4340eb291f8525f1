/*
 * Connects MyPublishActivity's three views to its fields and its title click to onViewClicked, and
 * unbind undoes both.
 */
package mireto.chiyu.clazz.activity.mypublish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class MyPublishActivity_ViewBinding<T extends MyPublishActivity> implements Unbinder {
  protected T target;

  private View view2131298405;

  /**
   * Each lookup throws, naming the field or method, if the id is missing or the view has the wrong
   * type; the activity's fields are package-visible so this class can set them.
   */
  public MyPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.tvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'tvNothing'", TextView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view2131298405 = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.tvNothing = null;
    target.easylayout = null;

    view2131298405.setOnClickListener(null);
    view2131298405 = null;

    this.target = null;
  }
}

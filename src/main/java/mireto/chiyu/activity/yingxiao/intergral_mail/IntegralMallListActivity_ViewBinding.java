/*
 * Connects IntegralMallListActivity's view fields to its layout, including the tab row and the
 * refresh layout, and wires the back icon to onViewClicked. unbind clears every field and the
 * click listener exactly once.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class IntegralMallListActivity_ViewBinding<T extends IntegralMallListActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * Each lookup is required, so the layout must contain all five ids. The refresh layout is found
   * under integral_easylayout, not easylayout.
   */
  public IntegralMallListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Rapid repeat taps on back are dropped by DebouncingOnClickListener before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mallTitleRecycler = Utils.findRequiredViewAsType(source, R.id.mall_title_recyclerView, "field 'mallTitleRecycler'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.integral_easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  /**
   * A second unbind finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.mallTitleRecycler = null;
    target.recyclerView = null;
    // Setting easylayout to null is what the activity's hideLoading checks before touching the
    // refresh layout.
    target.easylayout = null;

    // The listener is removed through the kept reference, because target.ivBack has already been
    // set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

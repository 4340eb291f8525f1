/*
 * Connects IntegralMallActivity's view fields to the layout. The constructor looks up each
 * required view by id in source and wires the back icon's click to onViewClicked. unbind reverses
 * all of this once.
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

public class IntegralMallActivity_ViewBinding<T extends IntegralMallActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  /**
   * The required lookups fail if an id is missing from source, so the layout must contain all four
   * views.
   */
  public IntegralMallActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  /**
   * unbind may run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.easylayout = null;

    // The back view is kept in its own field so its click listener can be removed here after the
    // activity's fields are cleared.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

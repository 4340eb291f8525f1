/*
 * Connects ClassEvaluateFragment's fields to views in an inflated layout and routes the evaluate
 * view's clicks to onViewClicked; unbind later clears those fields and the listener. The
 * constructor needs a view tree that contains every bound id.
 */
package mireto.chiyu.clazz.fragment.class_evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class ClassEvaluateFragment_ViewBinding<T extends ClassEvaluateFragment> implements Unbinder {
  protected T target;

  private View tvEvaluateView;

  @UiThread
  public ClassEvaluateFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    View view;
    // Looked up once, then both cast into the field and kept in tvEvaluateView, so that unbind can
    // remove the click listener.
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate' and method 'onViewClicked'");
    target.tvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    tvEvaluateView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ratingbar = null;
    target.tvScore = null;
    target.tvEvaluate = null;
    target.rvContent = null;
    target.easylayout = null;

    // Removing the listener drops its captured reference to target.
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;

    this.target = null;
  }
}

/*
 * Wires MeMessageActivity's annotated view fields to views in the given root. Clicks on the back
 * button and on the right title view both go to onViewClicked(View), which branches on the view's
 * id. The constructor looks up each required view by id and assigns it to the target. unbind nulls
 * every field, removes both click listeners and can run only once.
 */
package mireto.chiyu.activity.mepage.memessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class MeMessageActivity_ViewBinding<T extends MeMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button so unbind can remove its listener.
   */
  private View view2131297070;

  /**
   * Holds the right title view so unbind can remove its listener.
   */
  private View view2131298344;

  public MeMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so the single onViewClicked method can tell the two
        // buttons apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298344 = view;
    // Same debouncing listener as the back button; a fast second tap before the first is released
    // is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.llMessageNone = Utils.findRequiredViewAsType(source, R.id.ll_message_none, "field 'llMessageNone'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind ends by setting target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.easylayout = null;
    target.rv_content = null;
    target.llMessageNone = null;

    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    // Both click listeners are removed so the views no longer call into the unbound activity.
    view2131298344.setOnClickListener(null);
    view2131298344 = null;

    this.target = null;
  }
}

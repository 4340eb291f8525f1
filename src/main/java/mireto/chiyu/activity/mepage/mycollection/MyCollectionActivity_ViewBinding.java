/*
 * Connects a MyCollectionActivity to its layout. The constructor looks up each required view by
 * id, casts it into the activity's field, and puts debounced click listeners on the back arrow and
 * the right-hand title text that forward to onViewClicked. unbind reverses this by clearing the
 * fields and removing both listeners, and it can run only once.
 */
package mireto.chiyu.activity.mepage.mycollection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the back arrow view.
   */
  private View view2131297070;

  /**
   * Kept so unbind can remove the listener from the right-hand title view.
   */
  private View view2131298344;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the layout lacks the id, and the quoted field and method
    // names appear in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // The debouncing listener drops extra clicks that come in quick succession before it forwards
    // one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_right, "field 'tvTitleRight'", TextView.class);
    view2131298344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.layerImageMenu = Utils.findRequiredViewAsType(source, R.id.layerImage_menu, "field 'layerImageMenu'", ImageView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.muen_toolbar, "field 'toolBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so unbind must run at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBack = null;
    target.tvTitleRight = null;
    target.tvTitle = null;
    target.llCourseNone = null;
    target.ttCourseNone = null;
    target.layerImageMenu = null;
    target.rv_content = null;
    target.easylayout = null;
    target.toolBar = null;

    // Removing the listeners stops these views from referring back to the activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131298344.setOnClickListener(null);
    view2131298344 = null;

    this.target = null;
  }
}

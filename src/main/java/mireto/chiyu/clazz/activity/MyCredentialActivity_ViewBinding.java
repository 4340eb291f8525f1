/*
 * Connects a MyCredentialActivity to its layout. The constructor looks up each required view in
 * source by resource id, casts it and stores it in the matching target field. Clicks on the title
 * text go to target.click through a debouncing listener. unbind reverses this by nulling the
 * fields, detaching the listener and dropping the target, so it can run only once.
 */
package mireto.chiyu.clazz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class MyCredentialActivity_ViewBinding<T extends MyCredentialActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the title view so unbind can still remove its click listener after the target's field
   * has been cleared.
   */
  private View view2131298405;

  public MyCredentialActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'click'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view2131298405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_me_credential, "field 'rv'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    target.tvCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'tvCourseNone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran, so a second call fails here before
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.rv = null;
    target.easylayout = null;
    target.llCourseNone = null;
    target.tvCourseNone = null;

    view2131298405.setOnClickListener(null);
    view2131298405 = null;

    this.target = null;
  }
}

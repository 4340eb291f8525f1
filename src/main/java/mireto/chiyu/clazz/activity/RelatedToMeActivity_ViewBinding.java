/*
 * Connects a RelatedToMeActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching target field. Clicks on the title bar row go to
 * target.ontitleclick through a debouncing listener. unbind clears those fields, removes the
 * listener and forgets the target, so a second unbind throws.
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

public class RelatedToMeActivity_ViewBinding<T extends RelatedToMeActivity> implements Unbinder {
  protected T target;

  private View view2131297805;

  public RelatedToMeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvRelatedToMe = Utils.findRequiredViewAsType(source, R.id.rv_relatedToMe, "field 'rvRelatedToMe'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    target.llCourseNone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llCourseNone'", LinearLayout.class);
    // The title bar row is bound only for its click handler, so the target has no field for it and
    // this class holds it for unbind.
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'ontitleclick'");
    view2131297805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontitleclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rvRelatedToMe = null;
    target.easylayout = null;
    target.ttCourseNone = null;
    target.llCourseNone = null;

    view2131297805.setOnClickListener(null);
    view2131297805 = null;

    this.target = null;
  }
}

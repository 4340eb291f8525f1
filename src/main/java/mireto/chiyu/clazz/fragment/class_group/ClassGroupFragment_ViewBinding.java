/*
 * Looks up the fragment's views in the given root view, stores them in the fragment's fields, and
 * routes clicks on four views to the fragment's onViewClicked through debouncing listeners. The
 * constructor does all the binding at once. unbind undoes it by nulling the fragment's fields and
 * detaching the listeners. It may be called only once, because a second call finds target null and
 * throws.
 */
package mireto.chiyu.clazz.fragment.class_group;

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

public class ClassGroupFragment_ViewBinding<T extends ClassGroupFragment> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as released.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener, because each listener captures
   * target.
   */
  private View fabMoreView;

  private View publishView;

  private View myPublishView;

  private View relationView;

  public ClassGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, and it names the field in the message.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    // fab_more is both a field and a click target, so it is found once as a View and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.fab_more, "field 'fabMore' and method 'onViewClicked'");
    target.fabMore = Utils.castView(view, R.id.fab_more, "field 'fabMore'", ImageView.class);
    fabMoreView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPopup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'llPopup'", LinearLayout.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.llcoursenone = Utils.findRequiredViewAsType(source, R.id.ll_course_none, "field 'llcoursenone'", LinearLayout.class);
    target.ttCourseNone = Utils.findRequiredViewAsType(source, R.id.tt_course_none, "field 'ttCourseNone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myPublish, "method 'onViewClicked'");
    myPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onViewClicked'");
    relationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvContent = null;
    target.fabMore = null;
    target.llPopup = null;
    target.easylayout = null;
    target.llcoursenone = null;
    target.ttCourseNone = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold the
    // fragment through target.
    fabMoreView.setOnClickListener(null);
    fabMoreView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    myPublishView.setOnClickListener(null);
    myPublishView = null;
    relationView.setOnClickListener(null);
    relationView = null;

    this.target = null;
  }
}

package mireto.chiyu.fragment.course.coursecomments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;
import mireto.chiyu.view.MyRatingBar;

/**
 * Connects CourseCommentsFragment's view fields and button to the inflated layout. The constructor
 * finds the required views and attaches a debounced click handler that calls onViewClicked. unbind
 * clears the fields and the listener and may run only once.
 */
public class CourseCommentsFragment_ViewBinding<T extends CourseCommentsFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove the listener that it set.
   */
  private View view2131296476;

  public CourseCommentsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or has a different view type,
    // which catches a layout mismatch early.
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rtScore = Utils.findRequiredViewAsType(source, R.id.rt_score, "field 'rtScore'", MyRatingBar.class);
    view = Utils.findRequiredView(source, R.id.bt_score, "method 'onViewClicked'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easylayout = null;
    target.rv_content = null;
    target.rtScore = null;

    // Removing the listener drops its reference to the fragment, so the fragment is not held
    // through the button.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;

    this.target = null;
  }
}

/*
 * Connects RecordActivity to its layout. The constructor looks up the back arrow, title,
 * empty-state image, refresh layout and list in source, stores them in the activity's fields, and
 * sends back-arrow clicks to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and it can run only once.
 */
package mireto.chiyu.activity.mepage.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class RecordActivity_ViewBinding<T extends RecordActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  public RecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: the layout must contain iv_back, and that view must be an ImageView for
    // the cast below.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCourseMe = Utils.findRequiredViewAsType(source, R.id.iv_course_me, "field 'ivCourseMe'", ImageView.class);
    // easylayout must be an EasyRefreshLayout, because RecordActivity attaches its refresh and
    // load-more events to it.
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCourseMe = null;
    target.easylayout = null;
    target.rv_content = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

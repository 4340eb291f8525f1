/*
 * Binds the post detail screen's views into the activity's fields and routes clicks on the send
 * view and the title area to the activity's single onViewClicked handler. Butter Knife's
 * findRequiredView lookups throw if a view is absent from the layout, so the layout must contain
 * all five ids. unbind reverses the work: it clears the fields, detaches both listeners and
 * forgets the target.
 */
package mireto.chiyu.clazz.activity.publishdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

import mireto.chiyu.R;

public class PublishDetailActivity_ViewBinding<T extends PublishDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the send view's listener; the same applies to the title view
   * held below.
   */
  private View view2131298353;

  private View view2131297805;

  public PublishDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.easylayout = Utils.findRequiredViewAsType(source, R.id.easylayout, "field 'easylayout'", EasyRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131298353 = view;
    // Both click listeners call the same onViewClicked, so the activity must tell the send view
    // and the title area apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title, "method 'onViewClicked'");
    view2131297805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here rather than touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvComment = null;
    target.easylayout = null;
    target.etComment = null;
    target.tvSend = null;

    // Removing the listeners drops the anonymous listeners, which capture target, so the views no
    // longer reference the activity.
    view2131298353.setOnClickListener(null);
    view2131298353 = null;
    view2131297805.setOnClickListener(null);
    view2131297805 = null;

    this.target = null;
  }
}

/*
 * Looks up the comment screen's views in a source view and assigns them to the activity's fields.
 * Clicks on the back and publish buttons both go to the shared onViewClicked(View), which tells
 * them apart by view id. unbind clears the fields, removes both listeners and drops the target,
 * and a second call throws.
 */
package mireto.chiyu.activity.yingxiao.publish_comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.AnFQNumEditText;

public class PublishGoodCommentActivity_ViewBinding<T extends PublishGoodCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept in the binder so unbind can still remove this listener after the target's field is
   * nulled.
   */
  private View ivBackView;

  /**
   * Same role as ivBackView, for the publish button.
   */
  private View publishBtnView;

  @UiThread
  public PublishGoodCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.publishEditext = Utils.findRequiredViewAsType(source, R.id.publish_editext, "field 'publishEditext'", AnFQNumEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_publish_img, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtn' and method 'onViewClicked'");
    target.publishBtn = Utils.castView(view, R.id.publish_btn, "field 'publishBtn'", Button.class);
    publishBtnView = view;
    // Debounced like the back button, so a rapid double tap on publish does not start the publish
    // chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since target is set to null as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.publishEditext = null;
    target.recyclerView = null;
    target.publishBtn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;

    this.target = null;
  }
}

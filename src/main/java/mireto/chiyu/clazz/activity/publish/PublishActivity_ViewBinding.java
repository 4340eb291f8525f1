/*
 * Looks up the publish screen's views by id in the source view and assigns them to the activity's
 * package-visible fields. Clicks on the shop button, cancel, publish, the image RecyclerView and
 * the back icon are routed to onViewClicked through ButterKnife's debouncing listener. unbind
 * reverses this by clearing the fields, listeners and target, and a second unbind call throws.
 */
package mireto.chiyu.clazz.activity.publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;
import mireto.chiyu.view.AnFQNumEditText;

/**
 * <des>
 *     发表页面
 * </des>
 */

public class PublishActivity_ViewBinding<T extends PublishActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * These references exist so unbind can remove each click listener. iv_back has no field on the
   * activity, so ivBackView is the only reference to it.
   */
  private View publishShopBtnView;
  private View tvPublishCancelView;
  private View tvPublishView;
  private View rvPublishImgView;
  private View ivBackView;

  /**
   * Each findRequired call throws if the id is missing from the layout, and castView throws if the
   * view has the wrong type; the quoted description goes into the message. The local view is
   * reused so that each listener is set right after its view is found.
   */
  public PublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.publishShopBtn = Utils.castView(view = Utils.findRequiredView(source, R.id.publish_shop_btn, "field 'publishShopBtn' and method 'onViewClicked'"), R.id.publish_shop_btn, "field 'publishShopBtn'", Button.class);
    publishShopBtnView = view;
    // DebouncingOnClickListener ignores clicks that follow one another too closely, which limits
    // double submits from the publish controls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.publishShopHint = Utils.findRequiredViewAsType(source, R.id.publish_shop_hint, "field 'publishShopHint'", TextView.class);
    target.publishTitleCourse = Utils.findRequiredViewAsType(source, R.id.publish_title_course, "field 'publishTitleCourse'", RelativeLayout.class);
    target.publishTitleShop = Utils.findRequiredViewAsType(source, R.id.publish_title_shop, "field 'publishTitleShop'", RelativeLayout.class);
    target.tvPublishCancel = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_publish_cancel, "field 'tvPublishCancel' and method 'onViewClicked'"), R.id.tv_publish_cancel, "field 'tvPublishCancel'", TextView.class);
    tvPublishCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPublish = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'"), R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.afetPublish = Utils.findRequiredViewAsType(source, R.id.afet_publish, "field 'afetPublish'", AnFQNumEditText.class);
    target.rvPublishImg = Utils.castView(view = Utils.findRequiredView(source, R.id.rv_publish_img, "field 'rvPublishImg' and method 'onViewClicked'"), R.id.rv_publish_img, "field 'rvPublishImg'", RecyclerView.class);
    rvPublishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back is looked up only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled only after the fields and listeners are cleared, so any later call
    // stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.publishShopBtn = null;
    target.publishShopHint = null;
    target.publishTitleCourse = null;
    target.publishTitleShop = null;
    target.tvPublishCancel = null;
    target.tvPublish = null;
    target.afetPublish = null;
    target.rvPublishImg = null;

    publishShopBtnView.setOnClickListener(null);
    publishShopBtnView = null;
    tvPublishCancelView.setOnClickListener(null);
    tvPublishCancelView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    rvPublishImgView.setOnClickListener(null);
    rvPublishImgView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}

/*
 * Connects ConfirmOrderActivity's annotated fields and click handler to the views of its layout,
 * and undoes that on unbind. The constructor finds each required view in the source view, casts it
 * to the field's type and stores it on the target. The back icon, the address row and the buy
 * button each get a debouncing listener that forwards to onViewClicked. Those three views are also
 * kept in fields so unbind can remove their listeners, and unbind clears every bound field so the
 * activity no longer holds its views.
 */
package mireto.chiyu.activity.yingxiao.confirm_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * This field and the next two hold the clickable views so unbind can detach their listeners.
   */
  private View view2131297070;

  private View view2131296352;

  private View view2131296753;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the layout lacks the
    // id; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131297070 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.peisongMethodTv = Utils.findRequiredViewAsType(source, R.id.peisong_method_tv, "field 'peisongMethodTv'", TextView.class);
    target.kuaidiMethodTv = Utils.findRequiredViewAsType(source, R.id.kuaidi_method_tv, "field 'kuaidiMethodTv'", TextView.class);
    target.jianshuTv = Utils.findRequiredViewAsType(source, R.id.jianshu_tv, "field 'jianshuTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.priceReadTv = Utils.findRequiredViewAsType(source, R.id.price_real_tv, "field 'priceReadTv'", TextView.class);
    target.youhuiquanName = Utils.findRequiredViewAsType(source, R.id.youhuiquan_name, "field 'youhuiquanName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_rl, "field 'address_rl' and method 'onViewClicked'");
    target.address_rl = Utils.castView(view, R.id.address_rl, "field 'address_rl'", RelativeLayout.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.tvConfirmJifen = Utils.findRequiredViewAsType(source, R.id.tv_confirm_jifen, "field 'tvConfirmJifen'", TextView.class);
    // The buy button has no field, only a click listener, so it is stored only so that unbind can
    // detach that listener.
    view = Utils.findRequiredView(source, R.id.enter_buy_bt, "method 'onViewClicked'");
    view2131296753 = view;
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
    // A second call to unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.userHeadImg = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.recyclerView = null;
    target.peisongMethodTv = null;
    target.kuaidiMethodTv = null;
    target.jianshuTv = null;
    target.priceTv = null;
    target.priceReadTv = null;
    target.youhuiquanName = null;
    target.address_rl = null;
    target.frameLayout = null;
    target.tvConfirmJifen = null;

    // Each listener is removed before its view reference is dropped, so these views stop calling
    // into the activity.
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;

    this.target = null;
  }
}

/*
 * Wires the five view fields of an OrderHolderCourse to views inside one course row, and later
 * releases them. The constructor looks up each id under source and casts it to the declared type;
 * the quoted field name labels any lookup error. unbind sets those fields and the stored target to
 * null.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class OrderCourseAdapter$OrderHolderCourse_ViewBinding<T extends OrderCourseAdapter.OrderHolderCourse> implements Unbinder {
  protected T target;

  public OrderCourseAdapter$OrderHolderCourse_ViewBinding(T target, View source) {
    this.target = target;

    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_Image, "field 'orderImage'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderTitme = Utils.findRequiredViewAsType(source, R.id.tv_order_titme, "field 'tvOrderTitme'", TextView.class);
    target.rlCourseLive = Utils.findRequiredViewAsType(source, R.id.rl_course_live, "field 'rlCourseLive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderImage = null;
    target.tvOrderTitle = null;
    target.tvOrderMoney = null;
    target.tvOrderTitme = null;
    target.rlCourseLive = null;

    this.target = null;
  }
}

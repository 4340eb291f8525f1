/*
 * Binds one coupon row for UseCouponActivity's adapter. The constructor finds seven views by id in
 * the row layout and assigns them to the RecordViewHolder's fields, failing if any view is missing
 * or of the wrong type. unbind nulls those fields and drops the holder; a second call throws
 * IllegalStateException because target is already null.
 */
package mireto.chiyu.activity.coursedetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mireto.chiyu.R;

public class UseCouponActivity$UseCouponAdpater$RecordViewHolder_ViewBinding<T extends UseCouponActivity.UseCouponAdpater.RecordViewHolder> implements Unbinder {
  protected T target;

  public UseCouponActivity$UseCouponAdpater$RecordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType puts the quoted field description into its exception message when the
    // id is absent from the row, which identifies the broken binding.
    target.tvRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_money, "field 'tvRecordMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.rlCoupons = Utils.findRequiredViewAsType(source, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    target.tvStates = Utils.findRequiredViewAsType(source, R.id.tv_states, "field 'tvStates'", TextView.class);
    target.llCoupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'llCoupons'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecordMoney = null;
    target.tvMoney = null;
    target.tvNumber = null;
    target.tvData = null;
    target.rlCoupons = null;
    target.tvStates = null;
    target.llCoupons = null;

    this.target = null;
  }
}

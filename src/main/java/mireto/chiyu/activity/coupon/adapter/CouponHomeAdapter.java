/*
 * Binds a CouponEntity to each item_coupon_all row: an enlarged amount, the minimum-spend line,
 * the description and a state button whose taps reach the adapter's item-child click listener.
 */
package mireto.chiyu.activity.coupon.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.entity.CouponEntity;
import mireto.chiyu.utils.SpanUtils;

public class CouponHomeAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public CouponHomeAdapter() {
        super(R.layout.item_coupon_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        helper.setText(R.id.tv_money, new SpanUtils().append(String.valueOf(
                item.getAmount())).setFontSize(35, true).create())
                .setText(R.id.tv_requirement, String.format("满%1$s元可用", item.getLimitAmount()))
                .setText(R.id.tv_desc, item.getInfo())
                .addOnClickListener(R.id.tv_state);
        TextView text = helper.getView(R.id.tv_state);
        // Only status 0 shows 立即领取 ("claim now"); every other value shows 已领取 ("claimed"), and
        // setting it on each bind overwrites text left on a recycled row.
        if (item.getStatus() == 0) {
            text.setText("立即领取");
        } else {
            text.setText("已领取");
        }
    }
}

/*
 * Binds a CouponEntity to each item_coupon_head row with its plain amount, minimum-spend line and
 * description; taps on the receive icon reach the item-child click listener.
 */
package mireto.chiyu.activity.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.entity.CouponEntity;

public class CouponHomeHeadAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public CouponHomeHeadAdapter() {
        super(R.layout.item_coupon_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        // An amount of 50 with limit 200 shows "50" and "满200元可用".
        helper.setText(R.id.tv_money, String.valueOf(item.getAmount()))
                .setText(R.id.tv_requirement, String.format("满%1$s元可用", item.getLimitAmount()))
                .setText(R.id.tv_desc, item.getInfo())
                .addOnClickListener(R.id.iv_receive);
    }
}

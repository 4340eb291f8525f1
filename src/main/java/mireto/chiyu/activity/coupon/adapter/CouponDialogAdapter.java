/*
 * Fills each item_dialog_coupon row from a CouponEntity with its money value and spend threshold.
 */
package mireto.chiyu.activity.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.entity.CouponEntity;

public class CouponDialogAdapter extends BaseQuickAdapter<CouponEntity, BaseViewHolder> {
    public CouponDialogAdapter() {
        super(R.layout.item_dialog_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        // With money 10 and requirement 100 the views read "10/" and "元\n[满100可用]", so the
        // threshold sits on its own line.
        helper.setText(R.id.tv_money, String.format("%1$s/", item.getMoney()))
                .setText(R.id.tv_desc, String.format("元\n[满%1$s可用]", item.getRequirement()));
    }
}

/*
 * Binds coupon rows for a layout chosen by the caller, filling in the amount, the threshold, the
 * code and the end time. It then picks the coupon block, the status label and the card background
 * from the coupon's status.
 */
package mireto.chiyu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MeCouPonsEntity;

public class CouponsMasterAdapter extends BaseQuickAdapter<MeCouPonsEntity.EntityBean.CouponListBean, BaseViewHolder> {
    public CouponsMasterAdapter(int layoutResId, List<MeCouPonsEntity.EntityBean.CouponListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeCouPonsEntity.EntityBean.CouponListBean item) {
        // The end time is shown in full here, unlike the date-only range in the selectable coupon
        // adapter.
        helper
                .setText(R.id.tv_record_money, "" + item.getAmount())
                .setText(R.id.tv_money, "" + item.getLimitAmount())
                .setText(R.id.tv_number, item.getCouponCode())
                .setText(R.id.tv_data, item.getEndTime());
        // The whole row registers for child clicks under id ll.
        helper.addOnClickListener(R.id.ll);
        // Statuses 1 and 5 show the amount block on the normal card; 2 shows its label on the used
        // card; 3, 4 and 6 share the expired card and differ only in label text. Each case sets
        // both the block and the label, because a recycled row may hold the other state.
        switch (item.getStatus()) {
            //status 根据时间判断的状态 1：未使用 2：已使用 3：已过期 4：已作废 5：未生效 6：冻结状态
            case 1://未使用
                helper
                        .setVisible(R.id.ll_coupons, true)
                        .setVisible(R.id.tv_states, false)
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons);
                break;
            case 2://设置已使用
                helper
                        .setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已使用")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_used);
                break;
            case 3://设置已过期
                helper
                        .setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已过期")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_expired);
                break;
            case 4://设置已作废
                helper
                        .setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已作废")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_expired);

                break;
            // Coupons that are not yet active look exactly like unused ones, with no status label.
            case 5://未生效
                helper
                        .setVisible(R.id.ll_coupons, true)
                        .setVisible(R.id.tv_states, false)
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons);
                break;
            case 6://设置已冻结
                helper
                        .setVisible(R.id.ll_coupons, false)
                        .setVisible(R.id.tv_states, true)
                        .setText(R.id.tv_states, "已冻结")
                        .setBackgroundRes(R.id.rl_coupons, R.drawable.coupons_expired);
                break;
        }
    }
}

/*
 * Binds coupon cards and, when type is not 0, lets the user tick usable ones while keeping a
 * running count and total amount. The count, the total and the ticked state per position live in
 * the adapter. They change only in the checkbox click handler, which then reports the new figures
 * to the listener if one is set.
 */
package mireto.chiyu.adapter;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MeCouPonsEntity;
import mireto.chiyu.utils.SpanUtils;

public class CouponsAdapter extends BaseQuickAdapter<MeCouPonsEntity.EntityBean.CouponListBean, BaseViewHolder> {

    private OnCardSelectedChangeListener mChangeListener;

    private int mSelectedCount;        // 选中的优惠券数量
    private double mTotalMoney;
    private int type = 0;
    /**
     * Ticked state is keyed by adapter position, so it follows the row rather than the coupon.
     */
    private SparseBooleanArray mCacheSelected = new SparseBooleanArray();

    public CouponsAdapter(List<MeCouPonsEntity.EntityBean.CouponListBean> list, int type) {
        super(R.layout.new_item_record, list);
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeCouPonsEntity.EntityBean.CouponListBean item) {
        // Start and end times keep only the text before the first space, which drops any time of
        // day; the card shows the available image only for status 1.
        helper
                .setText(R.id.tv_money, new SpanUtils().append("￥").setFontSize(15, true)
                        .append(String.valueOf(item.getAmount())).setFontSize(38, true).create())
                .setText(R.id.tv_requirement, String.format("满%1$s可立即使用", item.getLimitAmount()))
                .setText(R.id.tv_number, "编号: " + item.getCouponCode())
                .setText(R.id.tv_desc, item.getTitle())
                .setText(R.id.tv_time, String.format("%1$s - %2$s", item.getStartTime().split(" ")[0],
                        item.getEndTime().split(" ")[0]))
                .setImageResource(R.id.iv_card_bg, item.getStatus() == 1 ?
                        R.drawable.ic_coupon_card_available : R.drawable.ic_coupon_card_used);

        final CheckBox cbCheck = helper.getView(R.id.cb_check);
        // Type 0 hides the checkbox; any other type keeps the visibility the layout gives it.
        if (this.type == 0) {
            cbCheck.setVisibility(View.GONE);
        }
        cbCheck.setEnabled(item.getStatus() == 1);
        // Restores the stored tick for this position, so a recycled checkbox does not keep another
        // row's state.
        cbCheck.setChecked(mCacheSelected.get(helper.getAdapterPosition()));
        cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when the click arrives, so this is the new
                // state; ticking coupons of 10 and 5 gives count 2 and total 15, and unticking the
                // 10 leaves 1 and 5.
                boolean isChecked = cbCheck.isChecked();
                mSelectedCount += isChecked ? 1 : -1;
                mTotalMoney += isChecked ? item.getAmount() : -item.getAmount();
                mCacheSelected.put(helper.getAdapterPosition(), isChecked);

                if (mChangeListener != null) {
                    mChangeListener.onChanged(mSelectedCount, mTotalMoney);
                }
            }
        });
    }

    public void setCardSelectedChangeListener(OnCardSelectedChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }

    public interface OnCardSelectedChangeListener {
        void onChanged(int selectedCount, double totalMoney);
    }
}

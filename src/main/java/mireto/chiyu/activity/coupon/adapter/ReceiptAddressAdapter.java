/*
 * Renders each ReceiveAddreEntity as an item_receipt_address row with name, address, phone passed
 * through Utils.getPhone and a default marker; the edit and set-default areas report item-child
 * clicks.
 */
package mireto.chiyu.activity.coupon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.activity.address.entity.ReceiveAddreEntity;
import mireto.chiyu.utils.Utils;

public class ReceiptAddressAdapter extends BaseQuickAdapter<ReceiveAddreEntity, BaseViewHolder>{

    public ReceiptAddressAdapter() {
        super(R.layout.item_receipt_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveAddreEntity item) {
        // Only a status equal to "default" picks select_true; setting the image on every bind
        // clears a marker left on a recycled row.
        int def = R.drawable.select_false;
        if (item.status.equals("default")) {
            def = R.drawable.select_true;
        }

        helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_address, item.getAddress())
                .setText(R.id.tv_phone, Utils.getPhone(item.phone))
                .setImageResource(R.id.default_address_iv, def)
                .addOnClickListener(R.id.edit_address_ll)
                .addOnClickListener(R.id.default_address_ll);
    }
}

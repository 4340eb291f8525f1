package mireto.chiyu.activity.yingxiao.shop_detail.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One choice in the buy dialog: the item kind or one model. select 1 marks the chosen one (item
 * type 1).
 */
public class ShopDialogAdapterEntity implements MultiItemEntity {

    /**
     * Public fields, set directly by whoever builds the dialog choices.
     */
    public String name;
    public String id;
    public String orderId;
    public String statue;
    public String amount;
    public String sellAmount;
    public String select;

    @Override
    public int getItemType() {
        // Null or any value other than "1" gives type 0, the unchosen layout.
        return "1".equals(select) ? 1 : 0;
    }
}

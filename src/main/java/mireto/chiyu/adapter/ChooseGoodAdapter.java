/*
 * Binds option entries as one of two layouts picked by each entry's item type, writing the entry's
 * name into that layout's label.
 */
package mireto.chiyu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopDialogAdapterEntity;

/**
 * 选择商品  颜色  尺寸 栏目
 */
public class ChooseGoodAdapter extends BaseMultiItemQuickAdapter<ShopDialogAdapterEntity, BaseViewHolder> {
    public ChooseGoodAdapter(List<ShopDialogAdapterEntity> data) {
        super(data);
        // Types 0 and 1 get separate layouts, and each layout has its own label id that convert
        // must match.
        addItemType(0, R.layout.item_choose_good_type_false);
        addItemType(1, R.layout.item_choose_good_type_true);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopDialogAdapterEntity item) {
        switch (item.getItemType()) {
            // Default covers type 0 and every value except 1, so those rows use the label id of
            // the type 0 layout.
            default:
                helper.setText(R.id.color_checkbox_false, item.name);
                break;
            case 1:
                helper.setText(R.id.color_checkbox_true, item.name);
                break;
        }
    }
}

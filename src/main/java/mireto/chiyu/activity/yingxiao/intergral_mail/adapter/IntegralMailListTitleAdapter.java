/*
 * Shows commodity category titles in two styles: the layout for each bean is chosen by its
 * getItemType, mapped in the constructor with 0 to item_mail_title_false and 1 to
 * item_mail_title_true.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;

public class IntegralMailListTitleAdapter extends BaseMultiItemQuickAdapter<IntegralMailEntity.WebsiteCommodityListBean, BaseViewHolder> {
    public IntegralMailListTitleAdapter(List<IntegralMailEntity.WebsiteCommodityListBean> data) {
        super(data);
        addItemType(0, R.layout.item_mail_title_false);
        addItemType(1, R.layout.item_mail_title_true);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMailEntity.WebsiteCommodityListBean item) {
        // Each layout has its own text view id, so the id has to follow the item type; any type
        // other than 0 takes the second branch and its id.
        if (item.getItemType() == 0) {
            helper.setText(R.id.mail_title_false_tv, item.getName());
        } else {
            helper.setText(R.id.mail_title_true_tv, item.getName());
        }
    }
}

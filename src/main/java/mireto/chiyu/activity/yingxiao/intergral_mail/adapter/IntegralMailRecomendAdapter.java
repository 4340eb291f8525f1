/*
 * Binds one commodity of the second home grid into item_jifen_mall_recommend_item, the counterpart
 * of IntegralMailItemAdapter for CommodityDtoListTwoBean. convert loads the logo center-cropped
 * through GlidManageUtils and fills the title, purchase count, points price and current price.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;

public class IntegralMailRecomendAdapter extends BaseQuickAdapter<IntegralMailEntity.CommodityDtoListTwoBean, BaseViewHolder> {
    public IntegralMailRecomendAdapter(int layoutResId, List<IntegralMailEntity.CommodityDtoListTwoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMailEntity.CommodityDtoListTwoBean item) {
        ImageView recommendImage = helper.getView(R.id.recommendImage);
        GlidManageUtils.GlideCnterCrop(mContext, item.getLogo(), recommendImage);
        helper.setText(R.id.recommendTitle, item.getCourseName());
        // Each value is turned into a String, by String.valueOf or by concatenation with an empty
        // string, so setText always receives text.
        helper.setText(R.id.remain_number, String.valueOf(item.getPageBuycount()));
        helper.setText(R.id.jifen_number, String.valueOf(item.getIntegralPrice()));
        helper.setText(R.id.money_number, "" + item.getCurrentPrice());
    }
}

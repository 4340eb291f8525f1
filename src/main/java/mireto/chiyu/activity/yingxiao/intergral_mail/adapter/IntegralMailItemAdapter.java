/*
 * Binds one commodity of the first home grid into item_jifen_mall_item. BaseQuickAdapter calls
 * convert for each shown row; convert loads the logo center-cropped through GlidManageUtils and
 * fills the title, points price, purchase count and current price. IntegralMailHomeAdapter creates
 * it over recommendHotNearby and attaches the click handling.
 */
package mireto.chiyu.activity.yingxiao.intergral_mail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.intergral_mail.entity.IntegralMailEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;

public class IntegralMailItemAdapter extends BaseQuickAdapter<IntegralMailEntity.CommodityDtoListOneBean, BaseViewHolder> {


    public IntegralMailItemAdapter(int layoutResId, List<IntegralMailEntity.CommodityDtoListOneBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralMailEntity.CommodityDtoListOneBean item) {
        //赋值
        ImageView recommendImage = helper.getView(R.id.recommendImage);
        GlidManageUtils.GlideCnterCrop(mContext, item.getLogo(), recommendImage);
        helper.setText(R.id.recommendTitle, item.getCourseName());
        // These values reach setText unconverted, unlike IntegralMailRecomendAdapter, which turns
        // each one into a String first.
        helper.setText(R.id.jifen_number, item.getIntegralPrice());
        helper.setText(R.id.remain_number, item.getPageBuycount());
        helper.setText(R.id.money_number, item.getCurrentPrice());
    }

}

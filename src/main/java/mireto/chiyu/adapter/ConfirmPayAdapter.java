/*
 * Lists the items of an order on the confirm page, one fixed layout per item, showing the name, a
 * points price, the quantity and a logo loaded with Glide.
 */
package mireto.chiyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.shop_detail.entity.ShopOrderInfoEntity;

public class ConfirmPayAdapter extends BaseQuickAdapter<ShopOrderInfoEntity.EntityBean.CommodityDtoBean,BaseViewHolder> {
    public ConfirmPayAdapter(List<ShopOrderInfoEntity.EntityBean.CommodityDtoBean> data) {
        super(R.layout.item_confirm_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopOrderInfoEntity.EntityBean.CommodityDtoBean item) {
        ImageView goodsImg = helper.getView(R.id.goods_img);
        helper.setText(R.id.name_tv,item.getCourseName());
       // The price is shown in points, so an integral price of 300 reads as 300 followed by the
       // points suffix.
       helper.setText(R.id.price_tv,item.getIntegralPrice()+"积分");

        helper.setText(R.id.number_tv,"x "+item.getAmount());

        // The same placeholder is shown while the logo loads and again if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder);
        Glide.with(mContext)
                .load("https://www.edu-portal.example" + item.getLogo())
                .apply(options)
                .into(goodsImg);
    }
}

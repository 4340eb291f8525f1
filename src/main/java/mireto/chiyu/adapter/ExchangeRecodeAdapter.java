/*
 * Binds one row per exchange record: the points and money spent, the waybill and order numbers,
 * the course name, the pay time and a course logo loaded through Glide. The context passed to the
 * constructor is used only for those Glide requests. The two buttons are registered as child
 * clicks so the host can handle them.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.ExChangeRecordEntity;

public class ExchangeRecodeAdapter extends BaseQuickAdapter<ExChangeRecordEntity.EntityBean.RecordBean, BaseViewHolder> {
    private Context context;

    public ExchangeRecodeAdapter(Context context, List<ExChangeRecordEntity.EntityBean.RecordBean> record) {
        super(R.layout.item_exchange_recode, record);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExChangeRecordEntity.EntityBean.RecordBean item) {
        //商品图片
        ImageView good_img = (ImageView) helper.getView(R.id.goods_img);
        //商品名称
        TextView good_name = (TextView) helper.getView(R.id.good_name);
        //购买订单号
        TextView orderNumber = (TextView) helper.getView(R.id.order_number);

        // Builds the cost line from both amounts, e.g. 100 points and 9.9 give "- 100积分 - 9.9元".
        helper.setText(R.id.jifen_tv, "- " + item.getIntegralAmount() + "积分" + " - " + item.getSumMoney() + "元");
        //时间
        TextView time = (TextView) helper.getView(R.id.time);
        helper.setText(R.id.goods_number, "运单号：" + item.getWaybillNumber());
        //商品名称
        good_name.setText(item.getCourseName());
        time.setText(item.getPayTime());
        orderNumber.setText("订单号：" + item.getOrderNo());
        // The logo is loaded only when a path is present; otherwise the recycled ImageView is
        // cleared so it does not keep the previous row's image.
        if (null != item.getCourseLogo() && !item.getCourseLogo().isEmpty()) {
            // The logo value is appended to a fixed host prefix, so it is expected to be a path on
            // that site.
            String url = "https://www.course-site.example" + item.getCourseLogo();
            Glide.with(context)
                    .load(url)
                    .into(good_img);
        } else {
            Glide.with(context)
                    .load((String) null)
                    .into(good_img);
        }
        // These registrations let taps on the watch and review buttons reach the adapter's
        // item-child click listener with the row position.
        helper.addOnClickListener(R.id.watch_btn)
                .addOnClickListener(R.id.pingjia_btn);
    }
}

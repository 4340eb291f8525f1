/*
 * Binds one course card per entry: it loads the logo, writes name, price and purchase count, and
 * picks the free or paid price view by whether the current price is zero. A nonzero bargain count
 * shows the bargaining badge, and the sell type picks the Chinese tag text for recorded, live or
 * package courses.
 */
package mireto.chiyu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MyFreeEntity;

public class HomeFreeAdapter extends BaseQuickAdapter<MyFreeEntity.EntityBean, BaseViewHolder> {

    public HomeFreeAdapter(int layoutResId, List<MyFreeEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFreeEntity.EntityBean item) {
        ImageView iv = helper.getView(R.id.courseImage);

        // The logo is a relative path appended to the site host; a null or empty logo clears the
        // recycled image.
        if (item.getLogo() != null && !item.getLogo().isEmpty()) {
            Glide.with(mContext).load("https://www.courses.example" + item.getLogo()).into(iv);
        } else {
            Glide.with(mContext).load((String) null).into(iv);
        }
        // Exactly one of freePrice and currentPrice is visible: a price of exactly 0 shows the
        // free view, and any other value, negatives included, shows the priced view.
        helper.setText(R.id.titleText, item.getCourseName())
                .setText(R.id.Money, item.getCurrentPrice() + "")
                .setText(R.id.courseNum, item.getPageBuycount() + "")
                .setVisible(R.id.freePrice, item.getCurrentPrice() == 0)
                .setVisible(R.id.currentPrice, item.getCurrentPrice() != 0)
                .setVisible(R.id.iv_bargaining_course, item.getBargainCount() != 0);
        String sellType = item.getSellType();
        TextView tvType = helper.getView(R.id.tv_type_course);
        // The constant is on the left of equals, so a null sell type falls through all three
        // branches without throwing.
        if ("COURSE".equals(sellType)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("录播");
        } else if ("LIVE".equals(sellType)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("直播");
        } else if ("PACKAGE".equals(sellType)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("套餐");
        }
    }
}

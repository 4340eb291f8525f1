/*
 * Binds course rows for a BaseQuickAdapter, which owns the item list and view holder reuse. For
 * each CourseListBean it sets the title and purchase count, loads the logo from a fixed host, and
 * shows a price or a free block, a bargain badge, and a sell-type label.
 */
package mireto.chiyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseEntity;

public class CourseListAdapter extends BaseQuickAdapter<CourseEntity.EntityBean.CourseListBean, BaseViewHolder> {


    public CourseListAdapter(int layoutResId, List<CourseEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity.EntityBean.CourseListBean item) {
       // BaseViewHolder setters return the helper, so calls chain; the purchase count becomes text
       // through string concatenation.
       helper.setText(R.id.titleText, item.getCourseName()).
                setText(R.id.courseNum, item.getPageBuycount() + "");//购买人数
        ImageView killCourseImg = helper.getView(R.id.courseImage);
        // mContext comes from BaseQuickAdapter; the logo path is appended to the fixed host.
        Glide.with(mContext).load("https://www.course-site.example" + item.getLogo()).into(killCourseImg);
        double currentPrice = item.getCurrentPrice();
      // Zero or negative shows the free block; 19.9 shows the price block with "19.9".
      if (currentPrice == 0 || (currentPrice <= 0)) {
            helper.setVisible(R.id.currentPrice, false).setVisible(R.id.freePrice, true);
        } else {
            helper.setVisible(R.id.currentPrice, true).setVisible(R.id.freePrice, false).
                    setText(R.id.Money, currentPrice + "");
        }
        // The badge is visible only when at least one bargain exists.
        helper.setVisible(R.id.iv_bargaining_course, (item.getBargainCount() > 0));
        String sellType = item.getSellType();
        // The label is changed only for COURSE, LIVE and PACKAGE sell types.
        if ("COURSE".equals(sellType)) {
            helper.setVisible(R.id.tv_type_course, true).
                    setText(R.id.tv_type_course, "录播");
        } else if ("LIVE".equals(sellType)) {
            helper.setVisible(R.id.tv_type_course, true).
                    setText(R.id.tv_type_course, "直播");
        } else if ("PACKAGE".equals(sellType)) {
            helper.setVisible(R.id.tv_type_course, true).
                    setText(R.id.tv_type_course, "套餐");
        }
    }
}

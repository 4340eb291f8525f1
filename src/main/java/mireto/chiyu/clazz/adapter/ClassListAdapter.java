/*
 * Binds each class in a list with its title, a live time range, the current price or a free label
 * in its own color, a like count, the original price struck through, and a logo loaded by Glide.
 */
package mireto.chiyu.clazz.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassListEntity;

/**
 * Description:班级适配器
 */

public class ClassListAdapter extends BaseQuickAdapter<ClassListEntity.EntityBean.CourseListBean, BaseViewHolder> {


    public ClassListAdapter(int layoutResId, List<ClassListEntity.EntityBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassListEntity.EntityBean.CourseListBean item) {
        // The start and end times are joined with "~", for example "9:00~10:00".
        helper.setText(R.id.tv_class_list_title, item.getCourseName())
                .setText(R.id.tv_class_list_time, item.getLiveBeginTime() + "~" + item.getLiveEndTime())
                .setText(R.id.tv_class_list_newPrice, item.getCurrentPrice() == 0.00 ? "免费" : "¥" + item.getCurrentPrice())
                .setTextColor(R.id.tv_class_list_newPrice, item.getCurrentPrice() == 0.00 ? mContext.getResources().getColor(R.color.color_09) : mContext.getResources().getColor(R.color.color_ef343c))
                .setText(R.id.tv_class_list_like, item.getPageViewcount() + "人喜欢");


        TextView tv_class_list_oldPrice = helper.getView(R.id.tv_class_list_oldPrice);
        tv_class_list_oldPrice.setText("¥" + item.getSourcePrice());
        // setFlags replaces the paint's whole flag set with strike-through alone, rather than
        // adding to the existing flags.
        tv_class_list_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        ImageView iv_class_list = helper.getView(R.id.iv_class_list);
        // No placeholder is set, so the image stays empty until the logo loads.
        Glide.with(mContext).load("https://www.coursehub.example" + item.getLogo()).into(iv_class_list);

    }
}

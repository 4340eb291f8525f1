/*
 * Binds each CourseBean to a recommendation row with its logo, course name, buyer count and price,
 * styling the price differently for free and paid courses.
 */
package mireto.chiyu.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.bean.CourseBean;

/**
 * 推荐课程的适配器
 */

public class RecommendCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    RecommendCourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        ImageView imageView = helper.getView(R.id.recommendImage);
        // A null or empty logo path skips the request, so no URL is built from the bare site root.
        if (item.getLogo()!=null&&!item.getLogo().isEmpty()){
            Glide.with(mContext).load("https://www.coursesite.example"+item.getLogo()).into(imageView);
        }
        // A price of zero reads 免费 in color_09. Any other price is shown after ¥ in color_00.
        helper.setText(R.id.recommendTitle,item.getCourseName())
                .setText(R.id.recommend_studyNum,"学习人数："+item.getPageBuycount())
                .setText(R.id.recommend_money,item.getCurrentPrice()==0? "免费" :"¥"+item.getCurrentPrice())
                .setTextColor(R.id.recommend_money,item.getCurrentPrice()==0? mContext.getResources().getColor(R.color.color_09) :mContext.getResources().getColor(R.color.color_00));

        TextView textViewRecommendMoney = helper.getView(R.id.recommend_money);
        // Text size is given in raw pixels from dimension resources: x11 when free, x12 when paid.
        // It is set on every bind, so a recycled row never keeps the other size.
        if (item.getCurrentPrice()==0){
            textViewRecommendMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.x11));
        }else {
            textViewRecommendMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.x12));

        }
    }
}

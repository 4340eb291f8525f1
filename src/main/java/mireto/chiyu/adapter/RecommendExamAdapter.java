/*
 * Binds each recommended exam bean to a row showing its name, allowed attempts, question count,
 * learner count and price.
 */
package mireto.chiyu.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MyRecommendEntity;

public class RecommendExamAdapter extends BaseQuickAdapter<MyRecommendEntity.RecommendExamBean, BaseViewHolder> {
    public RecommendExamAdapter(int layoutResId, @Nullable List<MyRecommendEntity.RecommendExamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecommendEntity.RecommendExamBean item) {
        // A join frequency of 0 means no limit and shows 无限次; a frequency of 3 shows 可做次数：3. A
        // selling price of 0 shows 免费 in color_09, and any other price shows ¥ and the price in
        // color_00.
        helper.setText(R.id.tv_exam_name,item.getName())
                .setText(R.id.tv_doNum,item.getJoinFrequency() == 0 ? "可做次数：无限次" : "可做次数："+item.getJoinFrequency())
                .setText(R.id.tv_totalNum,"总题数："+item.getQstCount())
                .setText(R.id.tv_studyNum,item.getActualJoinNum()+"人已学习")
                .setText(R.id.tv_money,item.getSellingPrice()==0? "免费" :"¥"+item.getSellingPrice())
                .setTextColor(R.id.tv_money,item.getSellingPrice()==0? mContext.getResources().getColor(R.color.color_09) :mContext.getResources().getColor(R.color.color_00));

        TextView textView = helper.getView(R.id.tv_money);
        // Sizes are raw pixels from x12 for free and x14 for paid. Both branches set a size, so a
        // reused row never keeps the other one.
        if (item.getSellingPrice()==0){
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.x12));
        }else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.x14));

        }
    }
}

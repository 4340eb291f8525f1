/*
 * Fills each paper row of a test list through BaseQuickAdapter's convert with title, price,
 * participant count, question count and attempt limit, and shows a bargain marker when setBargain
 * has turned it on.
 */
package mireto.chiyu.test.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.TestListEntity;

public class TestListAdapter extends BaseQuickAdapter<TestListEntity.EntityBean.PaperListBean, BaseViewHolder> {

    private boolean isBargain;

    public TestListAdapter(int layoutResId, List<TestListEntity.EntityBean.PaperListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Redraws every row so the bargain marker follows the new flag at once.
     */
    public void setBargain(boolean bargain) {
        isBargain = bargain;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TestListEntity.EntityBean.PaperListBean item) {
        String type = item.getSellType();
        // Stays null for a sell type outside the five listed, and the title then reads "null--"
        // before the name.
        String selltype = null;
        if (TextUtils.equals(type, "examPackage")) {
            selltype = "考试套餐";
        } else if (TextUtils.equals(type, "passThrough")) {
            selltype = "闯关";
        } else if (TextUtils.equals(type, "practiceQuestion")) {
            selltype = "练习题库";
        } else if (TextUtils.equals(type, "examPaper")) {
            selltype = "试卷";
        } else if (TextUtils.equals(type, "examTimed")) {
            selltype = "定时试卷";
        }

        // The question count is hidden for packages and timed exams. A price of exactly 0.0 shows
        // "免费" in color_09, and any other price shows "￥" and the number, e.g. 12.5 gives "￥12.5",
        // in color_00. An attempt count of 0 reads as unlimited.
        helper.setVisible(R.id.tv_bargaining_test, isBargain)
                .setVisible(R.id.tv_all_topic, !TextUtils.equals(type, "examPackage") && !TextUtils.equals(type, "examTimed"))
        .setText(R.id.tv_money, item.getSellingPrice() == 0.0 ? "免费" : "￥" + item.getSellingPrice())
                .setTextColor(R.id.tv_money, item.getSellingPrice() == 0.0 ? mContext.getResources().getColor(R.color.color_09) : mContext.getResources().getColor(R.color.color_00))
        .setText(R.id.tv_all_people, "" + item.getJoinNum())
        .setText(R.id.tv_all_topic, "总题数：" + item.getQstCount())
        .setText(R.id.tv_title_test, selltype + "--" + item.getName())
        .setText(R.id.tv_number_test, item.getJoinFrequency() == 0 ? "可做次数：无限次" : "可做次数：" + item.getJoinFrequency());
    }
}

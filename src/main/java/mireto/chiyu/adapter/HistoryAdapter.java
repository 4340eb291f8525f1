/*
 * Fills one exam-history row per record. The record's sell type picks a Chinese label and decides
 * whether the score, full mark and jump button are shown. Name, date and scores are copied
 * straight into the row. The jump button is registered as a child click, so the hosting screen
 * handles it through the base adapter's item-child click listener.
 */
package mireto.chiyu.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.ExamHistoryEntity;

public class HistoryAdapter extends BaseQuickAdapter<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean, BaseViewHolder> {
    public HistoryAdapter(int layoutResId, List<ExamHistoryEntity.EntityBean.QueryPaperRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamHistoryEntity.EntityBean.QueryPaperRecordListBean item) {
        String sellType = item.getSellType();

        // Scores and the jump button stay visible unless a branch below clears this flag; practice
        // questions and unrecognised sell types hide them.
        boolean isVisible = true;
        String SellType = null;
        //考试套餐
        if (TextUtils.equals(sellType, "examPackage")) {
            SellType = "考试套餐";
            //闯关模拟
        } else if (TextUtils.equals(sellType, "passThrough")) {
            SellType = "闯关";
            //练习题库
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            SellType = "练习题库";
            isVisible = false;
            helper.setText(R.id.tt_time,"  做题时间：");
        } else if (TextUtils.equals(sellType, "examPaper")) {
            SellType = "试卷";
        } else {
            isVisible = false;
        }

        // Keeps the first ten characters of the update time, so updateTime must be non-null and at
        // least ten characters long.
        String passTime = item.getUpdateTime().substring(0, 10);
        helper.setText(R.id.tt_his_type, SellType)
                .setText(R.id.tt_sellType, item.getPaperName())
                .setText(R.id.tt_pass_time, passTime)
                .setText(R.id.tt_result, item.getUserScore() + "")
                .setText(R.id.tt_full_mark, item.getPaperScore() + "")
                .addOnClickListener(R.id.btn_jump)
                .setVisible(R.id.tt_result, isVisible)
                .setVisible(R.id.tt_result1, isVisible)
                .setVisible(R.id.tt_full_mark, isVisible)
                .setVisible(R.id.tt_full_mark1, isVisible)
                .setVisible(R.id.btn_jump, isVisible);
    }
}

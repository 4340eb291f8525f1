/*
 * Shows an answer card: one numbered cell per question, drawn in the filled style when the
 * question has any answer and in the plain style otherwise. Tapping a cell asks the hosting
 * PractiseActivity to scroll its pager to that question. The incoming list may hold group
 * questions whose sub-questions sit in getQueryQuestionList, and getCount flattens these into
 * myQuestionList. Binding reads only that flattened list, so each sub-question gets its own cell.
 * The context must be a PractiseActivity for the click cast to succeed.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.practise.PractiseActivity;
import mireto.chiyu.test.entity.bean.QuestionBean;

/**
 * des	答题卡
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {

    private Context mContext;
    private List<QuestionBean> queryQuestionList;  //原先的数据源
    private List<QuestionBean> myQuestionList;     //处理好的数据源

    public AnswerCardAdapter(Context mContext, List<QuestionBean> queryQuestionList) {
        this.mContext = mContext;
        this.myQuestionList = new ArrayList<>();
        this.queryQuestionList = queryQuestionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(mContext, R.layout.item_question_number, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Cell labels are one-based, so position 0 shows "1".
        holder.tv_qst_number.setText(position + 1 + "");

        // A question counts as done if its single answer is non-empty or if at least one of its
        // fill-in answers is non-empty; fills ["", "x"] mark it done.
        boolean isDo = false;       //记录答题卡中的题号 是否要设置已做 样式
        if (!TextUtils.isEmpty(myQuestionList.get(position).getUserAnswer())) {
            isDo = true;
        }
        if (myQuestionList.get(position).getUserFillList() != null && myQuestionList.get(position).getUserFillList().size() > 0) {
            for (int i = 0; i < myQuestionList.get(position).getUserFillList().size(); i++) {
                if (!TextUtils.isEmpty((String) myQuestionList.get(position).getUserFillList().get(i))) {
                    isDo = true;
                }
            }
        }

        if (isDo) {
            //需要设置 自己的答案 并且改变样式
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
        } else {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
        }

        // The listener captures this bind's position, which is the index into the flattened list,
        // and passes it to scrollToViewPager.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PractiseActivity) mContext).scrollToViewPager(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /**
     * Rebuilds myQuestionList from scratch on every call and returns its length. An entry with a
     * non-empty sub-question list contributes each sub-question in order, and any other entry
     * contributes itself. For example, three entries where the second holds four sub-questions
     * give 1 + 4 + 1 = 6 cells. Because getItemCount calls this, the flattened list is refreshed
     * whenever the item count is read.
     */
    public int getCount() {

        // Clearing first keeps repeated calls from appending the same questions again.
        if(myQuestionList.size() > 0){
            myQuestionList.clear();
        }

        int count = 0;
        for (int i = 0; i < queryQuestionList.size(); i++) {
            if (queryQuestionList.get(i).getQueryQuestionList() != null && queryQuestionList.get(i).getQueryQuestionList().size() > 0) {

                for (int j = 0; j < queryQuestionList.get(i).getQueryQuestionList().size(); j++) {
                    myQuestionList.add(queryQuestionList.get(i).getQueryQuestionList().get(j));
                    count++;
                }

            } else {
                myQuestionList.add(queryQuestionList.get(i));
                count++;
            }
        }

        return count;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_qst_number;

        public ViewHolder(View view) {
            super(view);

            tv_qst_number = (TextView) view.findViewById(R.id.tv_qst_number);
        }
    }
}

/*
 * Builds the grid of numbered answer-sheet cells for one question group, colours each cell by
 * whether it has been answered, and on a tap asks the hosting AnswerActivity to jump to that
 * question. questionType picks the mode: type 7 judges each entry by its fill-in blanks, type 4
 * runs all sub-questions of every entry as one numbered sequence, and any other type judges each
 * entry by its user answer. For type 4, getItemCount uses getCompCount and onBindViewHolder walks
 * the entries in the same order, so cell positions and sub-questions line up. The done flag is a
 * field that each bind sets before it colours the cell.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.entity.bean.QuestionBean;

public class ItemEndPagerAdapter extends RecyclerView.Adapter<ItemEndPagerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Selects the mode: 7 for fill-in entries, 4 for grouped sub-questions, anything else for
     * entries with a single answer.
     */
    private int questionType;
    private List<QuestionBean> qstMiddleList;
    /**
     * Group position, passed back unchanged to the activity on every tap.
     */
    private int qstPosition;
    /**
     * Scratch result for the row being bound. It is kept across binds, so every branch must set it
     * before the colour step reads it.
     */
    boolean isDone = false;

    /**
     * Keeps the caller's list reference, so changes to it show up after the next rebind.
     */
    public ItemEndPagerAdapter(Context context, List<QuestionBean> qstMiddleList,
                               int qstPosition, int questionType
    ) {
        this.mContext = context;
        this.qstMiddleList = qstMiddleList;
        this.qstPosition = qstPosition;
        this.questionType = questionType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_question_number, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Labels are 1-based, so position 0 shows "1".
        holder.tv_qst_number.setText((position + 1) + "");

        int questionNumber = position + 1;
        // The pager holds one page per entry, so a type 4 cell opens the page of its entry.
        int pageNumber = position + 1;

        if (questionType == 7) {
            // the flag is shared between rows, so start from "not answered"
            isDone = false;
            // A null or empty fill list leaves the entry not done. Any single non-empty blank
            // marks it done, e.g. blanks ["", "x"] give done.
            if (qstMiddleList.get(position).getUserFillList() != null &&
                    qstMiddleList.get(position).getUserFillList().size() > 0) {
                for (int i = 0; i < qstMiddleList.get(position).getUserFillList().size(); i++) {
                    if (qstMiddleList.get(position).getUserFillList().get(i) != null &&
                            !TextUtils.isEmpty(qstMiddleList.get(position).getUserFillList().get(i))) {
                        isDone = true;
                    }
                }
            }
        } else if (questionType == 4) {
            // Counts sub-questions entry by entry until the count reaches this cell's number.
            // Example: entries with 2 and 3 sub-questions and cell position 3 give questionNumber
            // 4, which matches i=1, j=1, so pageNumber becomes 2.
            int number = 0;
            for (int i = 0; i < qstMiddleList.size(); i++) {
                for (int j = 0; j < qstMiddleList.get(i).getQueryQuestionList().size(); j++) {
                    number = number + 1;
                    if (number == questionNumber) {
                        pageNumber = i + 1;
                        if (qstMiddleList.get(i).getQueryQuestionList().get(j).getQstType() == 7) {
                            isDone = false;
                            if (qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList() != null &&
                                    qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList().size() > 0) {
                                for (int x = 0; x < qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList().size(); x++) {
                                    // The first blank holding non-empty text marks the
                                    // sub-question as done and ends the loop.
                                    if (qstMiddleList.get(i).getQueryQuestionList().get(j).getFillList().size() > 0 &&
                                            qstMiddleList.get(i).getQueryQuestionList().get(j).getUserAnswer() != null) {
                                        // This value only holds until the blank check below. On
                                        // every pass that check sets the flag again from the
                                        // current blank.
                                        isDone = true;
                                    } else {
                                        isDone = false;
                                    }

                                    if (TextUtils.isEmpty(qstMiddleList.get(i).getQueryQuestionList().get(j).getUserFillList().get(x))) {
                                        isDone = false;
                                    } else {
                                        isDone = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            // The literal text "null" counts as unanswered, as do a null or empty
                            // answer.
                            if ("null".equals(qstMiddleList.get(i).getQueryQuestionList().get(j).getUserAnswer()) ||
                                    TextUtils.isEmpty(qstMiddleList.get(i).getQueryQuestionList().get(j).getUserAnswer())) {
                                isDone = false;
                            } else {
                                isDone = true;
                            }
                        }
                    }

                }
            }
        } else {
            // Same rule as for sub-questions: null, empty or the text "null" means not answered.
            if (qstMiddleList.get(position).getUserAnswer() == null ||
                    "null".equals(qstMiddleList.get(position).getUserAnswer()) ||
                    TextUtils.isEmpty(qstMiddleList.get(position).getUserAnswer())) {
                isDone = false;
            } else {
                isDone = true;
            }
        }
        // Answered cells get white text on the "do" shape. All other cells get black text on the
        // "undo" shape.
        if (isDone) {
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);

        } else {
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
        }

        // Passes the group position and the 1-based page number. The context must be an
        // AnswerActivity, otherwise the cast throws.
        final int finalPageNumber = pageNumber;
        // The listener is set again on each bind, so a recycled holder always opens the page of
        // its current cell.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AnswerActivity) mContext).scrollToViewPager(qstPosition, finalPageNumber);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For type 4 there is one cell per sub-question, not one per entry.
        return questionType == 4 ? getCompCount() : qstMiddleList.size();
    }

    /**
     * Sums the sub-questions of every entry, or 0 for an empty list.
     */
    private int getCompCount() {
        int count = 0;
        for (int i = 0; i < qstMiddleList.size(); i++) {
            // Every entry must have a non-null sub-question list, or this sum fails.
            count += qstMiddleList.get(i).getQueryQuestionList().size();
        }
        return count;
    }

    /**
     * Caches the number view so that binding does not search the row again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = (TextView) itemView.findViewById(R.id.tv_qst_number);
        }
    }
}

/*
 * Builds the numbered answer-sheet grid for ordered practice. A cell is marked done when its
 * question id appears in a comma-separated list of answered ids. The constructor splits that list
 * once, and each bind looks up the cell's id from mNumber. Tapping a cell asks the hosting
 * PractiseOrderActivity to show that 0-based position.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.practise_order.PractiseOrderActivity;

public class PracOrderEndAdapter extends RecyclerView.Adapter<PracOrderEndAdapter.ViewHolder> {
    private Context mContext;
    /**
     * One question id per cell, in grid order.
     */
    private ArrayList<String> mNumber;
    private String userQUestions;
    private String state;
    private final ArrayList splits;

    public PracOrderEndAdapter(Context context, ArrayList<String> number, String userQUestions, String state
    ) {
        this.mContext = context;
        this.mNumber = number;
        this.userQUestions = userQUestions;
        this.state = state;
        // userQUestions must not be null. For example "12,15" becomes ["12", "15"]. Ids match only
        // as exact strings, so "12, 15" would store " 15" with a leading space.
        String [] str=userQUestions.split(",");
        splits = new ArrayList<String>(Arrays.asList(str));

    }



    /**
     * Kept across binds rather than reset for each row.
     */
    boolean  isDone = false;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_question_number, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tv_qst_number.setText((position + 1) + "");
            // A non-empty state skips the id lookup altogether.
            if (state!=null&&!state.isEmpty()) {
                if(state=="no"){
                    isDone=false;
                }
            } else {
                // Example: answered list "3,7" with mNumber ["3", "5", "7"] marks cells 1 and 3 as
                // done.
                isDone = splits.contains(mNumber.get(position));
            }

        if (isDone) {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_do);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.White));
        } else {
            holder.tv_qst_number.setBackgroundResource(R.drawable.shape_qst_number_undo);
            holder.tv_qst_number.setTextColor(mContext.getResources().getColor(R.color.Black));
        }



        // The context must be a PractiseOrderActivity, or the cast throws when the cell is tapped.
        holder.tv_qst_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PractiseOrderActivity) mContext).scrollToViewPager(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mNumber.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_qst_number;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_qst_number = (TextView) itemView.findViewById(R.id.tv_qst_number);
        }
    }
}

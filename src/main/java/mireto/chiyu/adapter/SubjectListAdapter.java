/*
 * Shows a list of subject name strings in item_text_professional rows and marks one chosen index
 * with a white background; all other rows use color_ff. The chosen index starts at 0 and changes
 * only through setCheck, which refreshes every visible row.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;

public class SubjectListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> subjectList;
    private int checkPosition=0;

    public SubjectListAdapter(Context mContext, List<String> subjectList) {
        this.mContext = mContext;
        this.subjectList = subjectList;
    }

    @Override
    public int getCount() {

        // The size is read directly, so the list given to the constructor must be non-null.
        return subjectList.size() ;
    }

    @Override
    public Object getItem(int position) {

        return subjectList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_text_professional, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_course_professional.setText(subjectList.get(position));

        // Both branches set a color, so a reused row that was selected loses the white background
        // when it shows another subject.
        if (position == checkPosition){
            vh.rl_screen_item.setBackgroundColor(mContext.getResources().getColor(R.color.White));
        }else {
            vh.rl_screen_item.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff));
        }

        return convertView;
    }

    /**
     * Looks up the two views once per inflated row, and getView reuses it through the row's tag.
     */
    class ViewHolder {
        TextView tv_course_professional;
        RelativeLayout rl_screen_item;

        public ViewHolder(View convertView) {
            this.tv_course_professional = convertView.findViewById(R.id.tv_course_professional);
            this.rl_screen_item = convertView.findViewById(R.id.rl_screen_item);
        }
    }

    /**
     * Stores the index without a range check and rebinds the visible rows. For example,
     * setCheck(2) makes the third row white and the others color_ff.
     */
    public void setCheck(int fromWhere) {
        checkPosition = fromWhere;
        notifyDataSetChanged();
    }
}

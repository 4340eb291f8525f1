/*
 * Shows a list of plain strings as sort options and highlights one chosen row by its text color.
 * checkPosition starts at 0, so the first row is highlighted until setCheck moves it. setCheck
 * stores the new index and calls notifyDataSetChanged so every visible row rebinds.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;

public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> strings;
    private int checkPosition = 0;

    public SortAdapter(Context mContext, List<String> strings) {
        this.mContext = mContext;
        this.strings = strings;
    }

    @Override
    public int getCount() {

        // A null list gives no rows. getItem and getView read the list directly.
        return strings == null ? 0 : strings.size();
    }

    @Override
    public Object getItem(int position) {

        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_text_bygone, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_course_professional.setText(strings.get(position));

        // Both branches set a color, so a recycled row that was highlighted returns to color_33.
        // An index outside the list highlights nothing.
        if (position == checkPosition){
            vh.tv_course_professional.setTextColor(mContext.getResources().getColor(R.color.color_53));
        }else {
            vh.tv_course_professional.setTextColor(mContext.getResources().getColor(R.color.color_33));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_course_professional;


        public ViewHolder(View convertView) {
            this.tv_course_professional = convertView.findViewById(R.id.tv_course_professional);
        }
    }

    /**
     * There is no range check. For example, setCheck(5) on three items leaves every row in
     * color_33.
     */
    public void setCheck(int fromWhere) {
        checkPosition = fromWhere;
        notifyDataSetChanged();
    }
}

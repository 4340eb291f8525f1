/*
 * Supplies the tags of a flow-layout filter: each string becomes a freshly inflated tag view, and
 * the selection callbacks switch it between a highlighted style with a check icon and a plain one.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import mireto.chiyu.R;

/**
 * Description: 筛选适配器
 */
public class ConditionAdapter extends TagAdapter<String> {
    private Context mContext;

    public ConditionAdapter(Context context, List<String> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Nothing is recycled here: each call inflates a new view and stores its holder in the
        // tag, and both selection callbacks read it back from there.
        View view = View.inflate(mContext, R.layout.item_condition, null);
        ViewHolder holder = new ViewHolder(view);
        holder.tv_string.setText(s);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        // Selected style: highlighted background, color_53 text and a visible check icon.
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_53));
        holder.iv_green.setVisibility(View.VISIBLE);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        // Unselected reverses each change, using GONE so the hidden check icon takes no space.
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
        holder.iv_green.setVisibility(View.GONE);
    }

    class ViewHolder {
        TextView tv_string;
        ImageView iv_green;

        public ViewHolder(View view) {
            tv_string = (TextView) view.findViewById(R.id.tv_string);
            iv_green = (ImageView) view.findViewById(R.id.iv_green);
        }
    }
}

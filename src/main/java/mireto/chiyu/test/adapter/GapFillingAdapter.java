/*
 * Builds one row per blank of a fill-in question: a "(n)" label followed by an EditText added in
 * code. The EditText is prefilled with the user's stored answer for that blank when one exists.
 * ComprehensiveOrderAdapter fetches rows directly through getView and reads the public ViewHolder
 * from each row's tag to attach its own text watcher to et_opt_content.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.Utils;

/**
 * des	填空适配器
 */
public class GapFillingAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> fillList;
    private QuestionBean qstMiddleListBean;

    /**
     * Holds the holder of the row most recently passed through getView; every call overwrites it.
     */
    private ViewHolder viewHolder;

    public GapFillingAdapter(Context mContext, QuestionBean qstMiddleListBean) {
        this.mContext = mContext;
        this.qstMiddleListBean = qstMiddleListBean;
        // The fill list is cast to a list of strings, so each entry must be a String.
        this.fillList = (List<String>) qstMiddleListBean.getFillList();
    }

    @Override
    public int getCount() {
        return fillList.size();
    }

    @Override
    public Object getItem(int position) {
        return fillList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_gap_filling, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_order = (TextView) convertView.findViewById(R.id.tv_order);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            // 代码的方式 添加editText
            viewHolder.et_opt_content = new EditText(mContext);
            viewHolder.et_opt_content.setMinWidth(Utils.dp2px(150));

            viewHolder.et_opt_content.setTextSize(13);
            viewHolder.et_opt_content.setTextColor(mContext.getResources().getColor(R.color.color_66));
            viewHolder.et_opt_content.setGravity(Gravity.CENTER_HORIZONTAL);

            viewHolder.ll_item.addView(viewHolder.et_opt_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Labels are one-based and in parentheses, so position 2 shows "(3)".
        viewHolder.tv_order.setText("(" + (position + 1) + ")");
        // There may be fewer stored answers than blanks; for example, three blanks with answers
        // ["x"] prefill only the first blank and set nothing on the other two.
        if (qstMiddleListBean.getUserFillList() != null && qstMiddleListBean.getUserFillList().size() > 0) {
            // 说明有答案
            if (position < qstMiddleListBean.getUserFillList().size()) {
                // 用户答案的数量可能少于填空数量，防止数组越界
                viewHolder.et_opt_content.setText((String) qstMiddleListBean.getUserFillList().get(position));
                LogUtil.e("答案==" + (String) qstMiddleListBean.getUserFillList().get(position));

            }

        }

        return convertView;
    }

    /**
     * Public so callers can reach the input field through the row's tag.
     */
    public class ViewHolder {
        public TextView tv_order;
        public LinearLayout ll_item;
        public EditText et_opt_content;
    }
}

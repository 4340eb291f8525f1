/*
 * Feeds a ListView with at most five test papers. The type string picks the source: "lvTestHot"
 * for the hot list, "lvTestNew" for the new list. The constructor stores the single list it is
 * given under both element types, and only the field that matches type is ever read. Each row
 * shows the paper's sell type as a label joined to its name. Hot rows also show a rank badge, and
 * new rows show an image in its place. Any other type string gives zero rows.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.TestFragmnetEntity;

public class LvTestHotAdapter extends BaseAdapter {
    List<TestFragmnetEntity.EntityBean.HotPaperListBean> hotPaperList;
    List<TestFragmnetEntity.EntityBean.NewPaperListBean> newPagerList;
    Context mContext;
    String type;
    /**
     * Reused by every row. The final else in each chain resets it, so a label never carries over
     * from an earlier row.
     */
    String sellTypeString = "";

    /**
     * Both casts are unchecked, so the element type is only checked when a row reads an item from
     * the field that matches type.
     */
    public LvTestHotAdapter(Context context, List<?> hotPaperList, String type) {
        mContext = context;
        this.hotPaperList = (List<TestFragmnetEntity.EntityBean.HotPaperListBean>) hotPaperList;
        this.newPagerList = (List<TestFragmnetEntity.EntityBean.NewPaperListBean>) hotPaperList;
        this.type = type;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (TextUtils.equals(type, "lvTestHot")) {
            if (hotPaperList != null) {
                // The row count is capped at five, e.g. 8 papers give 5 rows and 3 papers give 3.
                count = hotPaperList.size() < 5 ? hotPaperList.size() : 5;
            }
        } else if (TextUtils.equals(type, "lvTestNew")) {
            if (newPagerList != null) {
                count = newPagerList.size() < 5 ? newPagerList.size() : 5;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the paper itself.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Inflates a row and its holder only when there is no recycled view. Otherwise it reuses
        // the holder kept in the view's tag.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_lv_test, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        if (TextUtils.equals(type, "lvTestHot")) {
            viewHolder.tvTestText.setVisibility(View.VISIBLE);
            viewHolder.ivTestImage.setVisibility(View.GONE);

            String sellType = hotPaperList.get(position).getSellType();

            // Maps the known sell types to display labels. An unknown or null type gives an empty
            // label, so the row reads "----" followed by the name.
            if (TextUtils.equals(sellType, "examPackage")) {
                sellTypeString = "考试套餐";
            } else if (TextUtils.equals(sellType, "passThrough")) {
                sellTypeString = "闯关";
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                sellTypeString = "练习题库";
            } else if (TextUtils.equals(sellType, "examPaper")) {
                sellTypeString = "试卷";
            } else if (TextUtils.equals(sellType, "examTimed")) {
                sellTypeString = "定时试卷";
            } else {
                sellTypeString = "";
            }
            // Positions 0 and 1 each get their own badge background. Every later position shares a
            // third background and shows position + 1, e.g. position 4 shows "5".
            if (position == 0) {
                viewHolder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot1);
                viewHolder.tvTestText.setText("1");
                viewHolder.tvTestText.setTextColor(0xffffffff);
            } else if (position == 1) {
                viewHolder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot2);
                viewHolder.tvTestText.setText("2");
                viewHolder.tvTestText.setTextColor(0xffffffff);

            } else {
                viewHolder.tvTestText.setBackgroundResource(R.drawable.lv_test_hot_adapter_hot3);
                viewHolder.tvTestText.setText(String.valueOf(position + 1));
                viewHolder.tvTestText.setTextColor(0xffffffff);
            }

            viewHolder.tvTestName.setText(sellTypeString + "----" + hotPaperList.get(position).getName());

        } else if (TextUtils.equals(type, "lvTestNew")) {
            // New rows swap the rank text for the image and show no rank.
            viewHolder.tvTestText.setVisibility(View.GONE);
            viewHolder.ivTestImage.setVisibility(View.VISIBLE);

            String sellType = newPagerList.get(position).getSellType();
            if (TextUtils.equals(sellType, "examPackage")) {
                sellTypeString = "考试套餐";
            } else if (TextUtils.equals(sellType, "passThrough")) {
                sellTypeString = "闯关";
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                sellTypeString = "练习题库";
            } else if (TextUtils.equals(sellType, "examPaper")) {
                sellTypeString = "试卷";
            } else if (TextUtils.equals(sellType, "examTimed")) {
                sellTypeString = "定时试卷";
            } else {
                sellTypeString = "";
            }

            viewHolder.tvTestName.setText(sellTypeString + "----" + newPagerList.get(position).getName());
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_test_text)
        TextView tvTestText;
        @BindView(R.id.iv_test_image)
        ImageView ivTestImage;
        @BindView(R.id.tv_test_name)
        TextView tvTestName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

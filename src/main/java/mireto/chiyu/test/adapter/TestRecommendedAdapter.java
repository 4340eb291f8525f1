/*
 * Shows recommended papers as rows whose title joins sell type label and name, together with
 * participants, attempt limit, question count and price. Tapping a row opens the detail screen for
 * that paper. getView recycles rows through a TestViewHolder kept in the tag and sets a new click
 * listener on each bind, so the listener carries the id of the paper currently shown.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.entity.TestDetailsEntity;

public class TestRecommendedAdapter extends BaseAdapter {
    private Context mContext;
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;

    public TestRecommendedAdapter(Context context, List<TestDetailsEntity.EntityBean.RecommendPaperListBean> list) {
        this.mContext = context;
        this.recommendPaperList = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called with it.
        return recommendPaperList == null ? 0 : recommendPaperList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the paper bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Stays null when the sell type matches none of the five known values, and the title then
        // starts with "null--".
        String selltype = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.test_fragment_adpater, null);
            convertView.setTag(new TestViewHolder(convertView));
        }
        TestViewHolder viewHolder = (TestViewHolder) convertView.getTag();
        String sellType = recommendPaperList.get(position).getSellType();
        // For example, "examTimed" maps to "定时试卷", so a timed paper named X is titled "定时试卷--X".
        if (TextUtils.equals(sellType, "examPackage")) {
            selltype = "考试套餐";
        } else if (TextUtils.equals(sellType, "passThrough")) {
            selltype = "闯关";
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            selltype = "练习题库";
        } else if (TextUtils.equals(sellType, "examPaper")) {
            selltype = "试卷";
        } else if (TextUtils.equals(sellType, "examTimed")) {
            selltype = "定时试卷";
        }
        viewHolder.tvTitleTest.setText(selltype+ "--"+recommendPaperList.get(position).getName());
        viewHolder.tvAllPeople.setText(String.valueOf(recommendPaperList.get(position).getJoinNum()));
        // An attempt count of 0 means unlimited; otherwise, for example, 5 shows "可做次数：5".
        viewHolder.tvNumberTest.setText(recommendPaperList.get(position).getJoinFrequency() == 0 ? "可做次数：无限次" : "可做次数：" + recommendPaperList.get(position).getJoinFrequency());
        viewHolder.tvAllTopic.setText("总题数：" + recommendPaperList.get(position).getQstCount());
        // A price of exactly 0.0 shows "免费" in color_09; anything else shows "￥" and the price,
        // e.g. 9.9 gives "￥9.9", in color_00.
        viewHolder.tvMoney.setText(recommendPaperList.get(position).getSellingPrice() == 0.0 ? "免费" : "￥" + recommendPaperList.get(position).getSellingPrice());
        viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(recommendPaperList.get(position).getSellingPrice() == 0.0 ? R.color.color_09 : R.color.color_00));

        // Captured per bind so the listener opens this row's paper even after the view is recycled
        // for another position.
        final int id = recommendPaperList.get(position).getId();
        viewHolder.rlRelativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, TestDetailsActivity.class);
                // The detail screen receives the paper id under the key "memberPaperId".
                intent.putExtra("memberPaperId", id);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class TestViewHolder {
        @BindView(R.id.tv_title_test)
        TextView tvTitleTest;
        @BindView(R.id.tv_number_test)
        TextView tvNumberTest;
        @BindView(R.id.tv_all_topic)
        TextView tvAllTopic;
        @BindView(R.id.tv_all_people)
        TextView tvAllPeople;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.rl_relativelayout)
        RelativeLayout rlRelativelayout;

        TestViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists the papers of a test's details as rows showing name, sell type label, attempt limit and
 * question count. getView recycles rows through a ViewHolderContent kept in the tag and sets a
 * click listener on each row's container. On a click the user must be logged in (Constants.ID
 * above 0) and have hasVip or isOk, or a toast is shown instead. ContentItemlistener then chooses
 * the target screen from the sell type and starts it with the paper id.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.activity.passthrough.PassThroughActivity;
import mireto.chiyu.test.activity.practise.PractiseActivity;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.test.utlis.TestUtlis;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;

public class TestContentAdapter extends BaseAdapter {
    private boolean hasVip;
    private boolean isOk;

    private Context context;
    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;
    /**
     * One intent serves every click: setClass replaces the target, but extras put by earlier
     * clicks remain on it, since putExtra only adds or replaces keys.
     */
    private Intent intent = new Intent();

    public TestContentAdapter(Context context, List<TestDetailsEntity.EntityBean.PaperListBean> list, boolean hasVip, boolean isOk) {
        this.context = context;
        this.paperList = list;
        this.hasVip = hasVip;
        this.isOk = isOk;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never reached with it.
        return paperList == null ? 0 : paperList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_test_content_adpater, null);
            convertView.setTag(new ViewHolderContent(convertView));
        }
        ViewHolderContent viewHolder = (ViewHolderContent) convertView.getTag();
        TestDetailsEntity.EntityBean.PaperListBean paperListBean = paperList.get(position);
        final String sellType = paperListBean.getSellType();
        String StringType = TestUtlis.Selltype(sellType);

        viewHolder.tvTitleTestContent.setText(paperListBean.getName());
        viewHolder.tvContentTestType.setText(StringType);

        // Only exam papers show a limited attempt count, and a count of 0 means unlimited; for
        // example, 3 shows "可做3次". Every other sell type shows "无限次".
        if (TextUtils.equals(sellType, "examPaper")) {
            int joinFrequency = paperListBean.getJoinFrequency();
            if (joinFrequency == 0) {
                viewHolder.tvContentTestNumber.setText("无限次");
            } else {
                viewHolder.tvContentTestNumber.setText("可做" + joinFrequency + "次");
            }
        } else {
            viewHolder.tvContentTestNumber.setText("无限次");
        }

        // For example, 20 questions read "共20道题目".
        viewHolder.tvContentTestTopic.setText("共" + String.valueOf(paperListBean.getQstCount()) + "道题目");

        //item 点击事件
        viewHolder.llTestContentApdater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Constants.ID is read at click time, so a login made after the list was drawn
                // counts without a rebind; 0 or less is treated as logged out.
                int id = Constants.ID;
                if (id > 0) {
                    // Both flags are fixed by the constructor, and either one is enough to open
                    // the paper.
                    if (hasVip || isOk) {
                        ContentItemlistener(sellType, position);
                    }else {
                        Utils.setToast(context,"请购买套餐");
                    }

                } else {
                    Utils.setToast(context, "请登录查做题");
                }
            }
        });
        return convertView;
    }

    /**
     * 内容单条点击事件
     *
     * @param sellType
     */
    public void ContentItemlistener(String sellType, int i) {
        Log.i("TAG", "sellType===" + sellType);
        // Pass-through and practice screens get the paper id under "id", and practice also gets
        // type "Practise"; any other sell type, including null, opens the answer screen with the
        // id under "paperId".
        if (TextUtils.equals(sellType, "passThrough")) {
            intent.setClass(context, PassThroughActivity.class);
            intent.putExtra("id", paperList.get(i).getId());
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            intent.setClass(context, PractiseActivity.class);
            intent.putExtra("id", paperList.get(i).getId());
            intent.putExtra("type", "Practise");
        } else {
            //进入答题界面
            intent.setClass(context, AnswerActivity.class);
            intent.putExtra("paperId", paperList.get(i).getId());
        }
        context.startActivity(intent);
    }

    static class ViewHolderContent {
        @BindView(R.id.tv_title_test_content)
        TextView tvTitleTestContent;
        @BindView(R.id.tv_content_test_type)
        TextView tvContentTestType;
        @BindView(R.id.tv_content_test_number)
        TextView tvContentTestNumber;
        @BindView(R.id.tv_content_test_topic)
        TextView tvContentTestTopic;
        @BindView(R.id.ll_test_content_apdater)
        LinearLayout llTestContentApdater;

        ViewHolderContent(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

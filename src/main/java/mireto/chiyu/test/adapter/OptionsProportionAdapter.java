/*
 * Shows one row per option of a single question, with the option's icon, the number of people who
 * chose it and a bar for its share of all choices. Rows come straight from the question's option
 * list, and a null list gives no rows. The icon set depends on the question's type, not the
 * option's.
 */
package mireto.chiyu.test.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.bean.OptionBean;
import mireto.chiyu.test.entity.bean.QuestionBean;
import mireto.chiyu.test.view.OptionsProPortionProgressView;

public class OptionsProportionAdapter extends BaseAdapter {
    private Context context;
    private QuestionBean questionEntity;

    public OptionsProportionAdapter(Context context, QuestionBean questionEntity) {
        this.context = context;
        this.questionEntity = questionEntity;
    }

    @Override
    public int getCount() {
        Log.e("TAG", "2222OptionsProportionAdapter=="+(questionEntity.getOptions() == null ? 0 : questionEntity.getOptions().size()) );
        return questionEntity.getOptions() == null ? 0 : questionEntity.getOptions().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as a Long, not the option itself.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row and its holder are created once, and the holder is kept in the view's tag for
        // reuse.
        if (view == null) {
            view = View.inflate(context, R.layout.item_options_proportion, null);
            view.setTag(new ViewHolderOptions(view));
        }
        ViewHolderOptions viewHolder = (ViewHolderOptions) view.getTag();
        OptionBean entity = questionEntity.getOptions().get(i);

        // A null order becomes "", so the looked-up name is just the prefix.
        String optOrder = entity.getOptOrder() == null ? "" : entity.getOptOrder();

        int questionType = questionEntity.getQstType();
        Log.e("TAG", "我曹："+entity.getQstType()+"=questionType="+questionType);
        // Types 5 and 2 use the multi-choice icon set.
        if  (questionType == 5 || questionType == 2){
            viewHolder.ivOptionProportion.setImageResource(context.getResources().getIdentifier(
                    "multi_option_" + optOrder.toLowerCase(), "drawable", context.getPackageName()));
        }else{
            viewHolder.ivOptionProportion.setImageResource(context.getResources().getIdentifier(
                    "option_" + optOrder.toLowerCase(), "drawable", context.getPackageName()));
        }

        // Sums over every option of the question, e.g. counts 2, 2 and 0 give bars of 50, 50 and
        // 0.
        int sum = 0;
        for (int j = 0; j < questionEntity.getOptions().size(); j++) {
            sum += questionEntity.getOptions().get(j).getOptOrderNum();
        }
        // A zero total leaves the bar unchanged and avoids dividing by zero.
        if (sum > 0) {
            int percent = entity.getOptOrderNum() * 100 / sum;
            viewHolder.progressProportion.setProgress(percent);
        }
        viewHolder.tvOptionProportion.setText(entity.getOptOrderNum()+"人");

        return view;
    }

    static class ViewHolderOptions {
        @BindView(R.id.iv_option_proportion)
        ImageView ivOptionProportion;
        @BindView(R.id.progress_proportion)
        OptionsProPortionProgressView progressProportion;
        @BindView(R.id.tv_option_proportion)
        TextView tvOptionProportion;

        ViewHolderOptions(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

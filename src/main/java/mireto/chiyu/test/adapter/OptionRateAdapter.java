/*
 * Lists options with how many people chose each one, an order icon and a proportion bar. Each bind
 * sums the counts over the adapter's whole data list and sets the bar to this option's integer
 * percentage of that sum.
 */
package mireto.chiyu.test.adapter;

import android.support.annotation.Nullable;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.test.entity.bean.OptionBean;
import mireto.chiyu.test.view.OptionsProPortionProgressView;

public class OptionRateAdapter extends BaseQuickAdapter<OptionBean, BaseViewHolder> {
    private int qstType;

    public OptionRateAdapter(int layoutResId, @Nullable List<OptionBean> data, int qstType) {
        super(layoutResId, data);
        this.qstType = qstType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionBean item) {
        Log.e("TAG", "convert: ===="+qstType+"位置是：==="+helper.getAdapterPosition() );
        // Stays 0 if the lookup fails, so the icon view gets resource id 0.
        int imgSrc = 0;
        // Question types 5 and 2 use the "multi_option_" icon set. Other types use "option_".
        if (qstType == 5||qstType == 2){
            try {
                imgSrc = mContext.getResources().getIdentifier(
                        "multi_option_" + item.getOptOrder().toLowerCase(), "drawable", (mContext).getPackageName());
            } catch (NullPointerException e) {
                Log.e("TAG", "convert: ======="+e.getMessage() );
            }
        }else {
            // Both branches catch a null order. The icon id then stays 0.
            try {
                imgSrc = mContext.getResources().getIdentifier(
                        "option_" + item.getOptOrder().toLowerCase(), "drawable", (mContext).getPackageName());

            } catch (NullPointerException e) {
                Log.e("TAG", "convert: ======="+e.getMessage() );
            }
        }

        helper.setText(R.id.tv_option_order_num, item.getOptOrderNum() + "人")
                .setImageResource(R.id.iv_option_order, imgSrc);
        OptionsProPortionProgressView progressView = helper.getView(R.id.option_rate);
        // The total is computed again for every row, so binding all rows costs time that grows
        // with the square of the option count.
        int sum = 0;
        for (int i = 0; i < getData().size(); i++) {
            sum += getData().get(i).getOptOrderNum();
        }
        // With a zero total the bar is left as it was, which avoids dividing by zero.
        if (sum > 0) {
            // Integer division truncates. Counts 3 and 1 give 75 and 25, while counts 1 and 2 give
            // 33 and 66.
            int percent = item.getOptOrderNum() * 100 / sum;
            progressView.setProgress(percent);
        }

    }
}

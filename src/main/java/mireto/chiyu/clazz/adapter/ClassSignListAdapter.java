/*
 * Binds one row of a sign-in ranking list: avatar, name, sign time, and either a medal image or a
 * numeric rank. The choice depends on the row's adapter position, not on the entry's rank value.
 * Positions 1 to 3 show three fixed drawables, and every other row shows getRank as text. The
 * avatar URL is a fixed host prefix plus the entry's image path, loaded through the project's
 * Glide helper.
 */
package mireto.chiyu.clazz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassSignListEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;
import mireto.chiyu.utils.Utils;

public class ClassSignListAdapter extends BaseQuickAdapter<ClassSignListEntity.EntityBean.ClockListBean, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call and only point at the row bound most
     * recently.
     */
    private ImageView ivHeardRanking;
    private ImageView ivRanking;
    private RelativeLayout rlRanking;
    private Context mContext;
    public int One = 0;
    public int Two = 1;
    public int Three = 2;

    public ClassSignListAdapter(Context mContext, int layoutResId, List<ClassSignListEntity.EntityBean.ClockListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public void setInt(int One, int Two, int Three) {
        this.One = One;
        this.Three = Three;
        this.Two = Two;
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassSignListEntity.EntityBean.ClockListBean item) {

        ivHeardRanking = helper.getView(R.id.iv_heard_ranking);
        ivRanking = helper.getView(R.id.iv_ranking);
        rlRanking = helper.getView(R.id.rl_ranking);

        // This is the RecyclerView position, which in BaseQuickAdapter includes any header views;
        // position 0 takes the numeric branch below.
        int adapterPosition = helper.getAdapterPosition();

        Log.i("TAG", "adapterPosition:" + adapterPosition);

        // Every branch sets the visibility of both views because rows are recycled. A row reused
        // from position 2 at position 7 would otherwise keep its medal showing.
        if (adapterPosition == 1) {
            rlRanking.setVisibility(View.INVISIBLE);
            ivRanking.setVisibility(View.VISIBLE);
            ivRanking.setImageResource(R.drawable.class1);
        } else if (adapterPosition == 2) {
            rlRanking.setVisibility(View.INVISIBLE);
            ivRanking.setVisibility(View.VISIBLE);
            ivRanking.setImageResource(R.drawable.class2);
        } else if (adapterPosition == 3) {
            rlRanking.setVisibility(View.INVISIBLE);
            ivRanking.setVisibility(View.VISIBLE);
            ivRanking.setImageResource(R.drawable.class3);
        } else {
            // Rows from position 4 on, and position 0, hide the medal and show the entry's own
            // rank number in the text box.
            ivRanking.setVisibility(View.INVISIBLE);
            rlRanking.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_ranking, String.valueOf(item.getRank()));
        }

        // The image path is appended straight after the host, so it must begin with a slash for
        // the result to form a valid URL.
        String n = "https://www.school.example" + item.getPicImg();
        GlidManageUtils.GlidUtils(mContext, n, ivHeardRanking);

        // The add time is converted to a millisecond value and formatted as a date-time string for
        // the second text field.
        helper.setText(R.id.tv_name, item.getDisplayName()).setText(R.id.tv_complete_name_ranking, Utils.getDateTimeFromMillisecond(Long.valueOf(item.getAddTime())));
    }


}

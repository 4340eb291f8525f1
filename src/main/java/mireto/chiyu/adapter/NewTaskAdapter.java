/*
 * Binds each novice task of the sign-in center to a row showing its name, point reward, today's
 * progress and icon. It registers the finish button's click with the base adapter, so the hosting
 * screen receives it with the row position. Unlike JifenSingAdapter, it shows every task and
 * leaves the button's text and state as the layout sets them.
 */
package mireto.chiyu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.sign_center.entity.SignCenterListEntity;

public class NewTaskAdapter extends
        BaseQuickAdapter<SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean, BaseViewHolder> {

    public NewTaskAdapter(int layoutResId, List<SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignCenterListEntity.EntityBean.IntrgralInfoBean.NoviceJobBean item) {

        helper.setText(R.id.jifen_tv, item.getName())
                .addOnClickListener(R.id.finish_btn);
        helper.setText(R.id.jifen_number, item.getIntegral() + "分");
        // Progress reads done/total, so 2 and 5 show "今日获得2/5".
        helper.setText(R.id.tv_today_get, "今日获得" + item.getProgressNum() + "/" + item.getJobNum());
        ImageView image = helper.getView(R.id.jifen_img);
        RequestOptions options = new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder);
        // The icon path is appended to a fixed host, and the placeholder also stands in when the
        // load fails.
        Glide.with(mContext).load("https://www.media-host.example" + item.getIcon()).apply(options).into(image);
    }
}

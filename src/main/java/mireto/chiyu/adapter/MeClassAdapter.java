/*
 * Binds each enrolled class to a row with its name, start date, certificate-apply date, logo and a
 * certificate button whose label and background follow the apply status. The button's click is
 * registered with the base adapter, so the hosting screen handles it along with the row position.
 */
package mireto.chiyu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.MeClassEntity;

public class MeClassAdapter extends BaseQuickAdapter<MeClassEntity.EntityBean.CourseDtoListBean,BaseViewHolder> {
    public MeClassAdapter(int layoutResId, List<MeClassEntity.EntityBean.CourseDtoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeClassEntity.EntityBean.CourseDtoListBean item) {
        //        申请状态：wait 等待  pass通过
        String isCertificateApply=item.getCertificateApplyStatus();
        boolean showApplyTime=false;
        String applyStr="";
        // "wait" gives the under-review label and shows the apply date; "pass" gives the
        // view-certificate label and shows the date; any other status, null included, gives the
        // apply label and hides the date.
        if (TextUtils.equals(isCertificateApply,"wait")){
            showApplyTime=true;
            applyStr="证书审核中";
        }else if (TextUtils.equals(isCertificateApply,"pass")){
            showApplyTime=true;
            applyStr="查看证书";
        }else {
            applyStr="申请证书";
        }
        // setGone shows a view when its flag is true. The button appears only for certificate
        // courses ("yes"), the apply date only when the course is also in wait or pass, and the
        // button background is white only while waiting.
        helper.setText(R.id.tv_name,item.getCourseName())
                .setText(R.id.tv_open_time,"开班日期："+item.getLiveBeginTime())
                .setText(R.id.tv_apply_time,"申请证书日期："+item.getAddTime())
                .setText(R.id.tv_apply,applyStr)
                .setBackgroundRes(R.id.tv_apply,TextUtils.equals(isCertificateApply,"wait")?R.drawable.bg_white:R.drawable.bg_color_ff9aff)
                .setGone(R.id.tv_apply_time,TextUtils.equals(item.getIsCertificate(),"yes")&&showApplyTime)
                .setGone(R.id.tv_apply,TextUtils.equals(item.getIsCertificate(),"yes"))//是否证书（yes证书）
        .addOnClickListener(R.id.tv_apply);
        ImageView image=helper.getView(R.id.iv_image);
        // The logo path is appended to a fixed host.
        Glide.with(mContext).load("https://www.media-host.example"+item.getLogo()).into(image);
    }
}

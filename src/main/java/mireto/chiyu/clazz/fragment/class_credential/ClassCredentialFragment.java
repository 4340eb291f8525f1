/*
 * Shows a course certificate: its template image, the conditions for getting it and the
 * application time, all read from fragment arguments in lazyLoad. initView does no setup, so every
 * view change happens in lazyLoad.
 */
package mireto.chiyu.clazz.fragment.class_credential;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassDetailEntity;
import mireto.chiyu.test.base.BaseLazyFragment;

public class ClassCredentialFragment extends BaseLazyFragment {

    @BindView(R.id.iv_credential)
    ImageView ivCredential;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.tv_apply_time)
    TextView tvApplyTime;

    @Override
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        ClassDetailEntity.EntityBean.CertificateBean credentialImgUrl = (ClassDetailEntity.EntityBean.CertificateBean) bundle.getSerializable("class_credential"); //证书图片
        String condition = bundle.getString("credential_condition");//证书条件
        String applyTime = bundle.getString("credential_apply_time");//证书申请时间
        // Without a certificate bean the method stops before touching any view, so the condition
        // and apply-time texts keep their layout defaults.
        if (credentialImgUrl == null) return;
        if (credentialImgUrl.getTemplateImg() != null&&!credentialImgUrl.getTemplateImg().isEmpty()) {
            ivCredential.setVisibility(View.VISIBLE);
            // The stored template path is appended to the site's host to form the image URL; a
            // null or empty path hides the image instead.
            Glide.with((Context) mContext).load("https://www.course-site.example"+ credentialImgUrl.getTemplateImg()).into(ivCredential);
        }else ivCredential.setVisibility(View.GONE);
        tvCondition.setText(condition);
        tvApplyTime.setText(applyTime);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_credential;
    }

}

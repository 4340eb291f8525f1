/*
 * Binds each teacher entry to a row showing the name, the career text rendered from HTML, and a
 * photo loaded with Glide from a fixed host plus the entry's picture path.
 */
package mireto.chiyu.clazz.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassDetailEntity;

public class ClassTeacherAdapter extends BaseQuickAdapter<ClassDetailEntity.EntityBean.TeacherListBean, BaseViewHolder> {

    public ClassTeacherAdapter(int layoutResId, List<ClassDetailEntity.EntityBean.TeacherListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailEntity.EntityBean.TeacherListBean item) {

        // Html.fromHtml turns the career markup into styled text, so its tags appear as formatting
        // rather than as raw characters.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_content, Html.fromHtml(item.getCareer()));

        ImageView iv_icon = helper.getView(R.id.iv_icon);

        // mContext is the base adapter's inherited field, filled in when it creates view holders.
        Glide.with(mContext).load("https://www.school.example" + item.getPicPath()).into(iv_icon);

    }
}

/*
 * Binds each sub knowledge point into a row with a type label, its name and a status label. The
 * status label's visibility and text come from the screen-wide isCanWatch flag together with the
 * item's free value.
 */
package mireto.chiyu.clazz.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassDetailEntity;

public class ClassContentChildAdapter extends BaseQuickAdapter<ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime, and it applies the same way to every row.
     */
    private boolean isCanWatch;

    public ClassContentChildAdapter(int layoutResId, List<ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean> data, boolean isCanWatch) {
        super(layoutResId, data);
        this.isCanWatch = isCanWatch;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean.ChildKpointsBean item) {
        String type = item.getFileType();
        int free = item.getFree();
        // Maps AUDIO, VIDEO, TXT and PDF to their labels. Any other type, including null, shows an
        // empty label.
        helper.setText(R.id.tv_type, TextUtils.equals(type, "AUDIO") ? "音频" : TextUtils.equals(type, "VIDEO") ? "视频" : TextUtils.equals(type, "TXT") ? "文本" : TextUtils.equals(type, "PDF") ? "文档" : "")
                .setText(R.id.tv_name, item.getName());

        // Only these four file types can show a status. All others have it hidden.
        if (TextUtils.equals(type, "VIDEO") || TextUtils.equals(type, "AUDIO") || TextUtils.equals(type, "TXT") || TextUtils.equals(type, "PDF")) {
            // The three outcomes are: can't watch with free not 2 shows "试听"; can watch shows
            // "开始学习"; can't watch with free equal to 2 keeps the text "开始学习" but makes it
            // invisible, because setVisible(false) hides the view without removing it.
            if (!isCanWatch && free != 2) {
                //不能学习，可以试听
                helper.setVisible(R.id.tv_status, true).setText(R.id.tv_status, "试听");
            } else {
                helper.setVisible(R.id.tv_status, isCanWatch).setText(R.id.tv_status, "开始学习");
            }
        } else {
            helper.setVisible(R.id.tv_status, false);
        }

    }
}

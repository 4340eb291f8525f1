/*
 * Binds each reply as the replier's name, 回复, the parent name, a colon and the content, colouring
 * both names. The parent name is the one given at construction and is shared by every row.
 */
package mireto.chiyu.clazz.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseCommentsEntity;

public class PublishCommentReplyAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {

    private String superName;

    /**
     * superName must not be null; a null would be appended as the text "null:" and would then
     * throw at superName.length() during binding.
     */
    public PublishCommentReplyAdapter(int layoutResId, List<CourseCommentsEntity.EntityBean.CommentListBean> data, String superName) {
        super(layoutResId, data);
        this.superName = superName;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {

        SpannableStringBuilder builder = new SpannableStringBuilder(item.getDisplayName());
        builder.append("回复");
        builder.append(superName + ":");
        builder.append(item.getContent());

        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53)), 0, item.getDisplayName().length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The offset of 2 skips the two characters of 回复. For example, replier Ann and parent Bo
        // give Ann回复Bo: followed by the content, with spans at 0 to 3 and 5 to 7, leaving the
        // colon and content uncoloured.
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53)), item.getDisplayName().length() + 2,
                item.getDisplayName().length() + 2 + superName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_content, builder);

    }
}

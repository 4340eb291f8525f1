/*
 * Binds each top-level comment as coloured text of the form name, 回复:, content, with a click
 * target on the text. It also nests a second RecyclerView that lists the comment's replies through
 * PublishCommentReplyAdapter. The commenter's name is passed down so each reply can show whom it
 * answers.
 */
package mireto.chiyu.clazz.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseCommentsEntity;

public class PublishCommentAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {

    public PublishCommentAdapter(int layoutResId, List<CourseCommentsEntity.EntityBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {

        // The display name goes first so the colour span below can cover indices 0 to its length;
        // a five-character name colours 0 to 5 and leaves the separator and content in the default
        // colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getDisplayName());
        builder.append("回复:");
        builder.append(item.getContent());

        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_53)), 0, item.getDisplayName().length()
                , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Log.e("TAG", "convert: " + builder.toString());

        // Registers tv_content for the base adapter's child-click callback, so the screen can
        // react to taps on the comment text.
        helper.setText(R.id.tv_content, builder).addOnClickListener(R.id.tv_content);

        RecyclerView rv_replies = helper.getView(R.id.rv_replies);

        // A new layout manager and reply adapter are created on every bind, so a recycled row
        // reused for another comment replaces what its nested list showed before.
        rv_replies.setLayoutManager(new LinearLayoutManager(mContext));

        PublishCommentReplyAdapter publishCommentReplyAdapter = new PublishCommentReplyAdapter(
                R.layout.item_publish_comment_reply, item.getCommentList(), item.getDisplayName());
        rv_replies.setAdapter(publishCommentReplyAdapter);

    }
}

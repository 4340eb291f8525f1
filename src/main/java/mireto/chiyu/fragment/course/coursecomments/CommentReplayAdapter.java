/*
 * Renders one reply row inside a comment's nested reply list. The row text is "name 回复：content"
 * with only the user name colored, and the reply time goes beside it. The avatar is loaded through
 * Glide, with a fixed fallback drawable shown while loading and on failure.
 * CourseCommentsFragment.CommentsAdapter creates one of these adapters for each comment that has
 * replies.
 */
package mireto.chiyu.fragment.course.coursecomments;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.utils.ColorUtils;

/**
 * 课程评论的回复的适配器
 */
public class CommentReplayAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {

    public CommentReplayAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseCommentsEntity.EntityBean.CommentListBean item) {
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.blue_3478f4));
        SpannableStringBuilder sp = new SpannableStringBuilder(item.getUserName() + " 回复：" + item.getContent());
        // The span covers only the characters from 0 to the name's length, so the " 回复：" separator
        // and the content keep the default color; for example, the name "Li" colors characters 0
        // to 2.
        sp.setSpan(redSpan, 0, item.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        baseViewHolder
                .setText(R.id.reply_contend, sp)
                .setText(R.id.reply_time, item.getAddTime());
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_commets)
                .placeholder(R.drawable.head_commets);
        ImageView iv_reply = baseViewHolder.getView(R.id.reply_icon);
        // The image URL is the fixed site host followed by the item's picImg path, so picImg is
        // expected to start with a slash.
        Glide.with(mContext)
                .load("https://www.learning-site.example" + item.getPicImg())
                .apply(options)
                .into(iv_reply);

    }
}

/*
 * Binds each course comment row with the commenter's name, the text, the time, a star rating and
 * an avatar loaded by Glide, which shows a placeholder head image until the avatar is ready.
 */
package mireto.chiyu.clazz.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseCommentsEntity;

/**
 * Description:课程详情——评价适配器
 */

public class ClassEvaluateAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {


    public ClassEvaluateAdapter(int layoutResId, List<CourseCommentsEntity.EntityBean.CommentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getAddTime());

        RatingBar ratingbar = helper.getView(R.id.ratingbar);
        // The score is halved for the rating bar, so a score of 10 shows as 5 stars.
        ratingbar.setRating(item.getCommentScore() / 2);

        ImageView imageView = helper.getView(R.id.iv_icon);
        RequestOptions requestOptions = new RequestOptions();
        // mContext comes from BaseQuickAdapter and is only available once the adapter is attached,
        // which is always true inside convert.
        requestOptions.placeholder(mContext.getResources().getDrawable(R.drawable.head_commets));
        // The picture path is relative, so the site host is prepended before loading.
        Glide.with(mContext).load("https://www.coursehub.example" + item.getPicImg()).apply(requestOptions).into(imageView);
    }
}

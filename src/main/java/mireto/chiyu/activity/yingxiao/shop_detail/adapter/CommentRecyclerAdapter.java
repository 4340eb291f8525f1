/*
 * Binds each course comment row with a circular avatar loaded through the shared image helper, the
 * user name, the comment text and the add time. The add time is cut at its first space, so only
 * the text before that space is shown.
 */
package mireto.chiyu.activity.yingxiao.shop_detail.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseCommentsEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;

public class CommentRecyclerAdapter extends BaseQuickAdapter<CourseCommentsEntity.EntityBean.CommentListBean, BaseViewHolder> {
    public CommentRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCommentsEntity.EntityBean.CommentListBean item) {
        ImageView iconImg = helper.getView(R.id.item_user_icon);
        GlidManageUtils.GlideCircleCrop(mContext, item.getPicImg(), iconImg);
        helper.setText(R.id.item_user_name, item.getUserName())
                .setText(R.id.item_user_comment, item.getContent())
                .setText(R.id.item_user_time, item.getAddTime().split(" ")[0]);
    }
}

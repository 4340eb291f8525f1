/*
 * Binds one comment row: the avatar, user name, text and time from the comment entry, then a
 * nested RecyclerView of the comment's images. Each bind picks a layout manager from the image
 * count and attaches a new ItemOrderListAdapter holding that comment's image list.
 */
package mireto.chiyu.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.yingxiao.comment_list.entity.ShopCommentEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;

/**
 * desc: 评论
 */

public class OrderListAdapter extends BaseQuickAdapter<ShopCommentEntity.EntityBean.CommentListBean, BaseViewHolder> {

    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommentEntity.EntityBean.CommentListBean item) {

        //用户头像
        ImageView userHead = helper.getView(R.id.user_head_img);
        GlidManageUtils.GlideCnterCrop(mContext, item.getPicImg(), userHead);

        //用户昵称
        helper.setText(R.id.user_name_tv, item.getUserName());

        //评论内容
        helper.setText(R.id.user_comment_tv, item.getContent());

        //评论时间
        helper.setText(R.id.user_time_tv, item.getAddTime());

        //嵌套RecyclerView
        RecyclerView childRecyclerView = helper.getView(R.id.item_recycler_view);

        List<String> list = item.getImageList();

        // This variable's type can hold either choice because GridLayoutManager extends
        // LinearLayoutManager.
        LinearLayoutManager manager = null;

        //按图片数量选择布局
        if (list.size() >= 3) {
            // Three or more images give a 3-column grid, exactly two give a 2-column grid, and
            // zero or one give a single vertical list; five images, for example, lay out as rows
            // of 3 and 2.
            manager = new GridLayoutManager(mContext, 3);
        } else if (list.size() == 2) {
            manager = new GridLayoutManager(mContext, 2);
        } else {
            manager = new LinearLayoutManager(mContext);
        }

        childRecyclerView.setLayoutManager(manager);
        //设置Adapter
        ItemOrderListAdapter adapter = new ItemOrderListAdapter(R.layout.item_order_list_img);
        // A new adapter on each bind means a recycled row never shows the images of the comment it
        // held before.
        childRecyclerView.setAdapter(adapter);

        adapter.setNewData(list);

    }
}

/*
 * Binds each class-circle post with its author, shortened publish time, text, comment and like
 * counts, an optional delete icon, an avatar, and a three-column grid of its images from a nested
 * ClassGroupImageAdapter. Clicks on the delete icon, the like count and the comment count are
 * registered as child clicks, so the hosting screen handles them through the adapter's child-click
 * listener.
 */
package mireto.chiyu.clazz.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassGroupEntity;
import mireto.chiyu.utils.Utils;

/**
 * Description:班级圈列表适配器
 */

public class ClassGroupAdapter extends BaseQuickAdapter<ClassGroupEntity.EntityBean.CircleListBean, BaseViewHolder> {
    /**
     * Set once at construction, so the delete icon is either shown on every row or on none.
     */
    private boolean isShowDelete;//是否显示删除按钮

    public ClassGroupAdapter(int layoutResId, List<ClassGroupEntity.EntityBean.CircleListBean> data, boolean isShowDelete) {
        super(layoutResId, data);
        this.isShowDelete = isShowDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassGroupEntity.EntityBean.CircleListBean item) {
        // Counts are wrapped in parentheses; 3 likes displays as "(3)".
        helper.setText(R.id.tv_name, item.getDisplayName())
                .setText(R.id.tv_publish_time, Utils.timeToShort(item.getAddTime()))
                .setText(R.id.tv_content, item.getWords())
                .setText(R.id.tv_comment_num, "(" + item.getCommentNum() + ")")
                .setText(R.id.tv_support_num, "(" + item.getLikeNum() + ")")
                .setGone(R.id.iv_delete, isShowDelete)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.tv_support_num)
                .addOnClickListener(R.id.tv_comment_num);

        ImageView imageView = helper.getView(R.id.iv_icon);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.placeholder);
        Glide.with(mContext).load("https://www.coursehub.example" + item.getPicImg()).apply(requestOptions).into(imageView);

        RecyclerView rv_images = helper.getView(R.id.rv_images);
        // A fresh grid manager and image adapter are built on each bind, so recycled rows never
        // keep the previous post's images.
        rv_images.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The nested adapter gets the application-wide context rather than this adapter's
        // mContext.
        ClassGroupImageAdapter classGroupImageAdapter = new ClassGroupImageAdapter(MyAppliction.mContext, item.getImageList());
        rv_images.setAdapter(classGroupImageAdapter);

        classGroupImageAdapter.setOnImageClick(new ClassGroupImageAdapter.onImageClick() {
            @Override
            public void onImageClick(int position, View view) {

            }
        });

    }
}

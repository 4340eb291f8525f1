/*
 * Binds each recommended class bean to a row: its logo with rounded corners, loaded from the site
 * root plus the bean's logo path, and its course name and title in two text views.
 */
package mireto.chiyu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.MyRecommendEntity;

public class RecommendClassAdapter extends BaseQuickAdapter<MyRecommendEntity.RecommendClassBean, BaseViewHolder> {
    RecommendClassAdapter(int layoutResId, @Nullable List<MyRecommendEntity.RecommendClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRecommendEntity.RecommendClassBean item) {
        ImageView imageView = helper.getView(R.id.iv_recommend_class);
        // RoundedCorners takes a radius in pixels. The override that follows fixes the decoded
        // image at 300 by 300 pixels, whatever the view's size.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));
        requestOptions = requestOptions.override(300,300);
        requestOptions.placeholder(R.drawable.placeholder);
        Glide.with(mContext)
                .load("https://www.coursesite.example"+ item.getLogo())
                .apply(requestOptions)
                .into(imageView);
        helper.setText(R.id.tv_title_recommend,item.getCourseName())
                .setText(R.id.tv_detail_recommend,item.getTitle());

    }
}

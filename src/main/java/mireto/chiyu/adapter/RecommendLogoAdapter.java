/*
 * Shows local recommendation entries, each with a drawable resource as its icon and a title
 * beneath it.
 */
package mireto.chiyu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.RecomendLogoEntity;

public class RecommendLogoAdapter extends BaseQuickAdapter<RecomendLogoEntity, BaseViewHolder> {
    RecommendLogoAdapter(int layoutResId, @Nullable List<RecomendLogoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,RecomendLogoEntity item) {
        ImageView imageView = helper.getView(R.id.iv_recommend_logo);
        // getLogos supplies a resource id, so the image comes from app resources and not from the
        // network.
        imageView.setImageResource(item.getLogos());
        helper.setText(R.id.tv_title_recommend_logo,item.getTitle());
    }

}

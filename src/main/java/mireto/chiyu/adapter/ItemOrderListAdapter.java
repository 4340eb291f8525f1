/*
 * Fills each row's comment_img view by passing the item string and the context to
 * GlidManageUtils.GlideCnterCrop. The constructor gives only the layout, so the base adapter
 * starts with no items.
 */
package mireto.chiyu.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import mireto.chiyu.R;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;

public class ItemOrderListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ItemOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView commentImgUrl = helper.getView(R.id.comment_img);
        GlidManageUtils.GlideCnterCrop(mContext, item, commentImgUrl);
    }
}

/*
 * Renders class discussion messages with two layouts, one for the user's own messages and one for
 * others. BaseMultiItemQuickAdapter picks the layout by the type each item reports. Both branches
 * load an avatar from a fixed host plus the item's relative picture path and fill in content and
 * user name. They differ only in which view ids they fill.
 */
package mireto.chiyu.clazz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassDiscussListEntity;
import mireto.chiyu.utils.GlideUtils.GlidManageUtils;

public class ClassDiscussAdapter extends BaseMultiItemQuickAdapter<ClassDiscussListEntity.EntityBean.ChatListBean, BaseViewHolder> {
    /**
     * These values must equal the item types the chat entries report, because each is paired with
     * a layout below.
     */
    private final int ME_TYPE = 0;
    private final int OTHERS_TYPE = 1;

    private Context context;

    public ClassDiscussAdapter(List<ClassDiscussListEntity.EntityBean.ChatListBean> data ,Context context) {
        super(data);
        this.context = context;
        // Each type must be registered before binding starts, so it is done in the constructor.
        addItemType(ME_TYPE, R.layout.adapter_class_discuss_me);
        addItemType(OTHERS_TYPE, R.layout.adapter_class_discuss_others);

    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDiscussListEntity.EntityBean.ChatListBean item) {
        switch (helper.getItemViewType()) {
            case ME_TYPE:
                String mHeardUrl = "https://www.coursehub.example" + item.getPicImg();
                ImageView meImageView = helper.getView(R.id.civ_class_discuss_me);
                GlidManageUtils.GlidUtils(context,mHeardUrl, meImageView);
                helper.setText(R.id.tv_content_discuss_me, item.getContent())
                        .setText(R.id.tv_name_class_discuss_me, item.getUserName());


                break;
            case OTHERS_TYPE:
                // Same steps as the own-message branch, applied to the others layout's view ids.
                String mHeardUrls = "https://www.coursehub.example" + item.getPicImg();
                ImageView imageView = helper.getView(R.id.civ_class_discuss);
                GlidManageUtils.GlidUtils(context,mHeardUrls, imageView);
                helper.setText(R.id.tv_content_discuss, item.getContent())
                        .setText(R.id.tv_name_class_discuss, item.getUserName());

                break;
        }
    }
}

/*
 * Supplies the subject tags for a TagFlowLayout. It inflates one view per tag, sets the subject
 * name and styles it from the item's selected flag. The selected and unselected overrides swap the
 * background and text color, and they are also the hooks TagAdapter defines for state changes.
 */
package mireto.chiyu.clazz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.clazz.entity.ClassListEntity;

public class ClassMajorItemAdapter extends TagAdapter<ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean> {
    private Context mContext;

    /**
     * Stored in each tag view's tag so the selection hooks can find the text view from the view
     * alone.
     */
    class ViewHolder {
        TextView tv_string;

        public ViewHolder(View view) {
            tv_string = view.findViewById(R.id.tv_item_content);
        }
    }

    public ClassMajorItemAdapter(Context mContext, List<ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean> list) {
        super(list);
        this.mContext = mContext;
    }


    @Override
    public View getView(FlowLayout parent, int position, ClassListEntity.EntityBean.ParentSubjectListBean.SubjectListBean item) {
        // No view reuse: every call inflates a new tag view.
        View view = View.inflate(mContext, R.layout.item_major_1, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_string.setText(item.getSubjectName());
        // The tag must be set before the styling calls below, because both of them read it back.
        view.setTag(viewHolder);
        // The starting look comes from the model's selected flag, and the flags are kept in sync
        // by ClassMajorAdapter.
        if (item.isSelected()) {
            onSelected(position, view);
        } else {
            unSelected(position, view);
        }
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        // Calls the library's own handling first, then applies the selected background and
        // color_53 text.
        super.onSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_53));
    }

    @Override
    public void unSelected(int position, View view) {
        // Calls the library's own handling first, then restores the unselected background and
        // color_66 text.
        super.unSelected(position, view);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        holder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
    }
}

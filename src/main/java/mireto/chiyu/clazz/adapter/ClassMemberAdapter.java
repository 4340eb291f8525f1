/*
 * Shows each member type as a text tag in a flow layout, labelled with its title, and restyles the
 * tag when the flow layout reports a selection change. getView inflates a new item view for each
 * entry and stores a ViewHolder in the view's tag. onSelected and unSelected read that tag back to
 * switch background and text colour, so they only work on views produced by getView.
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

public class ClassMemberAdapter extends TagAdapter<ClassListEntity.EntityBean.MemberTypeListBean> {

    private Context mContext;

    public ClassMemberAdapter(Context mContext, List<ClassListEntity.EntityBean.MemberTypeListBean> datas) {
        super(datas);
        this.mContext = mContext;
    }

    @Override
    public View getView(FlowLayout parent, final int position, ClassListEntity.EntityBean.MemberTypeListBean s) {
        // A new view is inflated on every call with no parent, so nothing is reused and layout
        // params come from the flow layout.
        View view = View.inflate(mContext, R.layout.item_major_1, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_string.setText(s.getTitle());
        // The holder saved here is what onSelected and unSelected cast back from the tag; a view
        // without it would give them a null holder.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Selected styling; unSelected below restores the matching unselected background and
        // colour pair.
        viewHolder.tv_string.setBackgroundResource(R.drawable.item_screen_bg_yes);
        viewHolder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_53));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        viewHolder.tv_string.setBackgroundResource(R.drawable.item_screen_select_bg_no);
        viewHolder.tv_string.setTextColor(mContext.getResources().getColor(R.color.color_66));
    }

    /**
     * Caches the tag's text view so the selection callbacks need no view lookup.
     */
    class ViewHolder {
        public ViewHolder(View rootView) {
            tv_string = rootView.findViewById(R.id.tv_item_content);
        }

        TextView tv_string;
    }
}

/*
 * Drives an expandable list for picking downloads: each group is a chapter entity and each child a
 * section entity from its kpoint list. Both levels carry a string canDown flag and a boolean
 * check, and the check state lives in those entities rather than in the views. Clicking a group
 * checkbox toggles the group and copies its new state to every downloadable child. Clicking a
 * child toggles it and recomputes the group as checked only when all downloadable children are
 * checked. After either change the adapter refreshes and, when the context is
 * CourseDownloadActivity, asks it to recount the selection.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedownload.CourseDownloadActivity;
import mireto.chiyu.entity.CourseDownloadEntity;

public class CourseDownloadAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList;

    public CourseDownloadAdapter(Context mContext, List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean> parentKpointDownList) {
        this.mContext = mContext;
        this.parentKpointDownList = parentKpointDownList;
    }

    @Override
    public int getGroupCount() {
        return parentKpointDownList == null ? 0 : parentKpointDownList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null kpoint list counts as zero children; the group entry itself must be non-null.
        return parentKpointDownList.get(groupPosition).getKpointList() == null ? 0 : parentKpointDownList.get(groupPosition).getKpointList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentKpointDownList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentKpointDownList.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group only, so they repeat across groups, matching
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate and attach a holder only for new views; recycled views reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_group_download, null);
            convertView.setTag(new GroupViewHolder(convertView));
        }
        GroupViewHolder vh = (GroupViewHolder) convertView.getTag();
        vh.tvGroupView.setText(parentKpointDownList.get(groupPosition).getName());
      // The flag is compared to the exact string "true"; TextUtils.equals accepts null, so null or
      // any other text counts as not downloadable.
      if (TextUtils.equals(parentKpointDownList.get(groupPosition).getCanDown(), "true")) {
      //可以下载
            vh.groupc_checkbox.setButtonDrawable(R.drawable.selector_download_group);
        } else {
            // 只能在线播放或者不都能下载不可以下载
            vh.groupc_checkbox.setChecked(false);
            vh.groupc_checkbox.setButtonDrawable(R.drawable.box_wu);
        }
        // Applied after the drawable branch, so the checkbox ends up showing the entity's
        // isCheck() for every group.
        vh.groupc_checkbox.setChecked(parentKpointDownList.get(groupPosition).isCheck());
        // The arrow image follows the expanded state on each redraw.
        if (isExpanded) {
            vh.iv_img_course.setImageResource(R.drawable.pack_up);
        } else {
            vh.iv_img_course.setImageResource(R.drawable.spread);
        }
        // Set again on every bind so a recycled view acts on its current group position.
        vh.groupc_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle the group, then copy the new value to downloadable children only; for
                // children with canDown true, false, true, all unchecked, a click checks the group
                // and children one and three while child two stays unchanged.
                parentKpointDownList.get(groupPosition).setCheck(!parentKpointDownList.get(groupPosition).isCheck());
                for (int i = 0; i < parentKpointDownList.get(groupPosition).getKpointList().size(); i++) {
                  if (TextUtils.equals(parentKpointDownList.get(groupPosition).getKpointList().get(i).getCanDown(), "true")) {
                        parentKpointDownList.get(groupPosition).getKpointList().get(i).setCheck(parentKpointDownList.get(groupPosition).isCheck());
                    }
                }
                notifyDataSetChanged(); // 刷新适配器
                if (mContext instanceof CourseDownloadActivity) { // 更新已选数量
                    ((CourseDownloadActivity) mContext).countDownloadNum();
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_child_download, null);
            convertView.setTag(new ChildViewHolder(convertView));
        }
        ChildViewHolder vh = (ChildViewHolder) convertView.getTag();
        // Captured as final so the listener toggles this exact entity.
        final CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean kpointListBean = parentKpointDownList.get(groupPosition).getKpointList().get(childPosition);
        vh.tvChildView.setText(kpointListBean.getName());
        if (TextUtils.equals(kpointListBean.getCanDown(), "true")) {
            vh.child_checkbox.setFocusable(true);
            vh.child_checkbox.setButtonDrawable(R.drawable.selector_check_bg);  // 可以下载
        } else {
            vh.child_checkbox.setFocusable(false);
            vh.child_checkbox.setButtonDrawable(R.drawable.dont_selected_round);//只能在线播放
        }
        // Recycled views are re-synced from the model on each bind.
        vh.child_checkbox.setChecked(kpointListBean.isCheck());
        vh.child_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kpointListBean.setCheck(!kpointListBean.isCheck());
                List<CourseDownloadEntity.EntityBean.ParentKpointDownListBean.KpointListBean> kpointList = parentKpointDownList.get(groupPosition).getKpointList();
                // Starts true and skips non-downloadable children, so children (downloadable,
                // checked) and (not downloadable, unchecked) still mark the group checked.
                boolean checkAll = true;
                for (int i = 0; i < kpointList.size(); i++) {
                  if (TextUtils.equals(kpointList.get(i).getCanDown(), "true")// 如果其中有一个可以下载的小节为 false 就不是全选
                            && kpointList.get(i).isCheck() == false) {
                        checkAll = false;
                        break;
                    }
                }
                // Keeps the group checkbox consistent with its children before the refresh redraws
                // both.
                parentKpointDownList.get(groupPosition).setCheck(checkAll);
                notifyDataSetChanged(); // 刷新适配器
                if (mContext instanceof CourseDownloadActivity) {   // 更新已选数量
                    ((CourseDownloadActivity) mContext).countDownloadNum();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Only children whose canDown is exactly "true" report as selectable.
        return TextUtils.equals(parentKpointDownList.get(groupPosition).getKpointList().get(childPosition).getCanDown(), "true");
    }

    /**
     * Looks up its views with findViewById once per inflated group row.
     */
    static class GroupViewHolder {
        TextView tvGroupView;
        CheckBox groupc_checkbox;
        ImageView iv_img_course;

        public GroupViewHolder(View view) {
            tvGroupView = (TextView) view.findViewById(R.id.tvGroupView);
            groupc_checkbox = (CheckBox) view.findViewById(R.id.groupc_checkbox);
            iv_img_course = (ImageView) view.findViewById(R.id.iv_img_course);
        }
    }

    static class ChildViewHolder {
        TextView tvChildView;
        CheckBox child_checkbox;
        ImageView iv_course_child_img;
        TextView tv_course_psd;
        LinearLayout ll_course_section;
        TextView live_time; //直播时间
        TextView tv_audition;//试听

        /**
         * Looks up every child row view once, so later binds reuse them from the tag.
         */
        public ChildViewHolder(View view) {
            tvChildView = (TextView) view.findViewById(R.id.tvChildView);
            iv_course_child_img = (ImageView) view.findViewById(R.id.iv_course_child_img);
            tv_course_psd = (TextView) view.findViewById(R.id.tv_course_psd);
            live_time = (TextView) view.findViewById(R.id.live_time);
            tv_audition = (TextView) view.findViewById(R.id.tv_audition);
            child_checkbox = (CheckBox) view.findViewById(R.id.child_checkbox);
            ll_course_section = (LinearLayout) view.findViewById(R.id.ll_course_section);
        }
    }
}

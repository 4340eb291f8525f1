/*
 * Feeds an expandable course catalog where each group is a chapter from the list given to the
 * constructor and each child is one knowledge point inside that chapter. The list and the
 * isCanWatch flag are set only at construction. Group rows show a name and an expand or collapse
 * icon. Child rows choose an icon, a status label and a time line from the point's file type, its
 * free value and isCanWatch. Both row kinds reuse recycled views through a holder kept in the view
 * tag.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.CatalogEntity;

public class CatalogAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CatalogEntity.EntityBean.ParentKpointListBean> parentKpointList;
    /**
     * Whether the viewer may open every point; when true, each recorded, text or PDF point shows
     * the start-learning label whatever its free value.
     */
    private boolean isCanWatch;

    public CatalogAdapter(Context mContext, List<CatalogEntity.EntityBean.ParentKpointListBean> parentKpointList, boolean isCanWatch) {
        this.mContext = mContext;
        this.parentKpointList = parentKpointList;
        this.isCanWatch = isCanWatch;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list can be shown before any data arrives.
        return parentKpointList != null ? parentKpointList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the chapter's point list without a check, so every chapter must carry a non-null
        // list.
        return parentKpointList.get(groupPosition).getKpointList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentKpointList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentKpointList.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false the list view does not count on them
        // surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at zero in each group, so the first point of chapter 0 and the first
        // point of chapter 3 both get id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled, and its holder goes into the tag so later
        // binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_catalog_group, null);
            GroupViewHolder holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }

        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();

        holder.tv_group_name.setText(parentKpointList.get(groupPosition).getName());

        // The icon follows the expansion state passed in on every bind, so a recycled row never
        // keeps the icon of the chapter it showed before.
        if (isExpanded) {//展开了
            holder.iv_expand.setImageResource(R.drawable.pack_up);
        } else {
            holder.iv_expand.setImageResource(R.drawable.spread);
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_catalog_child, null);
            ChildViewHolder holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }
        ChildViewHolder holder = (ChildViewHolder) convertView.getTag();
        final CatalogEntity.EntityBean.ParentKpointListBean.KpointListBean kpointListBean = parentKpointList.get(groupPosition).getKpointList().get(childPosition);
        //类型 直播：LIVE    录播：VIDEO    音频：AUDIO     文本：TXT  文档：PDF   习题：EXERCISES
        holder.tv_child_name.setText(kpointListBean.getName());//知识点名称

        int free = kpointListBean.getFree();
        String fileType = kpointListBean.getFileType();

        // Each branch sets the visibility of both the status and time views, because a recycled
        // row may still show them from another file type. A null type matches no named type and
        // reaches the last branch.
        if (TextUtils.equals(fileType, "VIDEO") || TextUtils.equals(fileType, "AUDIO")) {//课程章节知识点为“录播”类型时，显示“试听“或者“开始学习”
            holder.iv_type.setImageResource(R.drawable.recorded);
            holder.tv_time.setVisibility(View.GONE);
            // Trace: isCanWatch false with free 1 shows the trial label; isCanWatch false with
            // free 2 hides the label and shows nothing; isCanWatch true shows start learning
            // whatever free is.
            if (!isCanWatch && free != 2) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText("试听");
            } else {
                // The label is hidden first so the free-2 case without access ends with nothing
                // shown; the next check turns it back on only with access.
                holder.tv_status.setVisibility(View.GONE);
                if (isCanWatch) {
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("开始学习");
                }
            }
        } else if (TextUtils.equals(fileType, "LIVE")) {//课程目录知识点为“直播”时，显示直播状态和直播时间
            holder.iv_type.setImageResource(R.drawable.live);
            holder.tv_status.setVisibility(View.VISIBLE);
            // Live points show the status text that comes with the point rather than a fixed
            // label.
            holder.tv_status.setText(kpointListBean.getLiveStatus());
            String appLiveBeginTimeFormat = kpointListBean.getAppLiveBeginTimeFormat();
            // An empty or null begin time removes the time line altogether.
            if (!TextUtils.isEmpty(appLiveBeginTimeFormat)) {//有直播时间
                holder.tv_time.setVisibility(View.VISIBLE);
                // The drawable id refers to a color selector, so it is loaded as a color state list.
                holder.tv_time.setTextColor(mContext.getResources().getColorStateList(R.drawable.catalog_item_son_onclick66));
                holder.tv_time.setText(appLiveBeginTimeFormat);
            } else {//无直播时间
                holder.tv_time.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(fileType, "TXT") || TextUtils.equals(fileType, "PDF")) {//课程目录知识点为“文本”、“pdf”时，显示“试听“或者“开始学习”
            holder.tv_time.setVisibility(View.GONE);
            if (!isCanWatch && free != 2) {
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.tv_status.setText("试听");
            } else {
                holder.tv_status.setVisibility(View.GONE);
                if (isCanWatch) {
                    holder.tv_status.setVisibility(View.VISIBLE);
                    holder.tv_status.setText("开始学习");
                }
            }
            // The icon is set after the labels; TXT gets the text icon and PDF, the only other
            // type reaching here, gets the document icon.
            if (TextUtils.equals(fileType, "TXT")) {
                holder.iv_type.setImageResource(R.drawable.text);
            } else {
                holder.iv_type.setImageResource(R.drawable.document);
            }
        } else {
            // Exercise points and any unrecognised type hide the status and show the fixed PC-only
            // notice in color_53; only exercises also get the exam icon.
            if (TextUtils.equals(fileType, "EXERCISES")) {//课程目录知识点为“习题”时，直接显示“[请前往pc使用]”
                holder.iv_type.setImageResource(R.drawable.examtwo);
                holder.tv_status.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText("[请前往pc使用]");
                holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_53));
            } else {
                holder.tv_status.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText("[请前往pc使用]");
                holder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_53));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the list's child click listener.
        return true;//子项可点击
    }

    class GroupViewHolder {
        TextView tv_group_name;//章节名称
        ImageView iv_expand;//展开收缩按钮

        public GroupViewHolder(View view) {
            tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
            iv_expand = (ImageView) view.findViewById(R.id.iv_expand);
        }
    }

    /**
     * Looks up the four child views once per inflated view; getChildView rewrites them on every
     * bind.
     */
    class ChildViewHolder {
        ImageView iv_type;//类型图标
        TextView tv_child_name;//名称
        TextView tv_time;//小节开始时间
        TextView tv_status;//学习状态或直播状态

        public ChildViewHolder(View view) {
            iv_type = (ImageView) view.findViewById(R.id.iv_type);
            tv_child_name = (TextView) view.findViewById(R.id.tv_child_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
        }
    }
}

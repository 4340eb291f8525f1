/*
 * Backs an expandable list of class content in which each list element is one group, and its
 * header shows a bracketed type label followed by the course name. Only groups of type "COURSE"
 * report children. Each child is a knowledge point whose row holds a nested RecyclerView of
 * sub-points, bound by ClassContentChildAdapter and given the same isCanWatch flag. Tapping any
 * nested item reads the group's type at click time and starts CourseDetailsActivity with that
 * group's course id and a key_zhibo flag.
 */
package mireto.chiyu.clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.clazz.entity.ClassDetailEntity;

/**
 * Description:课程内容适配器
 */

public class ClassContentAdapter extends BaseExpandableListAdapter {

    /**
     * Used both to inflate the group and child rows and to start the detail activity from nested
     * clicks.
     */
    private Context mContext;
    /**
     * Each element becomes one group, in list order, and group ids are simply these positions.
     */
    private List<ClassDetailEntity.EntityBean.ClassContentBean> classContent;
    /**
     * Not used by this adapter itself; it is handed to every nested ClassContentChildAdapter,
     * where it decides the status label.
     */
    private boolean isCanWatch;


    public ClassContentAdapter(Context mContext, List<ClassDetailEntity.EntityBean.ClassContentBean> classContent, boolean isCanWatch) {
        this.mContext = mContext;
        this.classContent = classContent;
        this.isCanWatch = isCanWatch;
    }

    @Override
    public int getGroupCount() {
        return classContent.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // TextUtils.equals is null-safe, so a null type counts as not "COURSE" and gives 0
        // children, and such a group never expands to show rows. A "COURSE" group needs a non-null
        // kpointList.
        return TextUtils.equals(classContent.get(groupPosition).getType(), "COURSE") ? classContent.get(groupPosition).getKpointList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return classContent.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Mirrors getChildrenCount, so a child is only looked up for "COURSE" groups and every
        // other group gives null.
        return TextUtils.equals(classContent.get(groupPosition).getType(), "COURSE") ? classContent.get(groupPosition).getKpointList().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position inside its group, so children of different groups share
        // ids. hasStableIds returning false keeps this from mattering.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        // Rows are recycled: a holder is created and stored in the tag only on fresh inflation,
        // and a reused view brings its holder with it.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_class_content_group, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        }

        groupViewHolder = (GroupViewHolder) convertView.getTag();
        // The prefix starts empty, so a type not matched below shows the course name alone.
        String name = "";
        String type = classContent.get(groupPosition).getType();
        // "COURSE" and "LIVE" groups show the expand arrow, and the four exam and practice types
        // hide it.
        if (TextUtils.equals(type, "COURSE")) {
            name = "【录播】";
            groupViewHolder.iv_expand.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "LIVE")) {
            name = "【直播】";
            groupViewHolder.iv_expand.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(type, "examPaper")) {
            name = "【试卷】";
            groupViewHolder.iv_expand.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "passThrough")) {
            name = "【闯关】";
            groupViewHolder.iv_expand.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "practiceQuestion")) {
            name = "【练习题库】";
            groupViewHolder.iv_expand.setVisibility(View.GONE);
        } else if (TextUtils.equals(type, "examTimed")) {
            name = "【定时考试】";
            groupViewHolder.iv_expand.setVisibility(View.GONE);
        }
        // The arrow is reset on every bind because recycled views keep the previous group's image.
        if (isExpanded) {  //一组的展开状态
            groupViewHolder.iv_expand.setImageResource(R.drawable.pack_up);
        } else {
            groupViewHolder.iv_expand.setImageResource(R.drawable.spread);
        }

        // For example, type "COURSE" with course name "Math" gives "【录播】Math".
        groupViewHolder.tv_group_name.setText(name + classContent.get(groupPosition).getCourseName());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_class_content_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }

        childViewHolder = (ChildViewHolder) convertView.getTag();

        // Only reached for "COURSE" groups, because all other groups report zero children.
        ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean kpointListBean = (ClassDetailEntity.EntityBean.ClassContentBean.KpointListBean) classContent.get(groupPosition).getKpointList().get(childPosition);
        childViewHolder.tv_name.setText(kpointListBean.getName());
        //孩子的孩子
        childViewHolder.rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        ClassContentChildAdapter workAdapter = new ClassContentChildAdapter(R.layout.item_class_content_child_list, kpointListBean.getChildKpoints(), isCanWatch);
        childViewHolder.rv_content.setAdapter(workAdapter);
        // The pos argument is ignored, so every nested item in this child opens the same course,
        // the group's courseId.
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                Intent intent = new Intent();
                String type = classContent.get(groupPosition).getType();
                if (type.equals("COURSE")) {
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // 0 in key_zhibo marks the recorded case. The course id travels as a string
                    // under key_free.
                    bundle.putInt("key_zhibo", 0);
                    bundle.putString("key_free", String.valueOf(classContent.get(groupPosition).getCourseId()));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (type.equals("LIVE")) {
                    intent.setClass(mContext, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(classContent.get(groupPosition).getCourseId()));
                    // 1 in key_zhibo marks the live case, and the rest of the bundle is the same
                    // as in the "COURSE" branch.
                    bundle.putInt("key_zhibo", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive selection and click events.
        return true;
    }

    /**
     * Caches the header's two view lookups so recycled group rows skip findViewById.
     */
    private class GroupViewHolder {
        TextView tv_group_name;
        ImageView iv_expand;

        public GroupViewHolder(View view) {
            tv_group_name = view.findViewById(R.id.tv_group_name);
            iv_expand = view.findViewById(R.id.iv_expand);
        }
    }

    /**
     * Caches the child's title view and nested list so recycled child rows reuse them.
     */
    private class ChildViewHolder {
        TextView tv_name;
        RecyclerView rv_content;


        public ChildViewHolder(View view) {
            tv_name = view.findViewById(R.id.tv_name);
            rv_content = view.findViewById(R.id.rv_content);
        }
    }

}

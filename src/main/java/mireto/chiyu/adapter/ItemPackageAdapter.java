/*
 * Fills a ListView with the courses inside one package. Each row is inflated from the course item
 * layout with its package-header parts hidden, and shows the logo, name, price, view count and a
 * comma-joined list of distinct teacher names. Rows are recycled through a ViewHolder kept in the
 * view's tag. Tapping a row opens the course details screen with the course id. MyCourseAdapter
 * builds one of these for each package row and sets it on that row's nested list.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.entity.MeCourseEntity;
import mireto.chiyu.view.NoScrollListView;

public class ItemPackageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference. getCount treats a null list as empty, but getItem and getView index it
     * directly.
     */
    private List<MeCourseEntity.EntityBean.CourseListBeanX.CourseListBean> courseList;

    public ItemPackageAdapter(Context context, List<MeCourseEntity.EntityBean.CourseListBeanX.CourseListBean> courseList) {
        this.mContext = context;
        this.courseList = courseList;
    }

    @Override
    public int getCount() {
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int i) {
        return courseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than the course.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view is inflated only when the list offers none to recycle, so findViewById runs
        // once per row view; a recycled view already carries its holder in the tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_me_course, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder);
        // The logo field is a path appended to a fixed host. The placeholder shows until the image
        // arrives, and every fetched size is cached on disk.
        Glide.with(mContext).load("https://www.media-host.example" + courseList.get(i).getLogo()).apply(options).into(holder.courseImage);
        holder.titleText.setText(courseList.get(i).getCourseName());
        holder.playNum.setText(String.valueOf(courseList.get(i).getCurrentPrice()));
        holder.tv_browse.setText(String.valueOf(courseList.get(i).getPageViewcount() + "人浏览 "));
        //防止教师名重复
        List<MeCourseEntity.EntityBean.CourseListBeanX.CourseListBean.TeacherListBean> teacherList = courseList.get(i).getTeacherList();
        StringBuilder TeacherName = new StringBuilder();
        if (teacherList != null && teacherList.size() > 0) {
            // The HashSet drops repeated names, so teachers [A, B, A] give "A,B". Set iteration
            // order is unspecified, so the joined order can differ from the list order.
            Set<String> strings = new HashSet<>();
            for (int j = 0; j < teacherList.size(); j++) {
                strings.add(teacherList.get(j).getName());
            }
            for (String string : strings) {
                // The first name goes in bare and each later one gets a leading comma.
                if (TextUtils.isEmpty(TeacherName)) {
                    TeacherName.append(string);
                } else {
                    TeacherName.append("," + string);
                }
            }
        }
        // Set even when empty, so a recycled row never keeps the previous course's teachers.
        holder.tv_lecturer.setText(TeacherName.toString());
        // A fresh listener is attached on each bind, and it captures the final position i so the
        // click opens this row's course.
        holder.ll_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The course id travels as a String extra under "key_free".
                bundle.putString("key_free", String.valueOf(courseList.get(i).getCourseId()));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_browse, titleText, playNum, tv_lecturer;
        ImageView courseImage;
        NoScrollListView lv_MY_Kpoint;
        LinearLayout ll_course, ll_package;
        View view_package;
        TextView tv_package;

        public ViewHolder(View view) {
            tv_lecturer = (TextView) view.findViewById(R.id.tv_lecturer);
            playNum = (TextView) view.findViewById(R.id.playNum);
            tv_browse = (TextView) view.findViewById(R.id.tv_browse);
            courseImage = (ImageView) view.findViewById(R.id.courseImage);
            titleText = (TextView) view.findViewById(R.id.titleText);
            ll_course = (LinearLayout) view.findViewById(R.id.ll_course);
            lv_MY_Kpoint = (NoScrollListView) view.findViewById(R.id.lv_MY_Kpoint);
            ll_package = (LinearLayout) view.findViewById(R.id.ll_package);
            tv_package = (TextView) view.findViewById(R.id.tv_package);
            view_package = view.findViewById(R.id.view_package);
            // The layout also serves package rows, so the single-course block is forced visible
            // and the package header and divider are hidden. This runs once per created view and
            // nothing in getView changes it afterwards.
            ll_course.setVisibility(View.VISIBLE);
            view_package.setVisibility(View.GONE);
            ll_package.setVisibility(View.GONE);
        }
    }
}

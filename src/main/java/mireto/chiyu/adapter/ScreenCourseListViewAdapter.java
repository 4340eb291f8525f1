/*
 * Feeds a filter list of subjects for one of three screens, chosen by the type string "Course",
 * "Test" or "Infomatiton". The constructor stores one untyped list under three differently typed
 * fields. getCount and getView read only the field that matches the type, so the list's actual
 * element class must match it. A selected row is the one whose bean's getSelect is true, and it
 * gets a white background. Selection lives in the beans, so callers change it there and then
 * refresh the adapter.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.entity.CourseEntity;
import mireto.chiyu.entity.TestInformationEntity;
import mireto.chiyu.test.entity.TestListEntity;

/**
 * Description:课程，考试，资讯 筛选类型
 */

public class ScreenCourseListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<CourseEntity.EntityBean.ParentSubjectListBean> mobileSubjecs;
    private List<TestListEntity.EntityBean.SonSubjectListBean> examSubjectList;
    private List<TestInformationEntity.EntityBean.SonSubjectListBean> sonSubjectList;
    private String type;

    /**
     * The casts are unchecked. A list of the wrong bean class is caught only when getView reads an
     * element as that class.
     */
    public ScreenCourseListViewAdapter(Context mContext, List<?> mobileSubjecs, String type) {
        this.mContext = mContext;

        this.mobileSubjecs = (List<CourseEntity.EntityBean.ParentSubjectListBean>) mobileSubjecs;
        this.examSubjectList = (List<TestListEntity.EntityBean.SonSubjectListBean>) mobileSubjecs;
        this.sonSubjectList = (List<TestInformationEntity.EntityBean.SonSubjectListBean>) mobileSubjecs;
        this.type = type;
    }

    @Override
    public int getCount() {

        // Any type other than the three known strings yields no rows. The spelling "Infomatiton"
        // must match what callers pass.
        if (TextUtils.equals(type, "Course")) {
            return mobileSubjecs != null ? mobileSubjecs.size() : 0;

        } else if (TextUtils.equals(type, "Test")) {
            return examSubjectList != null ? examSubjectList.size() : 0;

        } else if (TextUtils.equals(type, "Infomatiton")) {
            return sonSubjectList != null ? sonSubjectList.size() : 0;

        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as a Long, not the subject bean.
        return getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCourseHolder viewCourseHolder = null;

        // The holder is created and cached in the tag once per inflated row. Recycled rows get new
        // text and colors on each bind.
        if (convertView == null) {
            viewCourseHolder = new ViewCourseHolder();
            convertView = View.inflate(mContext, R.layout.item_text_professional, null);
            viewCourseHolder.tv_course_professional = convertView.findViewById(R.id.tv_course_professional);
            viewCourseHolder.rl_screen_item = convertView.findViewById(R.id.rl_screen_item);
            convertView.setTag(viewCourseHolder);
        } else {
            viewCourseHolder = (ViewCourseHolder) convertView.getTag();
        }

        // The Course branch changes only the background, White or color_ff. The text color is left
        // as the layout or an earlier bind set it.
        if (TextUtils.equals(type, "Course") && mobileSubjecs.size() > 0) {
            viewCourseHolder.tv_course_professional.setText(mobileSubjecs.get(position).getSubjectName());
            if (mobileSubjecs.get(position).getSelect()) {
                viewCourseHolder.rl_screen_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));

            } else {
                viewCourseHolder.rl_screen_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff));
            }

        } else if (TextUtils.equals(type, "Test") && examSubjectList.size() > 0) {
            // Test and Infomatiton rows share the same styling: when selected, a white background
            // with color_53 text; otherwise color_f6 with color_33 text.
            viewCourseHolder.tv_course_professional.setText(examSubjectList.get(position).getSubjectName());

            if (examSubjectList.get(position).getSelect()) {
                viewCourseHolder.rl_screen_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                viewCourseHolder.tv_course_professional.setTextColor(ContextCompat.getColor(mContext, R.color.color_53));

            } else {
                viewCourseHolder.rl_screen_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f6));
                viewCourseHolder.tv_course_professional.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            }

        } else if (TextUtils.equals(type, "Infomatiton") && sonSubjectList.size() > 0) {
            viewCourseHolder.tv_course_professional.setText(sonSubjectList.get(position).getSubjectName());

            if (sonSubjectList.get(position).getSelect()) {
                viewCourseHolder.rl_screen_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                viewCourseHolder.tv_course_professional.setTextColor(ContextCompat.getColor(mContext, R.color.color_53));

            } else {
                viewCourseHolder.rl_screen_item.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f6));
                viewCourseHolder.tv_course_professional.setTextColor(ContextCompat.getColor(mContext, R.color.color_33));
            }

        }
        return convertView;
    }

    /**
     * Plain holder whose fields getView fills with findViewById.
     */
    class ViewCourseHolder {
        TextView tv_course_professional;
        RelativeLayout rl_screen_item;
    }
}

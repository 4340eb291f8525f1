/*
 * Fills list rows with the courses related to one course, all taken from a single
 * CoursePlayEntity.EntityBean, and opens the details screen for a tapped course. getView inflates
 * item_live only when no recycled row is given, caches a ButterKnife-bound ViewCourse in the
 * view's tag, and fills it only when the type string is "RECOMMEND". Teacher names come from the
 * bean's shared teacher list, so every row shows the same names. A tap starts
 * CourseDetailsActivity and finishes the current screen.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.entity.CoursePlayEntity;

/**
 *  推荐课程的适配器
 */
public class RecommendBaseAdapter extends BaseAdapter {
    private Context context;
    private Intent intent = new Intent();
    private CoursePlayEntity.EntityBean entityBean;

    /**
     * Only "RECOMMEND" fills a row. Any other value leaves the views as inflated or recycled and
     * makes a tap open course id 0.
     */
    private String CourseType;


    public RecommendBaseAdapter(Context context, CoursePlayEntity.EntityBean entityBean, String CourseType) {
        this.context = context;
        this.CourseType = CourseType;
        this.entityBean = entityBean;
    }

    @Override
    public int getCount() {
        // A null bean gives no rows. A non-null bean must return a non-null related-course list.
        return entityBean == null ? 0 : entityBean.getCourseRelevant().size();
    }

    @Override
    public Object getItem(int position) {

        return getItemId(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewCourse viewCourse;
        // A new row is inflated and bound once, and later calls reuse the holder stored in its
        // tag. Every field set below must therefore be set again for each position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_live, null);
            viewCourse = new ViewCourse(convertView);
            convertView.setTag(viewCourse);
        } else {
            viewCourse = (ViewCourse) convertView.getTag();
        }
        ViewCourse finalViewCourse = viewCourse;
        int courseId = 0;
        if (TextUtils.equals(CourseType, "RECOMMEND")) {
            CoursePlayEntity.EntityBean.CourseRelevantBean courseRelevantBean = entityBean.getCourseRelevant().get(position);
            courseId = entityBean.getCourseRelevant().get(position).getCourseId();
            String recommendLogo = entityBean.getCourseRelevant().get(position).getLogo();
            RequestOptions requestOptions = new RequestOptions()
                    // 缓存全尺寸
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    // 占位图
                    .placeholder(R.drawable.placeholder);

            // The logo path is appended to the site root. Glide caches every form of the image on
            // disk and shows the placeholder until it loads.
            Glide.with(context).load("https://www.coursesite.example" + recommendLogo).apply(requestOptions).into(finalViewCourse.courseImage1);

            finalViewCourse.titleText.setText(courseRelevantBean.getCourseName());
            finalViewCourse.tvCourseNum.setVisibility(View.GONE);
            finalViewCourse.playNum.setText("人浏览");
            finalViewCourse.courseNum.setText(String.valueOf(courseRelevantBean.getPageViewcount()));
            finalViewCourse.Money.setText(String.valueOf(courseRelevantBean.getCurrentPrice()));
            finalViewCourse.tvType.setText("讲师：");
            finalViewCourse.tv_view.setVisibility(View.GONE);
            List<CoursePlayEntity.EntityBean.TeacherListBeanX> teacherList = entityBean.getTeacherList();
            StringBuilder str = new StringBuilder();
            String teacherNames = "";
            // Joins the non-null teacher names with commas and, at the last index, drops the
            // trailing comma. For names A and B the builder holds "A,B," and teacherNames becomes
            // "A,B". The trim happens only when the last entry is non-null; otherwise the text
            // stays empty.
            for (int i = 0; i < teacherList.size(); i++) {

                if (teacherList.get(i)!=null){
                    str.append(teacherList.get(i).getName() + ",");
                    if (i==(teacherList.size()-1)){
                         teacherNames = str.substring(0, str.length() - 1);
                    }
                }
            }

            finalViewCourse.tvBegin.setText(teacherNames);

            finalViewCourse.tvEnd.setVisibility(View.GONE);
        }

        // An effectively final copy lets the anonymous listener capture this position's id. The
        // listener is replaced on every bind, so a recycled row opens the course it currently
        // shows.
        int finalCourseId = courseId;
        finalViewCourse.LlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("TAG", "跳转到直播页面=" + finalCourseId);
                Intent intent = new Intent();
                intent.setClass(context, CourseDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("key_free", String.valueOf(finalCourseId));
                bundle.putInt("key_zhibo", 0);
                intent.putExtras(bundle);
                // The new details screen starts first and then the current one is finished, so it
                // replaces the screen rather than stacking on it. The cast requires the context to
                // be a CourseDetailsActivity.
                context.startActivity(intent);
                ((CourseDetailsActivity) context).finish();
            }
        });
        return convertView;
    }


    static class ViewCourse {

        @BindView(R.id.courseImage)
        ImageView courseImage1;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.Money)
        TextView Money;
        @BindView(R.id.currentPrice)
        LinearLayout currentPrice1;
        @BindView(R.id.freePrice)
        LinearLayout freePrice;
        @BindView(R.id.playNum)
        TextView playNum;
        @BindView(R.id.courseNum)
        TextView courseNum;
        @BindView(R.id.ll_course)
        LinearLayout LlCourse;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_begin)
        TextView tvBegin;
        @BindView(R.id.tv_view)
        TextView tv_view;
        @BindView(R.id.tv_end)
        TextView tvEnd;

        ViewCourse(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

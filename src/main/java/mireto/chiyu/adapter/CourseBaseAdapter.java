/*
 * Feeds a ListView with course rows and opens a detail screen when a row is tapped. Each row shows
 * a remote logo, title, purchase count, a price or free block, a bargain badge and a sell-type
 * label. Rows are recycled through a ViewCourse holder kept in the view's tag, so lookups happen
 * once per inflated view. The adapter holds the caller's list by reference: addData appends to it
 * and remove clears it, each followed by notifyDataSetChanged. One Intent field is reused for
 * every click.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.entity.CourseEntity;

public class CourseBaseAdapter extends BaseAdapter {
    private Context context;
    private List<CourseEntity.EntityBean.CourseListBean> courseList;
    /**
     * Shared by all rows; each click resets its target class and writes both extras keys, so
     * values from an earlier click are overwritten.
     */
    private Intent intent = new Intent();

    public CourseBaseAdapter(Context context, List<CourseEntity.EntityBean.CourseListBean> courseList) {
        this.context = context;
        this.courseList = courseList;
    }

    /**
     * Null or empty input leaves the data untouched and triggers no refresh; the held list must be
     * non-null and mutable for addAll.
     */
    public void addData(List<CourseEntity.EntityBean.CourseListBean> courseList) {
        if (courseList != null && courseList.size() > 0) {
            this.courseList.addAll(courseList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the list in place, so the list the caller passed in is emptied too.
     */
    public void remove() {
        this.courseList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return courseList == null ? 0 : courseList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed through getItemId, not the course entity.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Inflate and create the holder only when no recycled view is offered; later calls reuse
        // the holder from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.item_course, null);
            view.setTag(new ViewCourse(view));
        }
        ViewCourse vh = (ViewCourse) view.getTag();
        String logo = courseList.get(i).getLogo();
        // DiskCacheStrategy.ALL keeps both the downloaded and the transformed image on disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // The logo is a path appended to a fixed host, for example "/img/a.png" becomes host plus
        // "/img/a.png".
        Glide.with(context).load("https://www.course-site.example" + logo).apply(options).into(vh.courseImage1);
        vh.titleText.setText(courseList.get(i).getCourseName());
        vh.courseNum.setText(String.valueOf(courseList.get(i).getPageBuycount()));
        final double currentPrice = courseList.get(i).getCurrentPrice();
        // Any price of zero or below shows the free block; for example 0.0 or -1 hides the price,
        // while 19.9 shows the price block with "19.9".
        if (currentPrice == 0 || (currentPrice <= 0)) {
            vh.currentPrice1.setVisibility(View.GONE);
            vh.freePrice.setVisibility(View.VISIBLE);
        } else {
            vh.freePrice.setVisibility(View.GONE);
            vh.currentPrice1.setVisibility(View.VISIBLE);
            vh.Money.setText(String.valueOf(currentPrice));
        }
        // Captured as final so the click listener can read it.
        final String sellType = courseList.get(i).getSellType();
        if (courseList.get(i).getBargainCount() > 0) {
            vh.ivBargainingCourse.setVisibility(View.VISIBLE);
        } else {
            vh.ivBargainingCourse.setVisibility(View.GONE);
        }
        if ("COURSE".equals(sellType)) {
            vh.tvTypeCourse.setVisibility(View.VISIBLE);
            vh.tvTypeCourse.setText("录播");
        } else if ("LIVE".equals(sellType)) {
            vh.tvTypeCourse.setVisibility(View.VISIBLE);
            vh.tvTypeCourse.setText("直播");
        } else if ("PACKAGE".equals(sellType)) {
            vh.tvTypeCourse.setVisibility(View.VISIBLE);
            vh.tvTypeCourse.setText("套餐");
        }
        // 点击跳转
        vh.LlCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or unknown sell type does nothing on click, like the label checks above.
                if ("COURSE".equals(sellType)) {
                    // COURSE and LIVE both open CourseDetailsActivity and differ only in
                    // key_zhibo, 0 versus 1; PACKAGE opens KpointDetailsActivity with 0. key_free
                    // always carries the course id as a string.
                    intent.setClass(context, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_zhibo", 0);
                    // The list is read at click time, so the id is whatever sits at index i when
                    // the row is tapped.
                    bundle.putString("key_free", String.valueOf(courseList.get(i).getCourseId()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("PACKAGE".equals(sellType)) {
                    intent.setClass(context, KpointDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_zhibo", 0);
                    bundle.putString("key_free", String.valueOf(courseList.get(i).getCourseId()));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("LIVE".equals(sellType)) {
                    //直播的跳转
                    intent.setClass(context, CourseDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("key_free", String.valueOf(courseList.get(i).getCourseId()));
                    bundle.putInt("key_zhibo", 1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Fields stay package-private so the generated ViewCourse binding can assign them.
     */
    static class ViewCourse {
        ImageView ivBargainingCourse;
        ImageView courseImage1;
        TextView titleText;
        TextView Money;
        LinearLayout currentPrice1;
        LinearLayout freePrice;
        TextView playNum;
        TextView courseNum;
        LinearLayout LlCourse;
        TextView tvTypeCourse;

        ViewCourse(View view) {
            // Fills every field from the row's views; the returned unbinder is not kept.
            ButterKnife.bind(this, view);
        }
    }
}

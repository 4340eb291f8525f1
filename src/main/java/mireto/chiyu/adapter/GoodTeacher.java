/*
 * A ListView adapter for the teacher list of one course entity. Each new row view is inflated once
 * and gets a ButterKnife-bound holder stored in its tag. Every getView call then fills the avatar,
 * name, education and course count for that position.
 */
package mireto.chiyu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import mireto.chiyu.R;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.view.CircleImageView;

public class GoodTeacher extends BaseAdapter {

    private Context context;
    private CoursePlayEntity.EntityBean entity;

    public GoodTeacher(Context context, CoursePlayEntity.EntityBean entity) {

        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // The list is read from the entity on each call, and a null list gives zero rows.
        return entity.getTeacherList() == null ? 0 : entity.getTeacherList().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed from getItemId.
        return getItemId(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        GoodTeacherHolder goodTeacherListHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.item_good_teacher, null);
            goodTeacherListHolder = new GoodTeacherHolder(view);
            view.setTag(goodTeacherListHolder);
        }
        // The tag is read for new and recycled views alike; for a new view it is the holder just
        // created.
        goodTeacherListHolder = (GoodTeacherHolder) view.getTag();
        // A null teacher entry skips all setters, so the row keeps whatever content its view
        // already held.
        if (entity.getTeacherList().get(i) != null) {
            //教师头像
            String url = "https://www.course-site.example" + entity.getTeacherList().get(i).getPicPath();
            // centerCrop fills the circular view, and head_img shows while the image loads.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.head_img);
            Glide.with(context).load(url).apply(requestOptions).into(goodTeacherListHolder.ivHeadTeacher);
            goodTeacherListHolder.tvTeacherName.setText(entity.getTeacherList().get(i).getName());
            goodTeacherListHolder.tvIntroduce.setText(entity.getTeacherList().get(i).getEducation());
            // The count is wrapped in String.valueOf because setText with an int would look it up
            // as a string resource id.
            goodTeacherListHolder.tvTeacherNumber.setText(String.valueOf(entity.getTeacherList().get(i).getTeachCourseSum()));
        }
        return view;
    }

    static class GoodTeacherHolder {
        @BindView(R.id.iv_head_teacher)
        CircleImageView ivHeadTeacher;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_teacher_number)
        TextView tvTeacherNumber;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;

        GoodTeacherHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

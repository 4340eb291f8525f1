/*
 * Lists the courses bundled in a package and opens the details screen for the one tapped. initView
 * inflates and binds the layout, then reads the serialized course entry from the arguments.
 * initData wraps that entry in CurseKpointAdapter, and registerListener routes row taps to
 * onItemClick. The fragment and the adapter read the same course list, so a list position means
 * the same course in both. initView must have run before initData, because the adapter needs the
 * entry.
 */
package mireto.chiyu.fragment.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.base.BaseFragment;
import mireto.chiyu.entity.CoursePlayEntity;

//课程目录
public class CourseKpointFragment extends BaseFragment {

    Unbinder unbinder;

    ListView lvKpoint;

    private CurseKpointAdapter curseKpointAdapter;
    private CoursePlayEntity.EntityBean entity;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.kpoint_fragment, null);
        unbinder = ButterKnife.bind(this, view);


        Bundle bundle = getArguments();
        entity = (CoursePlayEntity.EntityBean) bundle.getSerializable("directorySerializable");

        bundle.getString("coursedirectoryID");
        entity.getisIsok();
        return view;
    }


    @Override
    public void registerListener() {
        // Passing this works with the onItemClick override below, which handles the taps.
        lvKpoint.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        super.onItemClick(adapterView, view, i, l);

        Intent intent = new Intent();
        intent.setClass(mContext, CourseDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Position i indexes getCourseListOfPackge directly, matching the rows the adapter builds;
        // appending "" turns the course id into the string sent under "key_free".
        bundle.putString("key_free", entity.getCourseListOfPackge().get(i).getCourseId() + "");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void initData() {
        super.initData();
        curseKpointAdapter = new CurseKpointAdapter(mContext, entity);
        lvKpoint.setAdapter(curseKpointAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class CurseKpointAdapter extends BaseAdapter {

        private Context context;
        private CoursePlayEntity.EntityBean kpointEntity;


        public CurseKpointAdapter(Context context, CoursePlayEntity.EntityBean kpointEntity) {
            this.context = context;
            this.kpointEntity = kpointEntity;
        }

        @Override
        public int getCount() {
            // A null course list counts as zero rows, so the list stays empty instead of throwing
            // in getView.
            return kpointEntity.getCourseListOfPackge() == null ? 0 : kpointEntity.getCourseListOfPackge().size();
        }

        @Override
        public Object getItem(int i) {
            // This returns the boxed position, not the course object.
            return getItemId(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            KpointViewHolder holder;
            // A new row is inflated and tagged with a holder only when there is no recycled view;
            // recycled rows reuse the holder from their tag.
            if (view == null) {
                view = View.inflate(context, R.layout.item_kponit, null);
                holder = new KpointViewHolder(view);
                view.setTag(holder);
            }else {
                holder = (KpointViewHolder) view.getTag();
            }

            String getalbumcoverurl = kpointEntity.getCourseListOfPackge().get(i).getLogo();

            // The logo value is appended to the site root to form the URL that Glide loads into
            // the row image.
            Glide.with(context).load("https://www.edu-portal.example" + getalbumcoverurl).into(holder.courseImage);

            holder.courseName.setText(kpointEntity.getCourseListOfPackge().get(i).getCourseName());
            // The playNum view shows the course's current price.
            holder.playNum.setText(String.valueOf(kpointEntity.getCourseListOfPackge().get(i).getCurrentPrice()));
            holder.tvKpoinBrowse.setText(String.valueOf(kpointEntity.getCourseListOfPackge().get(i).getPageViewcount()) + "人浏览");

            // Every row shows the same lecturers: the entry's whole teacher list, with null
            // entries skipped.
            int kpoin_lecturer = kpointEntity.getTeacherList().size();
            List<String> list = new ArrayList<>();
            for (int j = 0; j < kpoin_lecturer; j++) {
                if (kpointEntity.getTeacherList().get(j) != null) {
                    list.add(kpointEntity.getTeacherList().get(j).getName());
                }
            }
            // Example: names A and B build tvl as "A,B," and the last pass cuts it to "A,B". With
            // no names the loop never runs, tvLecturer stays null, and setText shows blank text.
            String tvl = "";
            String tvLecturer = null;
            for (int k = 0; k < list.size(); k++) {
                tvl = tvl + list.get(k) + ",";
                if (k == list.size() - 1) {
                    // drop the trailing comma
                    tvLecturer = tvl.substring(0, tvl.length()-1);
                }
            }
            holder.tvLecturer.setText(tvLecturer);
            return view;
        }

        /**
         * ButterKnife fills these fields through the generated binding class when the holder is
         * constructed.
         */
        class KpointViewHolder {

            ImageView courseImage;

            TextView courseName;

            TextView tvLecturer;

            TextView playNum;

            TextView tvKpoinBrowse;

            KpointViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }

    }
}

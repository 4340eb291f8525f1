/*
 * Shows a course's chapter catalog as an expandable list, with a recommendation list below it.
 * initData prepares the presenter, reads the course id, watch flag and course entry from the
 * arguments, and requests the catalog. When the presenter calls paresData, the fragment builds
 * CatalogAdapter, expands every group, and keeps an expand-flag array in step with expand and
 * collapse events so the presenter can recompute the list height. Tapping a child sends its kpoint
 * id to the player utility of the hosting activity.
 */
package mireto.chiyu.fragment.course.coursecatalog;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseAndLivePlayUtils;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.adapter.CatalogAdapter;
import mireto.chiyu.adapter.RecommendBaseAdapter;
import mireto.chiyu.entity.CatalogEntity;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.view.NoScrollListView;

//课程目录

public class CourseCatalogFragment extends MVPBaseFragment<CourseCatalogContract.View,CourseCatalogPresenter> implements CourseCatalogContract.View,ExpandableListView.OnChildClickListener {


    ExpandableListView elvCatalog;
    NoScrollListView lvTeachers;
    NoScrollListView lvRecommend;
    TextView tvTeachers;
    TextView tvRecommend;

    private String courseId;
    private CoursePlayEntity.EntityBean entity;
    private boolean isCanWatch;
    private List<CatalogEntity.EntityBean.ParentKpointListBean> parentKpointList;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void initData() {
        // This must precede getNetData because it creates the Retrofit service that the request
        // uses.
        mPresenter.Frist();
        Bundle bundle = getArguments();
        courseId = bundle.getString("coursedirectoryID");
        isCanWatch = bundle.getBoolean("isCanWatch");
        entity = (CoursePlayEntity.EntityBean) bundle.getSerializable("directorySerializable");


        getNetData();

    }

    private void getNetData() {
        mPresenter.getNetData(courseId);
    }

    @Override
    public void paresData(CatalogEntity entity) {
        parentKpointList = entity.getEntity().getParentKpointList();
        final CatalogAdapter catalogAdapter = new CatalogAdapter(getContext(), parentKpointList, this.isCanWatch);
        elvCatalog.setAdapter(catalogAdapter);
        // Right after setAdapter all groups are collapsed, so the row count equals the group count
        // and every group gets expanded.
        int groupCount = elvCatalog.getCount();
        for (int i = 0; i < groupCount; i++) {
            elvCatalog.expandGroup(i);
        }
        // Flags use 0 for expanded and 1 for collapsed; a new int array starts all zero, which
        // matches the groups just expanded.
        final int[] isExpand = new int[parentKpointList.size()];


        // This sizes the list for the fully expanded state; the listeners below redo it after each
        // toggle.
        mPresenter.setListHeight(elvCatalog,catalogAdapter,isExpand);

        elvCatalog.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The flag is updated before the height is recomputed, so setListHeight sees the
                // new state.
                isExpand[groupPosition] = 0;
                mPresenter.setListHeight(elvCatalog,catalogAdapter,isExpand);
            }
        });

        elvCatalog.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                isExpand[groupPosition] = 1;
                mPresenter.setListHeight(elvCatalog,catalogAdapter,isExpand);
            }
        });
        elvCatalog.setOnChildClickListener(this);

        // The teacher section is hidden unconditionally on this screen.
        tvTeachers.setVisibility(View.GONE);
        lvTeachers.setVisibility(View.GONE);

        RecommendBaseAdapter liveBaseAdapter = new RecommendBaseAdapter(getContext(),this.entity,"RECOMMEND");
        lvRecommend.setAdapter(liveBaseAdapter);

    }

    @Override
    public void onError(String s) {

    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long
            id) {
        // The cast requires the fragment to be hosted by CourseDetailsActivity. Returning false
        // reports the click as not consumed.
        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay((CourseDetailsActivity) getContext(), String.valueOf(parentKpointList.get(groupPosition).getKpointList().get(childPosition).getKpointId()));
        return false;
    }
}

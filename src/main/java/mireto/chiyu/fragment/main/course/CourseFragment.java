/*
 * Shows a paged, filterable course list and opens a detail screen when a course is tapped. Every
 * fetch goes through getDataNet, which hands the current page and all filter fields to the
 * presenter. Replies come back in onResponse, which appends rows, and failures come back in
 * onError. The type field records whether a fetch came from pull-to-refresh, load-more or anything
 * else, so the matching animation can be stopped. The filter menu is built once from the first
 * successful reply, and the presenter's callbacks write the filter fields before a refetch of page
 * 1.
 */
package mireto.chiyu.fragment.main.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.ConditionAdapter;
import mireto.chiyu.adapter.CourseListAdapter;
import mireto.chiyu.entity.CourseEntity;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.view.DropDownMenu;

/**
 * 描述:课程列表界面
 */
public class CourseFragment extends MVPBaseFragment<CourseContract.View, CoursePresenter> implements CourseContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * These three fields are package-private because CourseFragment_ViewBinding assigns them from
     * the inflated layout.
     */
    ImageView ivSrarch;
    TextView tvCenter;
    DropDownMenu dropDownMenu;
    private List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeList;
    private List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectList;
    private List<CourseEntity.EntityBean.TeacherListBean> teacherList;//老师列表查询
    private List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList;//子级学科集合
    /**
     * getDataNet sends every filter field below on each request, so a value stays in force until a
     * callback or initData changes it.
     */
    private int memberTypeId;//会员类型id
    private String isFree = "";//搜索是否是免费的
    private String isBargainIng = "false";//是否搜索处于促销活动中的课程
    private boolean queryAudition;//查询试听课程
    private boolean isLiveing;//是否包含直播中
    private String courseName;//课程名称搜索
    private int teacherId = 0;//老师id
    private boolean queryNotStarted;//查询未开课
    private String order = "BYGONE";//排序方式
    /**
     * Set once the drop-down menu has been built, and cleared in onDestroyView so a recreated view
     * builds the menu again.
     */
    private boolean isInitPopup;
    private int subjectId = 0;
    private String sellType = "";

    /**
     * These tag the kind of the pending fetch, and only REFRESH and LOADMORE have an animation
     * that a reply must stop.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int type = TYPE_NORMAL;
    private CourseListAdapter courseAdapter;
    private List<CourseEntity.EntityBean.CourseListBean> courseList;
    /**
     * currentPage counts from 1. totalPage comes from the last successful reply and stays 0 until
     * one arrives, so load-more does nothing before then because 1 < 0 is false.
     */
    private int currentPage = 1, totalPage;
    private EasyRefreshLayout easylayout;
    private List<View> popupViews;
    private View contentView;
    private ConditionAdapter typeAdapter, statusAdapter;

    @Override
    public void initData() {
        mPresenter.Frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("课程列表");
        // Needs arguments set by whoever creates this fragment. subjectId falls back to 0, while a
        // missing sellType gives null.
        Bundle bundle = getArguments();//使用bundle传递过来的数据
        subjectId = bundle.getInt("subjectId", 0);
        sellType = bundle.getString("sellType");
        // initContentView has to run before getDataNet, because the reply handlers use the
        // courseAdapter and easylayout that it creates.
        initContentView();
        getDataNet();
    }

    private void initContentView() {
        courseList = new ArrayList<>();
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rvContent = (RecyclerView) contentView.findViewById(R.id.rv_content);
        easylayout = (EasyRefreshLayout) contentView.findViewById(R.id.easylayout);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        courseAdapter = new CourseListAdapter(R.layout.item_course, courseList);
        rvContent.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(this);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Load-more only fetches while pages remain. For example, with currentPage 3 and
                // totalPage 3 the call is ignored.
                if (currentPage < totalPage) {
                    type = TYPE_LOADMORE;
                    currentPage++;
                    getDataNet();
                }
            }

            @Override
            public void onRefreshing() {
                // Refresh restarts at page 1 and empties the list first, because onResponse
                // appends rows instead of replacing them.
                type = TYPE_REFRESH;
                currentPage = 1;
                courseList.clear();
                courseAdapter.notifyDataSetChanged();
                getDataNet();
            }
        });
    }

    @Override
    public void onError(String msg) {

        // A failure stops the animation. Rows are left unchanged, and a failed load-more steps
        // currentPage back so that page is asked for again.
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
            currentPage--;
        }
    }

    @Override
    public void onResponse(CourseEntity response) {

        // The animation is stopped before the success check, so a null or failed reply still ends
        // it. Such a reply adds no rows and leaves totalPage unchanged.
        if (type == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (type == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
        if (response != null && response.isSuccess()) {
            parentSubjectList = response.getEntity().getParentSubjectList();
            memberTypeList = response.getEntity().getMemberTypeList();
            teacherList = response.getEntity().getTeacherList();
            // addData appends, so every path that wants a fresh list clears courseList before it
            // fetches.
            courseAdapter.addData(response.getEntity().getCourseList());
            totalPage = response.getEntity().getPage().getTotalPageSize();
            // isLast turns load-more off, so the last page ends the list even while currentPage is
            // below totalPage.
            if (response.getEntity().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The menu is built only from the subject, member type and teacher lists of the first
            // successful reply. Later replies update these fields but not the menu already built.
            if (!isInitPopup) {
                initPopupView(parentSubjectList);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The sell type picks the screen. COURSE and LIVE open course details with key_zhibo 0 or
        // 1, and PACKAGE opens kpoint details. Any other type, null included, does nothing.
        if ("COURSE".equals(courseList.get(position).getSellType())) {
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_zhibo", 0);
            bundle.putString("key_free", String.valueOf(courseList.get(position)
                    .getCourseId()));
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if ("PACKAGE".equals(courseList.get(position).getSellType())) {
            Intent intent = new Intent(getContext(), KpointDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("key_zhibo", 0);
            bundle.putString("key_free", String.valueOf(courseList.get(position)
                    .getCourseId()));
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        } else if ("LIVE".equals(courseList.get(position).getSellType())) {
            Intent intent = new Intent(getContext(), CourseDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
            bundle.putInt("key_zhibo", 1);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void allMenu() {
        // Puts the subject filter back to its starting value 0 and refetches page 1. All the other
        // filters stay as they are.
        subjectList = new ArrayList<>();
        subjectId = 0;
        currentPage = 1;
        type = TYPE_NORMAL;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    @Override
    public void lossLayout(int position, List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectListBean) {
        this.subjectList = subjectListBean;
        // position must lie within subjectListBean. The id of that subject becomes the filter.
        this.subjectId = subjectListBean.get(position).getSubjectId();
        currentPage = 1;
        type = TYPE_NORMAL;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    /**
     * This callback and the ones after it up to onSellType, plus onOrder, only store a value. No
     * fetch happens until onBtnDetermine or onNetOrderData runs.
     */
    @Override
    public void onMemberTypeId(int memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    @Override
    public void onIsFree(String isFree) {
        this.isFree = isFree;
    }

    @Override
    public void onIsBargainIng(String isBargainIng) {
        this.isBargainIng = isBargainIng;
    }

    @Override
    public void onQueryAudition(boolean queryAudition) {
        this.queryAudition = queryAudition;
    }

    @Override
    public void onIsLiveing(boolean isLiveing) {
        this.isLiveing = isLiveing;
    }

    @Override
    public void onQueryNotStarted(boolean queryNotStarted) {
        this.queryNotStarted = queryNotStarted;
    }

    @Override
    public void onTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public void onSellType(String sellType) {
        this.sellType = sellType;
    }

    @Override
    public void onBtnDetermine() {
        // Uses the same steps as allMenu and onNetOrderData. Without clearing the list, page 1 of
        // the new filter would be appended after the rows of the old one.
        type = TYPE_NORMAL;
        currentPage = 1;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    @Override
    public void onOrder(String order) {
        this.order = order;
    }

    @Override
    public void onNetOrderData() {
        type = TYPE_NORMAL;
        currentPage = 1;
        courseList.clear();
        courseAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        getDataNet();
    }

    private void initPopupView(List<CourseEntity.EntityBean.ParentSubjectListBean> parentSubjectListBeans) {
        // Passes contentView, which holds the list and its refresh layout, along with the three
        // lists that the menu is built from.
        mPresenter.choiceMenu(getContext(), dropDownMenu, contentView, parentSubjectListBeans, memberTypeList, teacherList);
        isInitPopup = true;
    }

    private void getDataNet() {
        // The page number goes as text, so page 2 becomes "2". The other arguments are the current
        // field values, in the order the presenter declares them.
        mPresenter.getDataNet(currentPage + "", isBargainIng, isFree, order, queryAudition, isLiveing, queryNotStarted, subjectId, sellType, memberTypeId, courseName, teacherId);
    }

    /**
     * CourseFragment_ViewBinding wires this to the search icon. It opens SearchActivity with the
     * search extra set to course.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search", "course");
        getContext().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitPopup = false;
    }
}

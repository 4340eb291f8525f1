/*
 * Builds a three-panel drop-down filter menu for a course list and fetches pages of courses from
 * the server. choiceMenu inflates the subject, screening and sort panels in that order. It wires
 * each list or tag selection to a callback on mView and hands the panels and tab titles to the
 * DropDownMenu. getDataNet takes the filter values as arguments, builds a request map and posts it
 * through the Retrofit interface created in Frist, so Frist has to run before any fetch. The
 * listeners and refreshType share the sellType field and the adapter fields.
 */
package mireto.chiyu.fragment.main.course;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mireto.chiyu.R;
import mireto.chiyu.adapter.ConditionAdapter;
import mireto.chiyu.adapter.SortAdapter;
import mireto.chiyu.adapter.SubjectListAdapter;
import mireto.chiyu.entity.CourseEntity;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.mvp.BasePresenterImpl;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DropDownMenu;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CoursePresenter extends BasePresenterImpl<CourseContract.View>
        implements CourseContract.Presenter {
    /**
     * Kept as fields rather than locals so the type listener, the clear button and refreshType can
     * reach adapters built earlier in choiceMenu; typeAdapter must be assigned before refreshType
     * is first called.
     */
    private ConditionAdapter memberAdapter, statusAdapter, typeAdapter;

    /**
     * Null until Frist runs; getDataNet dereferences it.
     */
    CourseInterface courseInterface;

    //下拉菜单控件
    private List<String> tabs;
    /**
     * Panels in tab order: subject at index 0, screening at 1, sort at 2, matching the titles
     * added by initTabs.
     */
    private List<View> popupViews;
    private View screenView;
    /**
     * Child subjects of the parent last clicked in the left list; both the tag adapter and the tag
     * click listener read this field, so a tag click reports positions against the list currently
     * shown.
     */
    private List<CourseEntity.EntityBean.ParentSubjectListBean.SubjectListBean> subjectList;

    //筛选字段
    private String sellType = "";

    @Override
    public void Frist() {
        // Retrofit builds an implementation of the private CourseInterface, whose single method
        // posts to the course list endpoint.
        courseInterface = RetrofitManager.getInstace().create(CourseInterface.class);
    }

    @Override
    public void choiceMenu(Context context, DropDownMenu dropDownMenu, View view, List<CourseEntity.EntityBean.ParentSubjectListBean> list,
                           List<CourseEntity.EntityBean.MemberTypeListBean> memberTypeBeans, List<CourseEntity.EntityBean.TeacherListBean> teacherBeans) {
        // Tab titles are rebuilt on each call, so calling choiceMenu again replaces both tabs and
        // popupViews rather than appending to them.
        initTabs();
        popupViews = new ArrayList<>();

        /**
         * 课程分类
         */
        View professionalView = View.inflate(context, R.layout.item_course_professional, null);
        TextView mTvCourseAll = (TextView) professionalView.findViewById(R.id.tv_all_course);
        ListView mLvCourse = (ListView) professionalView.findViewById(R.id.mLvCourse);
        // The separate "all" text view is hidden because an "all" entry is instead placed at index
        // 0 of the left list.
        mTvCourseAll.setVisibility(View.GONE);
        TagFlowLayout mLvCourse_son = (TagFlowLayout) professionalView.findViewById(R.id.mLvCourse_son);

        String[] tabColumns = new String[]{"全部"};
        List<String> stringList = new ArrayList<>();
        for (String item : tabColumns) {
            stringList.add(item);//集合左边标题
        }//先把全部加入
        // After the loop the list is one longer than the parent list, e.g. three parent subjects
        // give four rows with "all" at 0.
        for (int i = 0; i < list.size(); i++) {
            stringList.add(list.get(i).getSubjectName());
        }
        final SubjectListAdapter subjectListAdapter = new SubjectListAdapter(context, stringList);
        mLvCourse.setAdapter(subjectListAdapter);//左边集合根据数据动态更新
        mLvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the clicked row before the child tags are rebuilt.
                subjectListAdapter.setCheck(position);

                if (position == 0) {//点击的是全部重置所有数据
                    mView.allMenu();
                } else {
                    // Subtracts one to skip the "all" row: clicking row 2 selects list.get(1).
                    subjectList = list.get(position - 1).getSubjectList();
                }//子集合
                // A new TagAdapter is built on every click, so the right-hand tags always reflect
                // the current subjectList.
                mLvCourse_son.setAdapter(new TagAdapter(subjectList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        TextView view1 = (TextView) View.inflate(context, R.layout.tv, null);
                        view1.setText(subjectList.get(position).getSubjectName());//text文本更新
                        return view1;
                    }//text布局直接用View布局
                });

            }
        });

        mLvCourse_son.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Passes the tapped index together with the list it indexes so the view can look
                // up the child subject.
                mView.lossLayout(position, subjectList);
                return true;
            }
        });

        // Explicit indices keep the panel order tied to the tab order.
        popupViews.add(0, professionalView);

        /**
         * 筛选
         */
        screenView = View.inflate(context, R.layout.dropdown_menu_screen, null);

        // Shared with the type listener below, which clears and refills it, so the status tags
        // change with the chosen course type.
        final List<String> statusList = new ArrayList<>();//状态

        TagFlowLayout mTfl_type = (TagFlowLayout) screenView.findViewById(R.id.tfl_type);
        List<String> typeList = new ArrayList<>();
        typeList.add("录播课程");
        typeList.add("直播课程");
        typeList.add("课程套餐");
        typeAdapter = new ConditionAdapter(context, typeList);
        mTfl_type.setAdapter(typeAdapter);
        // Restores the type tag from sellType, which keeps its value across repeated choiceMenu
        // calls on this presenter.
        refreshType();
        mTfl_type.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Log.e("TAG", "onSelected: " + selectPosSet.toString());

                Iterator it = selectPosSet.iterator();
                // Stays -1 when the selection set is empty, which falls to the default branch and
                // clears sellType.
                int position = -1;
                if(it.hasNext())
                    position = (int) it.next();
                statusList.clear();
                // Types 0 and 2 keep only the first status entry; type 1 or no type offers all
                // three. E.g. selecting position 2 leaves one status tag and sets sellType to
                // PACKAGE.
                if(position == 0 || position == 2){
                    statusList.add("可试听");
                } else {
                    statusList.add("可试听");
                    statusList.add("正在直播");
                    statusList.add("即将开始");
                }
                // Type positions map to the sell type codes sent to the server; the field copy
                // lets refreshType reselect the tag later.
                switch (position) {
                    case 0:
                        sellType = "COURSE";
                        mView.onSellType("COURSE");
                        break;
                    case 1:
                        sellType = "LIVE";
                        mView.onSellType("LIVE");
                        break;
                    case 2:
                        sellType = "PACKAGE";
                        mView.onSellType("PACKAGE");
                        break;
                    default:
                        sellType = "";
                        mView.onSellType("");
                        break;
                }

                // Redraws the status tags so the refilled statusList takes effect.
                statusAdapter.notifyDataChanged();
            }
        });//获取选中的课程类型


        // 会员费用
        TagFlowLayout mTfl_member = (TagFlowLayout) screenView.findViewById(R.id.tfl_member);
        // 会员费用
        TextView mTv_member = (TextView) screenView.findViewById(R.id.tv_member);
        // 会员费用 = 0 则隐藏
        if (memberTypeBeans != null && memberTypeBeans.size() > 0) {
            // Prepends "all" so member tag positions are shifted by one against memberTypeBeans.
            List memberList = new ArrayList();
            memberList.add("全部");
            for (int i = 0; i < memberTypeBeans.size(); i++) {
                memberList.add(memberTypeBeans.get(i).getTitle());
            }
            memberAdapter = new ConditionAdapter(context, memberList);
            mTfl_member.setAdapter(memberAdapter);
            // Starts with "all" selected, which matches a member type id of 0.
            memberAdapter.setSelectedList(0);

            mTfl_member.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    Iterator it = selectPosSet.iterator();
                    // Defaults to 0 so an empty selection reports id 0, the same as "all".
                    int position = 0;
                    if(it.hasNext())
                        position = (int) it.next();
                    if(position > 0){
                        // Position 2 maps to memberTypeBeans.get(1).getId() because of the
                        // prepended "all" entry.
                        mView.onMemberTypeId(memberTypeBeans.get(position - 1).getId());
                    }else {
                        mView.onMemberTypeId(0);
                    }
                }
            });//获取选中的会员类型
        } else {
            // With no member types, both the tag group and its label are hidden and memberAdapter
            // stays unassigned.
            mTfl_member.setVisibility(View.GONE);
            mTv_member.setVisibility(View.GONE);
        }

        //价格
        TagFlowLayout mTfl_price = (TagFlowLayout) screenView.findViewById(R.id.tfl_price);
        List<String> priceList = new ArrayList<>();
        priceList.add("免费");
        priceList.add("可砍价");
        final ConditionAdapter priceAdapter = new ConditionAdapter(context, priceList);
        mTfl_price.setAdapter(priceAdapter);
        mTfl_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                Iterator it = selectPosSet.iterator();
                int position = -1;
                if(it.hasNext())
                    position = (int) it.next();
                // Free and bargain flags are mutually exclusive: at most one is sent as "true",
                // and both are "false" when nothing is selected.
                switch (position) {
                    case 0:
                        mView.onIsFree("true");
                        mView.onIsBargainIng("false");
                        break;
                    case 1:
                        mView.onIsFree("false");
                        mView.onIsBargainIng("true");
                        break;
                    default:
                        mView.onIsFree("false");
                        mView.onIsBargainIng("false");
                        break;
                }
            }
        });
        TagFlowLayout mTfl_status = (TagFlowLayout) screenView.findViewById(R.id.tfl_status);
        // Initial status contents before any type is chosen; the type listener replaces them
        // later.
        statusList.add("可试听");
        statusList.add("正在直播");
        statusList.add("即将开始");
        statusAdapter = new ConditionAdapter(context, statusList);
        mTfl_status.setAdapter(statusAdapter);
        mTfl_status.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {


                // Unlike the other groups, each status index is checked independently, so several
                // status flags can be true at once.
                if (selectPosSet.contains(0))//判断返回进来的数据包含试听清楚出来，视听是0
                    mView.onQueryAudition(true);//是否可试听
                else
                    mView.onQueryAudition(false);

                if (selectPosSet.contains(1))//判断返回进来的数据包含正在直播清楚出来，正在直播是1
                    mView.onIsLiveing(true);//是否正在直播
                else
                    mView.onIsLiveing(false);

                if (selectPosSet.contains(2))//判断返回进来的数据包含即将开始清楚出来，即将开始是2
                    mView.onQueryNotStarted(true);//是否即将开始
                else
                    mView.onQueryNotStarted(false);


            }
        });
        TagFlowLayout mTfl_teacher = (TagFlowLayout) screenView.findViewById(R.id.tfl_teacher);
        List<String> teacherList = new ArrayList<>();
        // With no teachers the list stays empty and the tag group shows no tags.
        if (teacherBeans != null && teacherBeans.size() > 0)
            for (int i = 0; i < teacherBeans.size(); i++) {
                teacherList.add(teacherBeans.get(i).getName());
            }//获取讲师集合的姓名
        final ConditionAdapter teacherAdapter = new ConditionAdapter(context, teacherList);
        mTfl_teacher.setAdapter(teacherAdapter);
        mTfl_teacher.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator it = selectPosSet.iterator();
                // -1 means nothing selected, which reports teacher id 0 (no filter).
                int position = -1;
                if(it.hasNext())
                    position = (int) it.next();
                if(position >= 0){
                    // Teacher tags have no "all" entry, so the position indexes teacherBeans
                    // directly.
                    mView.onTeacherId(teacherBeans.get(position).getId());
                }else {
                    mView.onTeacherId(0);
                }
            }
        });

        Button mBtnClear = (Button) screenView.findViewById(R.id.btn_clear);
        Button mBtnDetermine = (Button) screenView.findViewById(R.id.btn_determine);
        mBtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws each tag group; the member group is set back to "all" only when it
                // exists.
                typeAdapter.notifyDataChanged();
                priceAdapter.notifyDataChanged();
                statusAdapter.notifyDataChanged();
                teacherAdapter.notifyDataChanged();
                if (memberTypeBeans != null && memberTypeBeans.size() > 0) {
                    memberAdapter.setSelectedList(0);
                    memberAdapter.notifyDataChanged();
                }

                // Resets the field and every view-side filter value to its "no filter" form: empty
                // sell type, "false" strings, false flags and zero ids.
                sellType = "";
                mView.onSellType("");
                mView.onIsFree("false");
                mView.onIsBargainIng("false");
                mView.onQueryAudition(false);
                mView.onIsLiveing(false);
                mView.onQueryNotStarted(false);
                mView.onMemberTypeId(0);
                mView.onTeacherId(0);
                // Re-applies the type selection from sellType, which the reset above has cleared.
                refreshType();
            }
        });//重置筛选条件
        mBtnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying the screening filters is left to the view; the presenter only reports
                // the button press.
                mView.onBtnDetermine();
            }
        });
        popupViews.add(1, screenView);

        /**
         * 排序
         */
        View sortView = View.inflate(context, R.layout.item_course_sort, null);
        ListView mLvSort = (ListView) sortView.findViewById(R.id.mLvSort);
        List<String> sortList = new ArrayList<>();
        sortList.add("综合排序");
        sortList.add("最新课程");
        sortList.add("热门课程");
        sortList.add("价格从低到高");
        sortList.add("价格从高到低");
        final SortAdapter adapter = new SortAdapter(context, sortList);
        mLvSort.setAdapter(adapter);
        mLvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Sort positions map to the order codes listed beside the order parameter in
                // getDataNet; any position outside 0 to 4 sets no order.
                adapter.setCheck(position);
                switch (position) {
                    case 0://综合
                        mView.onOrder("BYGONE");
                        break;
                    case 1://最新
                        mView.onOrder("NEW");
                        break;
                    case 2://热门
                        mView.onOrder("FOLLOW");
                        break;
                    case 3://价格从低到高
                        mView.onOrder("ASCENDING");
                        break;
                    case 4://价格从高到低
                        mView.onOrder("DESCENDING");
                        break;
                }
                // Unlike the screening panel, a sort choice triggers the reload at once without a
                // confirm button.
                mView.onNetOrderData();
            }
        });//获取选中的排序方式
        popupViews.add(2, sortView);
        // Without a menu the panels are still built and wired but never shown.
        if (dropDownMenu != null)
            dropDownMenu.setDropDownMenu(tabs, popupViews, view);
    }

    private void initTabs() {
        // Three titles, one per panel added to popupViews.
        tabs = new ArrayList<>();
        tabs.add("课程专业");
        tabs.add("筛选条件");
        tabs.add("排序");
    }

    /**
     * Maps sellType back to a tag position; any other value, including empty, clears the type
     * selection.
     */
    private void refreshType(){
        if(sellType.equals("COURSE")){
            typeAdapter.setSelectedList(0);
        }else if(sellType.equals("LIVE")){
            typeAdapter.setSelectedList(1);
        }else if(sellType.equals("PACKAGE")){
            typeAdapter.setSelectedList(2);
        }else {
            typeAdapter.setSelectedList();
        }
    }

    @Override
    public void getDataNet(String currentPage, String isBargainIng, final String isFree, String order, boolean queryAudition, boolean isLiveing, boolean queryNotStarted, int subjectId, String sellType, int memberTypeId, String courseName, int teacherId) {

        //封装请求数据
        HashMap<String, String> map = new HashMap<>();
        // Token and token time go with every request alongside the paging values.
        map.put("token", Constants.getToken());
        map.put("tokenTime", Constants.getTime());

        // The page size is fixed at 10, so the page count follows from the total on the server.
        map.put("currentPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(10));//每页条数

        //非必填字段
        map.put("isBargainIng", isBargainIng);//可砍价
        map.put("isFree", isFree);//免费
        map.put("order", order);//排序（NEW-最新发布,ASCENDING-价格从低到高,BYGONE-综合排序,FOLLOW-热门课程,DESCENDING-价格从高到低）
        map.put("queryAudition", String.valueOf(queryAudition));
        map.put("isLiveing", String.valueOf(isLiveing));
        map.put("queryNotStarted", String.valueOf(queryNotStarted));
        map.put("userId", "" + Constants.ID);

        Log.e("TAG", "getDataNet: subjectId=" + subjectId + "  sellType=" + sellType +
                "  memberTypeId=" + memberTypeId + "  courseName=" + courseName + "  teacherId=" + teacherId);

        // Optional filters are added only when set: zero ids and empty strings are left out, e.g.
        // subjectId 0 sends no subjectId key.
        if (subjectId > 0)
            map.put("subjectId", String.valueOf(subjectId));
        if (!TextUtils.isEmpty(sellType))
            map.put("sellType", sellType);
        if (memberTypeId > 0)
            map.put("memberTypeId", String.valueOf(memberTypeId));
        if (!TextUtils.isEmpty(courseName))
            map.put("courseName", courseName);
        if (teacherId > 0)
            map.put("teacherId", String.valueOf(teacherId));

        // The subscription is kept so detachView can cancel a request still in flight.
        getDataNetSubscription = observe(courseInterface.getDataNet(map)).
                subscribe(new Observer<CourseEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onError(e.getLocalizedMessage());
                        Utils.setToast(e.toString());
                    }

                    @Override
                    public void onNext(CourseEntity entity) {
                        // The view may already be detached when the response arrives, so the
                        // result is delivered only while it is attached.
                        if (mView != null)
                            mView.onResponse(entity);
                    }
                });
    }


    /**
     * The map is sent as URL query parameters on a POST, not as a form or JSON body.
     */
    private interface CourseInterface {
        @POST("/webapp/cou/list")
        Observable<CourseEntity> getDataNet(@QueryMap HashMap<String, String> map);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unsubscribing stops a pending list request from calling back into a detached view.
        if (getDataNetSubscription != null && !getDataNetSubscription.isUnsubscribed()) {
            getDataNetSubscription.unsubscribe();
        }
    }

    /**
     * Set by the most recent getDataNet call; earlier subscriptions are no longer referenced here.
     */
    private Subscription getDataNetSubscription;

}

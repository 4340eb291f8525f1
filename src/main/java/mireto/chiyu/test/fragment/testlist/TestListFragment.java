/*
 * Shows a paged list of test papers under a three-tab drop-down filter menu, and opens a details
 * screen or a login screen when an item is tapped. initData reads the subject id from cached
 * preferences and the sell type from the arguments, builds the list, and asks the presenter for
 * page 1. showData appends each page it receives, and on the first successful response it builds
 * the drop-down panels from the subject, sell-type and paper-type lists in that response. The
 * filter and sort fields are shared state that every getNetData call reads. refreshType records
 * which kind of request is in flight, so refreshComplete can stop the matching indicator.
 */
package mireto.chiyu.test.fragment.testlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import mireto.chiyu.Interface.TestFragmentDialog;
import mireto.chiyu.R;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.adapter.ConditionAdapter;
import mireto.chiyu.adapter.SortAdapter;
import mireto.chiyu.adapter.SubjectListAdapter;
import mireto.chiyu.mvp.MVPBaseFragment;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.adapter.TestListAdapter;
import mireto.chiyu.test.entity.TestFragmnetEntity;
import mireto.chiyu.test.entity.TestListEntity;
import mireto.chiyu.test.extract.TestExtractClass;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.DropDownMenu;

import org.greenrobot.eventbus.EventBus;

public class TestListFragment extends MVPBaseFragment<TestListContract.View, TestListPresenter> implements TestListContract.View, BaseQuickAdapter.OnItemClickListener, TestFragmentDialog.TestDailogCallBack {
    /**
     * Values for refreshType: refreshComplete stops the pull indicator for TYPE_REFRESH and the
     * footer for TYPE_LOADMORE, and stops neither for TYPE_NORMAL.
     */
    private int TYPE_NORMAL = 0;
    private int TYPE_REFRESH = 1;
    private int TYPE_LOADMORE = 2;
    private int refreshType = TYPE_NORMAL;
    ImageView ivSrarch;
    TextView tvCenter;
    DropDownMenu dropDownMenu;
    /**
     * Pages start at 1 and load-more only asks for the next page while currentPage < totalPager;
     * for example, with totalPager 3 and currentPage 3 no request is made.
     */
    private int currentPage = 1;
    /**
     * Holds "", "true" or "false", as set by the price tags; "" is also the value after clearing
     * the filters.
     */
    private String isFree = "";
    private String order = "";
    private Boolean isBargain = false;
    private List<TestListEntity.EntityBean.PaperListBean> testList;
    private TestListAdapter testListAdapter;
    private String name;
    private List<String> tabList;
    private List<View> popupViews;
    private View contentView;
    private int totalPager = 0;
    private ConditionAdapter typeAdapter;
    private ConditionAdapter paperTypeAdapter;
    /**
     * Paper-type id sent with each request; it is 0 when no paper type is chosen or when the
     * chosen sell type is not "examPaper".
     */
    private int type;
    private int subjectId;
    private String sellType;
    private List<TestListEntity.EntityBean.SonSubjectListBean> subjectList;
    /**
     * Each inner list is read as a pair: index 0 is the code stored in sellType and index 1 is the
     * label shown on the tag.
     */
    private List<List<String>> sellTypeList;
    private ProgressDialog progressDialog;
    private EasyRefreshLayout easylayout;
    private List<TestListEntity.EntityBean.PaperTypeListBean> paperTypeList;
    private TextView tv_price;
    private TagFlowLayout tfl_price;
    private TestExtractClass testExtractClass;
    /**
     * Set once the drop-down panels exist, so later responses do not rebuild them.
     */
    private boolean isInitPopup;
    private List<TestListEntity.EntityBean.MemberTypeListBean> memberTypeList;
    private int memberTypeId;


    @Override
    public void initData() {
        mPresenter.frist();
        ivSrarch.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试列表");
        progressDialog = new ProgressDialog(getActivity());
        // The cached "subjectid" must hold an integer string, because parseInt throws on anything
        // else.
        subjectId = Integer.parseInt(SPCacheUtils.getString(getContext(), "subjectid"));

        // The fragment must be created with an arguments bundle; this value is the starting
        // sell-type filter, and setTypeCheck later preselects the matching tag for it.
        sellType = getArguments().getString("sellType");
        // Builds the list and its adapter before the first request, so showData has an adapter and
        // refresh layout to fill.
        initContentView();
        mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
    }

    private void initContentView() {
        // onItemClick indexes this list by adapter position, so it must stay the same list
        // instance that is given to the adapter below.
        testList = new ArrayList<>();
        // Inflated without a parent; it is only placed on screen when initPopupViews hands it to
        // dropDownMenu as the content below the tabs.
        contentView = View.inflate(getContext(), R.layout.content_course_list, null);
        RecyclerView rv = contentView.findViewById(R.id.rv_content);
        easylayout = contentView.findViewById(R.id.easylayout);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        testListAdapter = new TestListAdapter(R.layout.test_fragment_adpater, testList);
        rv.setAdapter(testListAdapter);
        testListAdapter.setOnItemClickListener(this);
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Keeps the current filters and asks only for the next page, which showData then
                // appends.
                if (currentPage < totalPager) {
                    currentPage++;
                    refreshType = TYPE_LOADMORE;
                    mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
                }
            }

            @Override
            public void onRefreshing() {
                // Pull-to-refresh starts again from page 1 with the current filters.
                refreshType = TYPE_REFRESH;
                refreshData();
            }
        });
    }

    @Override
    public void showData(TestListEntity testListEntity) {
        // A failed response changes nothing, but refreshComplete still decides which indicator to
        // stop.
        if (testListEntity.isSuccess()) {
            testListAdapter.setBargain(testListEntity.getEntity().getQueryPaper().getBargainCount() > 0);
            // Appends rather than replaces, so results only build up across load-more pages;
            // refreshData empties the list before any fresh query.
            testListAdapter.addData(testListEntity.getEntity().getPaperList());
            memberTypeList = testListEntity.getEntity().getMemberTypeList();
            totalPager = testListEntity.getEntity().getPage().getTotalPageSize();
            // On the last page, load-more is switched off until a later response says more pages
            // exist.
            if (testListEntity.getEntity().getPage().isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The panels are built from the first successful response only, while memberTypeList
            // is updated from every response.
            if (!isInitPopup) {
                subjectList = testListEntity.getEntity().getSonSubjectList();
                sellTypeList = testListEntity.getEntity().getSellTypeList();
                paperTypeList = testListEntity.getEntity().getPaperTypeList();
                initPopupViews();
            }
        }
    }

    /**
     * Builds the panels in the order given by initTabs; popupViews index 0, 1 and 2 must line up
     * with the three tab titles.
     */
    private void initPopupViews() {
        initTabs();
        //顶部菜单布局
        popupViews = new ArrayList<>();

        //全部和重新选科
        View profession = View.inflate(getContext(), R.layout.test_profession, null);
        final ListView lv = (ListView) profession.findViewById(R.id.lv_profession);//专业
        // Index 0 is the "all" entry, then one entry per sub-subject, then the reselect entry
        // last. With two sub-subjects the size is 4, positions 1 and 2 map to subjectList 0 and 1,
        // and position 3 is reselect.
        final List<String> subjects = new ArrayList<>();
        subjects.add("全部");
        if (subjectList != null) {
            for (int i = 0; i < subjectList.size(); i++) {
                subjects.add(subjectList.get(i).getSubjectName());
            }
        }

        subjects.add("重选专业");
        final SubjectListAdapter adapter = new SubjectListAdapter(getContext(), subjects);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setCheck(position);
                if (position == 0) {
                    // The "all" entry goes back to the subject id cached in preferences.
                    subjectId = Integer.parseInt(SPCacheUtils.getString(getContext(), "subjectid"));
                } else if (position == subjects.size() - 1) {
                    testExtractClass = new TestExtractClass();
                    testExtractClass.getNetTestInfo("0", getContext(), TestListFragment.this);
                    SPCacheUtils.putBoolean(getContext(), "test_qiehuan", false);
                } else {
                    subjectId = subjectList.get(position - 1).getSubjectId();
                }
                // Every row, including reselect, closes the menu and fetches page 1 again.
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(0, profession);


        //筛选条件
        View screen = View.inflate(getContext(), R.layout.dropdown_menu_screen, null);
        TextView btnClear = (TextView) screen.findViewById(R.id.btn_clear);
        TextView btnDetermine = (TextView) screen.findViewById(R.id.btn_determine);
        TagFlowLayout tfl_type = (TagFlowLayout) screen.findViewById(R.id.tfl_type);
        tv_price = (TextView) screen.findViewById(R.id.tv_price);
        tfl_price = (TagFlowLayout) screen.findViewById(R.id.tfl_price);//试卷类型
        TextView person = (TextView) screen.findViewById(R.id.tv_status);
        TagFlowLayout tfl_status = (TagFlowLayout) screen.findViewById(R.id.tfl_status);
        // The status row of the shared screen layout is not used for tests and is hidden.
        tfl_status.setVisibility(View.GONE);
        person.setVisibility(View.GONE);
        TextView tv_teacher = (TextView) screen.findViewById(R.id.tv_teacher);
        final TagFlowLayout tfl_teacher = (TagFlowLayout) screen.findViewById(R.id.tfl_teacher);//价格类型
        List<String> sellTypes = new ArrayList<>();
        // Assumes sellTypeList is non-null; each tag shows the label at index 1 of its pair.
        for (int i = 0; i < sellTypeList.size(); i++) {
            sellTypes.add(sellTypeList.get(i).get(1));
        }
        typeAdapter = new ConditionAdapter(getContext(), sellTypes);
        tfl_type.setAdapter(typeAdapter);
        // Runs after typeAdapter, tv_price and tfl_price are assigned, so the tag matching the
        // starting sellType is preselected and the paper-type row is shown or hidden to match.
        setTypeCheck();
        // Tag selections in this panel only update the filter fields; nothing is fetched until the
        // clear or confirm button calls refreshData.
        tfl_type.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // Only the first selected position is read; an empty selection clears sellType.
                if (iterator.hasNext()) {
                    sellType = sellTypeList.get(iterator.next()).get(0);
                    if (TextUtils.equals(sellType, "examPaper")) {
                        // The null check covers the paper-type adapter, which is created further
                        // down in this method.
                        if (paperTypeAdapter != null) {
                            paperTypeAdapter.notifyDataChanged();
                        }
                        tv_price.setVisibility(View.VISIBLE);
                        tfl_price.setVisibility(View.VISIBLE);
                    } else {
                        // Other sell types hide the paper-type row and reset type to 0, so a
                        // hidden choice is not sent.
                        type = 0;
                        tv_price.setVisibility(View.GONE);
                        tfl_price.setVisibility(View.GONE);
                    }

                } else {
                    sellType = "";
                }
            }
        });

        final TagFlowLayout tfl_member = (TagFlowLayout) screen.findViewById(R.id.tfl_member);//前台会员类别
        final TextView tv_member = (TextView) screen.findViewById(R.id.tv_member);//前台会员类别
        // The member row appears only when the response that built the panels carried at least one
        // member type.
        if (memberTypeList != null && memberTypeList.size() > 0) {
            List<String> membershp = new ArrayList<>();
            membershp.add("全部");
            for (int i = 0; i < memberTypeList.size(); i++) {
                membershp.add(memberTypeList.get(i).getTitle());
            }
            ConditionAdapter member = new ConditionAdapter(getContext(), membershp);
            tfl_member.setAdapter(member);
            // Preselects the "all" tag, which matches memberTypeId starting at 0.
            member.setSelectedList(new int[]{0});
            tfl_member.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    int next = 0;
                    if (iterator.hasNext()) {
                        next = iterator.next();
                    }
                    // Position 0 ("all") or an empty selection gives 0; position k maps to
                    // memberTypeList entry k - 1, so position 2 sends the id of the second member
                    // type.
                    if (next > 0) {
                        memberTypeId = memberTypeList.get(next - 1).getId();
                    } else {
                        memberTypeId = 0;
                    }
                }
            });
        } else {
            tfl_member.setVisibility(View.GONE);
            tv_member.setVisibility(View.GONE);
        }

        tv_price.setText("试卷");
        // The tag positions follow paperTypeList order, so the listener below can index
        // paperTypeList by the selected position directly.
        List<String> paperTypeStr = new ArrayList<>();
        if (paperTypeList != null) {
            for (int i = 0; i < paperTypeList.size(); i++) {
                paperTypeStr.add(paperTypeList.get(i).getTitle());
            }
        }
        paperTypeAdapter = new ConditionAdapter(getContext(), paperTypeStr);
        tfl_price.setAdapter(paperTypeAdapter);

        tfl_price.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                if (iterator.hasNext()) {
                    type = paperTypeList.get(iterator.next()).getId();
                } else {
                    type = 0;
                }
            }
        });
        tv_teacher.setText("价格");
        final List<String> teacher = new ArrayList<>();
        teacher.add("免费");
        teacher.add("收费");
        teacher.add("可砍价");
        final ConditionAdapter priceAdapter = new ConditionAdapter(getContext(), teacher);
        tfl_teacher.setAdapter(priceAdapter);
        tfl_teacher.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // The default of -1 catches an empty selection.
                int next = -1;
                if (iterator.hasNext()) {
                    next = iterator.next();
                }
                // An empty selection (next = -1) gives isFree "", the empty string the fragment
                // starts with.
                switch (next) {
                    // The three tags map as follows: "free" sends isFree "true", "paid" sends
                    // "false", and "bargain" sends "false" with isBargain true.
                    case 0:
                        isFree = "true";
                        isBargain = false;
                        break;
                    case 1:
                        isFree = "false";
                        isBargain = false;
                        break;
                    case 2:
                        isFree = "false";
                        isBargain = true;
                        break;
                    default:
                        isFree = "";
                        isBargain = false;
                        break;
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the type, paper-type and price tags, resets every filter field to its
                // starting value, and then lets setTypeCheck, now seeing an empty sellType, hide
                // the paper-type row and clear the type selection.
                typeAdapter.notifyDataChanged();
                paperTypeAdapter.notifyDataChanged();
                priceAdapter.notifyDataChanged();
                sellType = "";
                type = 0;
                memberTypeId = 0;
                isFree = "";
                isBargain = false;
                setTypeCheck();
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });

        // Applies whatever the tags in the panel have set and reloads from page 1.
        btnDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(1, screen);


        //排序
        View sort = View.inflate(getContext(), R.layout.item_course_sort, null);
        final ListView listView = (ListView) sort.findViewById(R.id.mLvSort);
        final List<String> sorts = new ArrayList<>();
        sorts.add("时间降序");
        sorts.add("时间升序");
        sorts.add("价格降序");
        sorts.add("价格升序");
        sorts.add("热度降序");
        sorts.add("热度升序");
        final SortAdapter sortAdapter = new SortAdapter(getContext(), sorts);
        listView.setAdapter(sortAdapter);
        // No sort row starts checked, matching order starting as "".
        sortAdapter.setCheck(-1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setCheck(position);
                // Each row maps to the order code at the same position. For example, row 3 sends
                // "ASCENDING". The default branch is reached only for positions past the six rows.
                switch (position) {
                    case 0:
                        order = "NEW";
                        break;
                    case 1:
                        order = "ascNew";
                        break;
                    case 2:
                        order = "DESCENDING";
                        break;
                    case 3:
                        order = "ASCENDING";
                        break;
                    case 4:
                        order = "FOLLOW";
                        break;
                    case 5:
                        order = "ascFollow";
                        break;
                    default:
                        order = "";
                        break;
                }
                refreshType = TYPE_NORMAL;
                refreshData();
            }
        });
        popupViews.add(2, sort);
        //init dropdownview
        dropDownMenu.setDropDownMenu(tabList, popupViews, contentView);
        isInitPopup = true;
    }

    private void initTabs() {
        tabList = new ArrayList<>();
        tabList.add("考试专业");
        tabList.add("筛选条件");
        tabList.add("排序");
    }

    /**
     * Does nothing before the filter panel exists. The fixed indices 0–4 assume the server's
     * sellTypeList gives these codes in this order; for example, "passThrough" selects tag 2 and
     * hides the paper-type row.
     */
    private void setTypeCheck() {
        if (typeAdapter != null) {
            if (TextUtils.equals(sellType, "examPaper")) {
                tv_price.setVisibility(View.VISIBLE);
                tfl_price.setVisibility(View.VISIBLE);
                typeAdapter.setSelectedList(new int[]{0});
            } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{1});
            } else if (TextUtils.equals(sellType, "passThrough")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{2});
            } else if (TextUtils.equals(sellType, "examPackage")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{3});
            } else if (TextUtils.equals(sellType, "examTimed")) {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList(new int[]{4});
            } else {
                tv_price.setVisibility(View.GONE);
                tfl_price.setVisibility(View.GONE);
                typeAdapter.setSelectedList();
            }
        }
    }

    /**
     * Callers set refreshType first. It resets to page 1, empties the shared list and redraws it,
     * closes any open panel, and requests data with the current filters.
     */
    private void refreshData() {
        currentPage = 1;
        testList.clear();
        testListAdapter.notifyDataSetChanged();
        dropDownMenu.closeMenu();
        mPresenter.getNetData(subjectId, currentPage, isFree, order, isBargain, sellType, type, memberTypeId);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;


    }

    @Override
    public void refreshComplete() {
        // Returns early when called before initContentView has created the refresh layout.
        if (easylayout == null) {
            return;
        }

        if (refreshType == TYPE_REFRESH) {
            easylayout.refreshComplete();
        } else if (refreshType == TYPE_LOADMORE) {
            easylayout.loadMoreComplete();
        }
    }

    @Override
    public void showProgressDialog() {
        // Does nothing if called before initData has created the dialog.
        if (progressDialog != null) {
            Utils.showProgressDialog(progressDialog);
        }
    }

    @Override
    public void exitProgressDialog() {
        if (progressDialog != null) {
            Utils.exitProgressDialog(progressDialog);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Only a positive Constants.ID opens the details screen; any other value opens the login
        // screen.
        if (Constants.ID > 0) {
            intent.setClass(getContext(), TestDetailsActivity.class);
            // The adapter position indexes testList directly, which relies on testList being the
            // adapter's data list.
            intent.putExtra("memberPaperId", testList.get(position).getId());
        } else {
            intent.setClass(getContext(), LoginPageActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void NetTestInfo(String info) {
        // The JSON reply is parsed into TestFragmnetEntity, and its exam subject list is passed to
        // the dialog.
        Gson gson = new Gson();
        TestFragmnetEntity testFragmnetEntity = gson.fromJson(info, TestFragmnetEntity.class);
        List<TestFragmnetEntity.EntityBean.ExamSubjectListBean> examSubjectList = testFragmnetEntity.getEntity().getExamSubjectList();
        // The dialog is shown only while "test_qiehuan" is false, which the reselect row sets just
        // before making the request.
        if (!SPCacheUtils.getBoolean(getContext(), "test_qiehuan")) {
            // Passes this fragment as the callback, so the user's choice comes back through
            // TestDialogCallBack.
            testExtractClass.TestDialog(getContext(), examSubjectList, this);
        }
    }

    @Override
    public void TestDialogCallBack(int position) {
        // Leaves this screen through a back press and posts a MessageEvent on the default EventBus
        // for its subscribers; the chosen position is not used here.
        getActivity().onBackPressed();
        EventBus.getDefault().post(new MessageEvent("刷新", "r"));
    }

    /**
     * Wired by the view binding to the search icon; opens SearchActivity with the "search" extra
     * set to "test".
     */
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        intent.putExtra("search", "test");
        getContext().startActivity(intent);
    }
}

/*
 * Search screen shared by the course, test, information and class searches. onCreate reads the
 * "search" extra and picks one SearchThis strategy. It hands the strategy this activity, then asks
 * it for recommendations and local history. The activity's public methods draw what they are
 * given: ListName fills the history ListView, SearchFlowLayout builds recommendation chips,
 * showNetData parses a response into the RecyclerView and showNetError hides results. The state
 * field switches the ListView adapter and its taps between history and results. The text watcher
 * swaps the visible panels as the user types.
 */
package mireto.chiyu.activity.search;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.adapter.CourseListAdapter;
import mireto.chiyu.base.BaseActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.clazz.adapter.ClassListAdapter;
import mireto.chiyu.clazz.entity.ClassListEntity;
import mireto.chiyu.entity.CourseEntity;
import mireto.chiyu.entity.InfomationEntity;
import mireto.chiyu.fragment.main.infomation.InfomationFragment;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.adapter.TestListAdapter;
import mireto.chiyu.test.entity.TestListEntity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.FlowLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements SearchInterface {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rlSrarchEdittext;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lv_search)
    ListView lvSearch;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_text_search)
    TextView tvTextSearch;
    @BindView(R.id.tv_no_text_search)
    TextView tvNoTextSearch;
    @BindView(R.id.tv_Search_click)
    TextView tvSearchClick;
    @BindView(R.id.rl_search_click)
    RelativeLayout rlSearchClick;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_recommend_course)
    LinearLayout llRecommendCourse;
    @BindView(R.id.iv_all_delet)
    ImageButton ivAllDelet;
    @BindView(R.id.ll_flowlayout)
    FlowLayout llFlowlayout;
    /**
     * History strings shown in lvSearch. ListName replaces this reference, and SearchAdpater
     * removes entries from it in place.
     */
    private List<String> list = new ArrayList<>();

    //展示搜索结果时loding对话框
    private ProgressDialog progressDialog = null;
    /**
     * Null until the first ListName call builds it, which is why onViewClicked checks it.
     */
    private SearchAdpater searchAdpater;

    /**
     * Text of the last search started from the box or from a history row.
     */
    private String search;
    /**
     * The values of state. STATE_LOCAL means the ListView shows local history and STATE_NET means
     * a result list is shown.
     */
    public static final int STATE_LOCAL = 66;
    public static final int STATE_NET = 77;
    /**
     * Starts at 0, which matches neither constant. recentlySearch sets STATE_LOCAL, and
     * showNetData sets STATE_NET when results are not empty.
     */
    public int state;
    Unbinder unbinder;
    /**
     * Value of the "search" extra. getStringExtra gives null when it is absent, and both onCreate
     * and showNetData then take the course path.
     */
    private String searchType = "";
    /**
     * Strategy for the current search type, which does the history, recommendation and search work
     * the activity asks for.
     */
    private SearchInterface.SearchThis searchClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        unbinder = ButterKnife.bind(this);

        //判断搜索类型，课程搜索 资讯搜索 考试中心搜索
        searchType = getIntent().getStringExtra("search");

        // For example, an extra of "clazz" gives ClazzSearchClass, while an absent or unrecognised
        // extra gives CourseSearchClass.
        if (TextUtils.equals("test", searchType)) {
            searchClass = new TestSearchClass();
        } else if (TextUtils.equals("infomation", searchType)) {
            searchClass = new InfomationSearchClass();
        } else if (TextUtils.equals("clazz", searchType)) {
            searchClass = new ClazzSearchClass();
        } else {
            searchClass = new CourseSearchClass();
        }

        // The strategy receives the activity first, before any of the other calls on it below.
        searchClass.SearchThis(this);
        searchClass.getSearchRecommend();
        // The dialog is created before titleBar wires the listeners that show it.
        progressDialog = new ProgressDialog(this);
        titleBar();
        // Taps on history or result rows reach this activity's onItemClick.
        lvSearch.setOnItemClickListener(this);
        // History is loaded last, after the ListView listener and the text watcher are in place.
        searchClass.queryHistoryData();
    }

    @Override
    public void initData() {

    }

    /**
     * Clears the stored history through the strategy, then empties the in-memory list through the
     * adapter, which leaves only the blank trailing row.
     */
    @OnClick(R.id.iv_all_delet)
    public void onViewClicked(View view) {
        searchClass.clearAllSearchData();
        if (searchAdpater != null) {
            searchAdpater.remove();
        }
    }

    /*---------------------------------------------界面ui展示----------------------------------------------------------*/
    private void recentlySearch() {
        // A fresh adapter is built on each call, over the list reference current at that moment.
        searchAdpater = new SearchAdpater(this, list);
        lvSearch.setAdapter(searchAdpater);//添加list
        // With no history, the header and clear-all button are hidden. When rows exist, getView
        // shows them again.
        if (list.size() <= 0) {
            tvTextSearch.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
        }
        // The state is set only after setAdapter, and it decides what getCount and onItemClick do
        // from here on.
        state = STATE_LOCAL;
        tvNoTextSearch.setVisibility(View.VISIBLE);
    }

    /**
     * 按回车键向服务器请求数据
     */
    private void EditorAction() {
        // Hides the keyboard using the window token of the currently focused view.
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        search = etSearch.getText().toString();
        // The text is passed to the strategy unchanged, empty text included.
        searchClass.netWorking(search);
    }

    /**
     * ListView的点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // In local mode a tapped history row starts a search. In net mode the tap goes to the
        // strategy. The trailing blank row has position == list.size(), which is past the end of
        // the list, so it is ignored.
        if (state == STATE_LOCAL) {
            if (isShowAddItem(position)) {
                return;
            }
            search = list.get(position);
            // setText fires the text watcher first, so the results panel hides and the
            // typed-search row appears before the request starts.
            etSearch.setText(search);
            searchClass.netWorking(search);
            Utils.hideSoftInput(SearchActivity.this);
        } else if (state == STATE_NET) {
            searchClass.setOnListener(position);
        }
    }

    /**
     * True only for the blank row that getCount adds after the history. With 3 entries, position 3
     * returns true and positions 0 to 2 return false.
     */
    private boolean isShowAddItem(int position) {
        int size = list == null ? 0 : list.size();
        return position == size;
    }

    private void titleBar() {

        ivBack.setVisibility(View.VISIBLE);
        // Back hides the keyboard before finishing, so it does not stay open over the previous
        // screen.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.hideSoftInput(SearchActivity.this);
                SearchActivity.this.finish();
            }
        });

        rlSearchClick.setOnClickListener(this);
        rlSrarchEdittext.setVisibility(View.VISIBLE);
        etSearch.setOnClickListener(this);
        // The watcher switches between the history view and the typed-search row as text changes.
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        //以回车键点击事件为例
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 按下回车键
                    Utils.showProgressDialog(progressDialog);
                    EditorAction();
                    // Returning true consumes the search action. Other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });

        // A view keeps only one click listener, so this replaces the listener given to
        // rlSearchClick earlier in this method.
        rlSearchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.showProgressDialog(progressDialog);
                EditorAction();
            }
        });
    }

    /**
     * 搜索推荐的FlowLayout布局
     *
     * @param flowListName 线上数据的课程
     */
    public void SearchFlowLayout(final List<String> flowListName) {

        if (flowListName != null && flowListName.size() > 0) {
            llRecommendCourse.setVisibility(View.VISIBLE);
        } else {
            llRecommendCourse.setVisibility(View.GONE);
            return;
        }

        for (int i = 0; i < flowListName.size(); i++) {
            //初始化一个TextView
            TextView tv_type = new TextView(this);
            tv_type.setGravity(Gravity.CENTER);//布局内文字剧中
            tv_type.setBackgroundResource(R.drawable.search_select_);
            ColorStateList list = ContextCompat.getColorStateList(this, R.drawable.search_select_color);
            tv_type.setTextColor(list);
            tv_type.setText(flowListName.get(i));

            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = Utils.dp2px(5);
            layoutParams.topMargin = Utils.dp2px(5);

            tv_type.setLayoutParams(layoutParams);

            // The loop index is copied so each chip reports its own position, for example the
            // third chip passes 2 to setOnHotRecommendListener.
            final int pos = i;
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchClass.setOnHotRecommendListener(pos);
                }
            });

            int padding = Utils.dp2px(4);
            // Horizontal padding is 40 raw pixels, while vertical padding is 4dp converted to
            // pixels.
            tv_type.setPadding(40, padding, 40, padding);

            // Chips are appended to whatever the FlowLayout already holds.
            if (llFlowlayout != null) {
                llFlowlayout.addView(tv_type);
            }
        }


    }

    /**
     * Keeps the given list itself rather than a copy, so deletions made later through the adapter
     * change this same list.
     */
    @Override
    public void ListName(List<String> nameList) {
        list = nameList;
        recentlySearch();
    }

    /**
     * A failed search closes the dialog and takes the last results off the screen.
     */
    public void showNetError() {
        // The dialog is closed first so it does not stay over the toast.
        Utils.exitProgressDialog(progressDialog);
        rv_content.setVisibility(View.GONE);
        Utils.setToast("网络开小差了，请重试一下！");
    }

    @Override
    public void showNetData(final String response) {
        Utils.exitProgressDialog(progressDialog);
        // These panel changes happen before parsing, so they stay in effect even if the JSON turns
        // out to be malformed.
        llContent.setVisibility(View.VISIBLE);
        rlSearchClick.setVisibility(View.GONE);
        Utils.exitProgressDialog(progressDialog);
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject jsonObject_entity = jsonObject.getJSONObject("entity");
            JSONObject page = jsonObject_entity.getJSONObject("page");

            int totalResultSize_int = page.getInt("totalResultSize");
            // A total of 0 or less hides the history list and results and shows the no-results
            // text in tvNoTextSearch.
            if (totalResultSize_int <= 0) {
                tvTextSearch.setVisibility(View.GONE);
                ivAllDelet.setVisibility(View.GONE);
                tvNoTextSearch.setGravity(Gravity.CENTER);
                tvNoTextSearch.setVisibility(View.VISIBLE);
                tvNoTextSearch.setText("没有相关搜索");
                lvSearch.setVisibility(View.GONE);
                rv_content.setVisibility(View.GONE);
            } else {
                tvNoTextSearch.setVisibility(View.GONE);
                tvTextSearch.setVisibility(View.GONE);
                ivAllDelet.setVisibility(View.GONE);
                llRecommendCourse.setVisibility(View.GONE);
                lvSearch.setVisibility(View.GONE);
                llRecommendCourse.setVisibility(View.GONE);
                rv_content.setVisibility(View.VISIBLE);
                // From here on, ListView taps go to the strategy's setOnListener instead of
                // starting a history search.
                state = STATE_NET;
                // A new LinearLayoutManager is set on every successful search.
                rv_content.setLayoutManager(new LinearLayoutManager(this));
                Log.e("TAG", "showNetData: searchType=" + searchType);
                // The adapter and click handling are chosen by searchType. A null or unknown value
                // uses the course case, matching the course strategy chosen in onCreate.
                switch (searchType == null ? "course" : searchType) {
                    case "test"://考试搜索
                        rv_content.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                        // The click handler reads its paper list from this parsed entity, so
                        // positions line up with the adapter's rows.
                        final TestListEntity testFragmentEntity = new Gson().fromJson(response, TestListEntity.class);
                        List<TestListEntity.EntityBean.PaperListBean> paperList = testFragmentEntity.getEntity().getPaperList();
                        TestListAdapter testFragmentAdpater = new TestListAdapter(R.layout.test_fragment_adpater, paperList);
                        rv_content.setAdapter(testFragmentAdpater);
                        //跳转考试详情
                        testFragmentAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent1 = new Intent();
                                // When Constants.ID is above zero, the tapped paper's id is sent
                                // as memberPaperId. Otherwise LoginPageActivity opens instead.
                                if (Constants.ID > 0) {
                                    intent1.setClass(SearchActivity.this, TestDetailsActivity.class);
                                    intent1.putExtra("memberPaperId", testFragmentEntity.getEntity().getPaperList().get(position).getId());
                                } else {
                                    intent1.setClass(SearchActivity.this, LoginPageActivity.class);
                                }
                                startActivity(intent1);
                            }
                        });

                        break;
                    case "infomation"://资讯搜索
                        rv_content.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                        final InfomationEntity informationEntity = new Gson().fromJson(response, InfomationEntity.class);
                        List<InfomationEntity.EntityBean.ArticleListBean> articleList = informationEntity.getEntity().getArticleList();
                        final InfomationFragment.InfomationAdapter infomationFragmentAdapter = new InfomationFragment.InfomationAdapter(R.layout.item_info_list, articleList);
                        rv_content.setAdapter(infomationFragmentAdapter);
                        //跳转资讯详情
                        infomationFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SearchActivity.this, InfoDetailActivity.class);
                                // The article id for the tapped row is sent under the "id" extra.
                                intent.putExtra("id", informationEntity.getEntity().getArticleList().get(position).getArticleId());
                                startActivity(intent);
                            }
                        });

                        break;
                    case "course"://课程搜索
                    default:
                        rv_content.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
                        final CourseEntity courseEntity = new Gson().fromJson(response, CourseEntity.class);
                        final List<CourseEntity.EntityBean.CourseListBean> courseList = courseEntity.getEntity().getCourseList();
                        final CourseListAdapter adapter = new CourseListAdapter(R.layout.item_course, courseList);
                        rv_content.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // sellType picks the details screen. COURSE and LIVE both open
                                // CourseDetailsActivity, with key_zhibo set to 0 or 1. PACKAGE
                                // opens KpointDetailsActivity. Any other value, null included,
                                // does nothing.
                                if ("COURSE".equals(courseList.get(position).getSellType())) {
                                    Intent intent = new Intent(SearchActivity.this, CourseDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("key_zhibo", 0);
                                    // courseId is passed as a string, so a courseId of 12 is sent
                                    // as "12" under key_free.
                                    bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if ("PACKAGE".equals(courseList.get(position).getSellType())) {
                                    Intent intent = new Intent(SearchActivity.this, KpointDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("key_zhibo", 0);
                                    bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if ("LIVE".equals(courseList.get(position).getSellType())) {
                                    Intent intent = new Intent(SearchActivity.this, CourseDetailsActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_free", String.valueOf(courseList.get(position).getCourseId()));
                                    bundle.putInt("key_zhibo", 1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        });
                        break;
                    // String switch labels match by value, so "clazz" is still reached even though
                    // it comes after default. This case adds no divider decoration.
                    case "clazz"://班级搜索
                        final ClassListEntity classListEntity = new Gson().fromJson(response, ClassListEntity.class);
                        List<ClassListEntity.EntityBean.CourseListBean> courseList_class = classListEntity.getEntity().getCourseList();
                        final ClassListAdapter adapter_search_class = new ClassListAdapter(R.layout.class_list_item, courseList_class);
                        rv_content.setAdapter(adapter_search_class);
                        adapter_search_class.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                Intent intent = new Intent(SearchActivity.this, ClassDetailActivity.class);
                                // The tapped row's courseId is sent as classId.
                                intent.putExtra("classId", classListEntity.getEntity().getCourseList().get(position).getCourseId());
                                startActivity(intent);
                            }
                        });

                        break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /*---------------------------------------------界面ui展示ListView------------------------------------------------------*/
    class SearchAdpater extends BaseAdapter {
        /**
         * Holds the list passed in. recentlySearch passes the activity's own list, so at first
         * both names refer to the same object.
         */
        private List<String> listNetName = new ArrayList<>();
        private SearchActivity searchActivity;
        private String courseTypeTest;

        public SearchAdpater(SearchActivity searchActivity, List<String> listNetName) {
            this.searchActivity = searchActivity;
            this.listNetName = listNetName;
        }

        @Override
        public int getCount() {

            if (state == STATE_NET) {
                return listNetName != null ? listNetName.size() : 0;
            } else if (state == STATE_LOCAL) {
                return list.size() == 0 ? 1 : list.size() + 1;
            }
            return 0;
        }

        /**
         * Returns the position itself, boxed, rather than a history string.
         */
        @Override
        public Object getItem(int position) {
            return getItemId(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Empties the activity's list and redraws, leaving only the blank row.
         */
        public void remove() {
            list.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            viewSearch viewSearch;
            // Rows are inflated only when no recycled view is supplied. The holder stored in the
            // tag saves repeat findViewById calls.
            if (view == null) {
                viewSearch = new viewSearch();
                view = View.inflate(SearchActivity.this, R.layout.item_search_text, null);
                viewSearch.tvSearch = (TextView) view.findViewById(R.id.tv_Search);
                viewSearch.iv_searche_course = (ImageView) view.findViewById(R.id.iv_searche_course);
                viewSearch.iv_delet_singular = (ImageView) view.findViewById(R.id.iv_delet_singular);
                viewSearch.ll_item_search = (LinearLayout) view.findViewById(R.id.ll_item_search);
                view.setTag(viewSearch);
            }
            viewSearch = (viewSearch) view.getTag();
            // Result rows show their text without a delete icon and hide the history header, the
            // clear-all button and the empty text.
            if (state == STATE_NET) {
                if (state == STATE_NET) {

                    if (listNetName != null && listNetName.get(position) != null) {
                        viewSearch.tvSearch.setText(listNetName.get(position));
                    }
                    viewSearch.iv_delet_singular.setVisibility(View.GONE);
                    tvTextSearch.setVisibility(View.GONE);
                    ivAllDelet.setVisibility(View.GONE);
                    tvNoTextSearch.setVisibility(View.GONE);
                }
            } else if (state == STATE_LOCAL) {
                // The trailing blank row hides its content and delete icon, so a recycled history
                // row does not show through.
                if (isShowAddItem(position)) {
                    viewSearch.ll_item_search.setVisibility(View.GONE);
                    viewSearch.iv_delet_singular.setVisibility(View.GONE);
                } else {
                    viewSearch.ll_item_search.setVisibility(View.VISIBLE);
                    viewSearch.iv_delet_singular.setVisibility(View.VISIBLE);
                    viewSearch.tvSearch.setText(list.get(position));
                    tvTextSearch.setVisibility(View.VISIBLE);
                    ivAllDelet.setVisibility(View.VISIBLE);
                    tvNoTextSearch.setVisibility(View.GONE);
                    // A new listener is bound on every getView call, so it always uses the
                    // position of the current binding.
                    viewSearch.iv_delet_singular.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //单独删除指定的某一条数据
                            searchClass.clearSingleSearchData(list.get(position));
                            // The strategy is told about the string before the list is modified,
                            // because after removal this position holds a different entry.
                            list.remove(position);
                            // Redrawing rebinds every row, so each delete listener picks up its
                            // shifted position.
                            SearchAdpater.this.notifyDataSetChanged();
                            tvNoTextSearch.setVisibility(View.GONE);
                        }
                    });
                }
            }
            return view;
        }

        /**
         * View holder for one history or result row, stored as the row view's tag.
         */
        class viewSearch {
            TextView tvSearch;
            ImageView iv_searche_course;
            ImageView iv_delet_singular;
            LinearLayout ll_item_search;

        }
    }

    /*---------------------------------------------监听----------------------------------------------------------*/
    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The typed-search row is shown before each change, and afterTextChanged hides it
            // again once the box is empty.
            rlSearchClick.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            llContent.setVisibility(View.GONE);
            ivAllDelet.setVisibility(View.GONE);
            // Puts the typed text in quotes on the search row, for example "java" is shown as "
            // java ".
            tvSearchClick.setText("\" " + s + " \"");
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box restores the history panels and reloads history from the strategy.
            if (s.toString().length() == 0) {
                rlSearchClick.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                tvTextSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
                rv_content.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);

                searchClass.queryHistoryData();

                tvTextSearch.setVisibility(View.VISIBLE);
                ivAllDelet.setVisibility(View.VISIBLE);
                lvSearch.setVisibility(View.VISIBLE);
                rv_content.setVisibility(View.GONE);

                // The recommendation section comes back for every type except "infomation". While
                // text is present it stays hidden.
                if (TextUtils.equals(searchType, "infomation")) {
                    llRecommendCourse.setVisibility(View.GONE);
                } else {
                    llRecommendCourse.setVisibility(View.VISIBLE);
                }
            } else {
                llRecommendCourse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are unbound after the super call. From then on, every bound view field is
        // null.
        unbinder.unbind();
    }


}

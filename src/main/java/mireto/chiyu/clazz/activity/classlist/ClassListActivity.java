/*
 * Shows a paged, filterable list of classes in a RecyclerView, with a five-tab bar above it. The
 * tab listeners and two popups, each built the first time it opens, change the shared query fields
 * subjectId, memberTypeId, order and currentPage. Each change that needs new data clears
 * classEntitys, resets currentPage to 1 and asks the presenter for a page built from all seven
 * query fields. The presenter answers through onResponse, which appends courses, stores the
 * subject and member lists the popups use and turns load-more on or off, and through
 * exitProgressDialog, which ends whichever pull gesture is running. Pull-to-refresh and load-more
 * from EasyRefreshLayout use the same request path.
 */
package mireto.chiyu.clazz.activity.classlist;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.clazz.adapter.ClassListAdapter;
import mireto.chiyu.clazz.adapter.ClassMajorAdapter;
import mireto.chiyu.clazz.adapter.ClassMemberAdapter;
import mireto.chiyu.clazz.entity.ClassListEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.Utils;

/**
 * Serves as the view half of the presenter pair; getLayoutId and initData override hooks of
 * MVPBaseActivity, and mPresenter is the ClassListPersenter the base class is parameterised with.
 */
public class ClassListActivity extends MVPBaseActivity<ClassListContract.View, ClassListPersenter> implements ClassListContract.View {

    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_courseNone)
    TextView ttCourseNone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_class)
    TabLayout tlClass;
    @BindView(R.id.rl_class)
    RecyclerView rlClass;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Adapter over classEntitys; onResponse appends each page to it with addData, and every fresh
     * query empties it first.
     */
    private ClassListAdapter adapter;
    /**
     * Tab labels in display order; positions 0 and tabList.size() - 1 are the popup tabs (subject
     * and member), positions 1 to 3 are the sort tabs.
     */
    private List<String> tabList;
    /**
     * 1-based page index sent with each request; only onLoadMore raises it, and every new filter,
     * sort or refresh puts it back to 1.
     */
    private int currentPage = 1;    //当前页
    private int pageSize = 10;      //页面容量
    /**
     * Subject filter sent with each request; starts at 0 and is set from the subject popup's
     * selection callback.
     */
    private int subjectId = 0;      //专业
    /**
     * Member-type filter; starts at 0, is set to the id of the chosen tag, and goes back to 0 when
     * the member popup's selection becomes empty.
     */
    private int memberTypeId = 0;   //会员
    /**
     * The sort key sent to the server; the tabs set it to "BYGONE", "FOLLOW", "ascFollow", "NEW",
     * "ascNew", "DESCENDING" or "ASCENDING".
     */
    private String order = "BYGONE";     //排序方式
    /**
     * Sent as 0 on every request, because nothing in this class assigns it.
     */
    private int teacherId = 0;      //老师ID
    /**
     * Sent to the presenter as the string "false" on every request; nothing here changes it.
     */
    private String isBargainIng ="false";
    /**
     * Page count from the last response; onLoadMore requests another page only while currentPage
     * is below it.
     */
    private int totalPageSize;
    /**
     * Course rows shown by the adapter; item clicks read the course id from it by position.
     */
    private List<ClassListEntity.EntityBean.CourseListBean> classEntitys;
    /**
     * Subject list from the latest response, handed to the subject popup's adapter when that popup
     * is built.
     */
    private List<ClassListEntity.EntityBean.ParentSubjectListBean> parentSubjectList; //专业
    /**
     * Member types from the latest response; the member popup's adapter shows them and its
     * selection callback maps a tag position back to an id through this list.
     */
    private List<ClassListEntity.EntityBean.MemberTypeListBean> memberTypeList; //会员

    /**
     * Subject popup under the tab bar, built on first open and reused afterwards.
     */
    private PopupWindow popu1;
    /**
     * Member popup, built on first open and reused afterwards.
     */
    private PopupWindow popu2;
    /**
     * Set true whenever a popup is shown and false after a selection or after a reselect closes
     * it; onTabReselected uses it to decide whether a tap on a popup tab opens or closes the
     * popup.
     */
    private boolean isShow = false;
    /**
     * Sort direction for the time tab: true after it was set to "NEW" (descending arrow), false
     * after "ascNew"; the next reselect flips it.
     */
    private boolean isNewDown = false;
    /**
     * Same toggle for the popularity tab, between "FOLLOW" and "ascFollow".
     */
    private boolean isFollowDown = false;
    /**
     * Same toggle for the price tab, between "DESCENDING" and "ASCENDING".
     */
    private boolean isMoneyDown = false;
    /**
     * Dialog shown and hidden by the presenter through showProgressDialog and exitProgressDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Dimming overlay made visible while a popup is open and hidden again by each popup's dismiss
     * listener.
     */
    @BindView(R.id.layer_image)
    ImageView layerImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_list;
    }

    @Override
    protected void initData() {
        // Labels are subject, popularity first, time, price and member; the trailing space
        // separates the text from the arrow drawable set in initTabLayout.
        tabList = new ArrayList<>();
        tabList.add("专业 ");
        tabList.add("人气优先 ");
        tabList.add("时间 ");
        tabList.add("价格 ");
        tabList.add("会员 ");

        mPresenter.Frist();
        progressDialog = new ProgressDialog(this);
        // Load-more stays off until the first response says whether a further page exists.
        easylayout.setLoadMoreModel(LoadModel.NONE);
        // A state above -1 is taken as connected; otherwise only a "network hiccup, try again"
        // toast is shown and nothing is requested.
        if (NetUtil.getNetWorkState(getContext()) > -1) {
            mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
        } else {
            Utils.setToast("网络开小差了，请重试一下！");
        }
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

                // Example: with totalPageSize 3, pulls request pages 2 and 3, then further pulls
                // send nothing.
                if (currentPage < totalPageSize) {
                    currentPage++;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
                }
            }

            @Override
            public void onRefreshing() {

                if (NetUtil.getNetWorkState(getContext()) > -1) {
                    // onResponse appends rather than replaces, so the list must be emptied and the
                    // page reset before asking for page 1 again, or the first page would be added
                    // twice.
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
                } else {
                    Utils.setToast("网络开小差了，请重试一下！");
                }
            }
        });
        initTabLayout();
        classEntitys = new ArrayList<>();
        adapter = new ClassListAdapter(R.layout.class_list_item, classEntitys);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlClass.setLayoutManager(manager);
        rlClass.setAdapter(adapter);

        // Opens the detail screen for the tapped course, passing its course id under the key
        // "classId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClassListActivity.this, ClassDetailActivity.class);
                intent.putExtra("classId",classEntitys.get(position).getCourseId());
                startActivity(intent);
            }
        });
    }
    /**
     * 初始化tabLayout
     * 专业和会员标签点击时弹出popuwindow
     */
    private void initTabLayout() {
        // Builds one custom tab view per label; the edge tabs get a drop-down arrow because they
        // open popups, the middle tabs get the neutral sort icon.
        for (int i = 0; i < tabList.size(); i++) {
            final TabLayout.Tab tab = tlClass.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.tab_class, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_tab_name);
            tvName.setText(tabList.get(i));

            tab.setCustomView(view);
            // Adding the tabs unselected means the first tap on any tab, including position 0,
            // reaches onTabSelected rather than onTabReselected.
            tlClass.addTab(tab, false); //不选中
            if (i == 0 || i == tabList.size() - 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.on);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvName.setCompoundDrawables(null, null, drawable, null);
            }

        }
        // Selection highlights the tab and either opens a popup (edge tabs) or starts a descending
        // sort (middle tabs); unselection restores the idle look; reselection closes or opens a
        // popup, or flips the sort direction.
        tlClass.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("TAG", "onTabSelected: ====" + tab.getPosition());
                View customView = tab.getCustomView();
                final TextView tvName = (TextView) customView.findViewById(R.id.tv_tab_name);
                tvName.setTextColor(getResources().getColor(R.color.color_53));
                customView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                // Choosing a popup tab resets order to "BYGONE" but sends no request; the new
                // order only takes effect once a choice in the popup triggers a reload.
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down1);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                    order = "BYGONE";
                    showPopupWindow(tab.getPosition(), customView);
                } else {
                    // Switching to a sort tab closes any open popup before the list reloads.
                    if (popu1 != null && popu1.isShowing()) {
                        popu1.dismiss();
                    }
                    if (popu2 != null && popu2.isShowing()) {
                        popu2.dismiss();
                    }
                    Drawable drawable = getResources().getDrawable(R.drawable.down);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                    // A fresh selection always starts descending, even if the tab was ascending
                    // when it was last left, and marks the direction so a reselect flips it to
                    // ascending.
                    if (tab.getPosition() == 1) {
                        order = "FOLLOW";
                        isFollowDown = true;
                    } else if (tab.getPosition() == 2) {
                        order = "NEW";
                        isNewDown = true;
                    } else if (tab.getPosition() == 3) {
                        order = "DESCENDING";
                        isMoneyDown = true;
                    }
                    // Same reset-and-reload sequence as a refresh, so results for the new order
                    // replace the old list.
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                final TextView tvName = (TextView) customView.findViewById(R.id.tv_tab_name);
                tvName.setTextColor(getResources().getColor(R.color.color_33));
                customView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

                // Only the look is restored here; order and the direction flags keep their values
                // until the next selection.
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.on);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                TextView tvName = (TextView) customView.findViewById(R.id.tv_tab_name);
                // For popup tabs, isShow decides the action: when true the tab goes back to its
                // idle look and whichever popup is showing is closed; when false the tab is
                // highlighted and its popup is shown again.
                if (tab.getPosition() == 0 || tab.getPosition() == tabList.size() - 1) {
                    if (isShow){
                        tvName.setTextColor(getResources().getColor(R.color.color_33));
                        customView.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvName.setCompoundDrawables(null, null, drawable, null);
                        isShow = false;
                        if (popu1 != null && popu1.isShowing()) {
                            popu1.dismiss();
                        }else if (popu2 != null && popu2.isShowing()) {
                            popu2.dismiss();
                        }
                    }else {
                        tvName.setTextColor(getResources().getColor(R.color.color_53));
                        customView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.drawable.class_down1);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvName.setCompoundDrawables(null, null, drawable, null);
                        showPopupWindow(tab.getPosition(), customView);
                    }
                } else {
                    tvName.setTextColor(getResources().getColor(R.color.color_53));
                    customView.findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                    // Each reselect flips the direction; example: tab 1 selected gives "FOLLOW"
                    // with isFollowDown true, a reselect gives "ascFollow" and false, another
                    // reselect gives "FOLLOW" again.
                    if (tab.getPosition() == 1) {
                        if (isFollowDown) {
                            order = "ascFollow";
                            isFollowDown = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.up);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            order = "FOLLOW";
                            isFollowDown = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.down);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else if (tab.getPosition() == 2) {
                        if (isNewDown) {
                            order = "ascNew";
                            isNewDown = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.up);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            order = "NEW";
                            isNewDown = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.down);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        }
                    } else if (tab.getPosition() == 3) {
                        if (isMoneyDown) {
                            order = "ASCENDING";
                            isMoneyDown = false;
                            Drawable drawable = getResources().getDrawable(R.drawable.up);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            order = "DESCENDING";
                            isMoneyDown = true;
                            Drawable drawable = getResources().getDrawable(R.drawable.down);
                            // 这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvName.setCompoundDrawables(null, null, drawable, null);
                        }
                    }
                    // Every direction change reloads from page 1 with the new order.
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
                }

            }
        });
    }

    /**
     * Position 0 opens the subject popup and every other position the member popup; each popup is
     * created and wired only on its first open and then shown again below the tab bar.
     */
    private void showPopupWindow(int position, View tab_view) {
        if (position == 0) {
            if (popu1 == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.class_popu_major, null);
                // Fixed height from the y173 dimension, full width; not focusable, so taps outside
                // fall through to the outside-touch handling.
                popu1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y173), false);
                popu1.setContentView(view);
                initPopuView(view, position, tab_view);
                // A background drawable together with outside touchability lets a touch outside
                // the popup close it, which then runs the dismiss listener.
                popu1.setOutsideTouchable(true);
                popu1.setTouchable(true);
                popu1.setBackgroundDrawable(new ColorDrawable(0));
                // However the popup closes, the tab returns to its idle colour and arrow, the
                // indicator is hidden and the overlay removed; isShow is not changed here.
                popu1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tvName = (TextView) tab_view.findViewById(R.id.tv_tab_name);
                        tvName.setTextColor(getResources().getColor(R.color.color_33));
                        tab_view.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvName.setCompoundDrawables(null, null, drawable, null);
                        layerImage.setVisibility(View.GONE);
                    }
                });
            }
            // While the popup is open the list is disabled and the overlay shown over it.
            isShow = true;
            popu1.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        } else {
            if (popu2 == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_major, null);
                // Wraps its content height, unlike the fixed-height subject popup.
                popu2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
                popu2.setContentView(view);
                initPopuView(view, position, tab_view);
                popu2.setOutsideTouchable(true);
                popu2.setTouchable(true);
                popu2.setBackgroundDrawable(new ColorDrawable());
                popu2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        TextView tvName = (TextView) tab_view.findViewById(R.id.tv_tab_name);
                        tvName.setTextColor(getResources().getColor(R.color.color_33));
                        tab_view.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);

                        Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                        // 这一步必须要做,否则不会显示.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvName.setCompoundDrawables(null, null, drawable, null);
                        layerImage.setVisibility(View.GONE);
                    }
                });

            }

            isShow = true;
            popu2.showAsDropDown(tlClass);
            rlClass.setEnabled(false);
            rlClass.setFocusable(false);
            layerImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills a popup's content: position 0 gets a vertical list of subjects, any other position
     * gets a tag cloud of member types titled "会员"; both selection callbacks close the popup,
     * restore the tab and reload from page 1.
     */
    private void initPopuView(View view, int position, View tab_view) {
        if (position == 0) {
            RecyclerView rlPopuTitle = (RecyclerView) view.findViewById(R.id.rl_popu_title);
            rlPopuTitle.setLayoutManager(new LinearLayoutManager(this));
            // The adapter is given parentSubjectList as it is at build time, so the popup must not
            // be built before a response has set it; onResponse rebuilds a popup that was built
            // too early.
            ClassMajorAdapter classMajorAdapter = new ClassMajorAdapter(R.layout.item_major, parentSubjectList);
            classMajorAdapter.setListener(new ClassMajorAdapter.OnSelectListener() {
                @Override
                public void onSelected(int position) {
                    // Stores the value the subject adapter reports to its listener as the new
                    // subject filter.
                    subjectId = position;
                    isShow = false;
                    popu1.dismiss();
                    TextView tvName = (TextView) tab_view.findViewById(R.id.tv_tab_name);
                    tvName.setTextColor(getResources().getColor(R.color.color_33));
                    tab_view.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
                }
            });
            rlPopuTitle.setAdapter(classMajorAdapter);
        } else {
            TagFlowLayout tlPopuTitle = (TagFlowLayout) view.findViewById(R.id.item_tf);
            TextView tvItemName = (TextView) view.findViewById(R.id.item_title);
            tvItemName.setText("会员");
            tlPopuTitle.setAdapter(new ClassMemberAdapter(this, memberTypeList));
            tlPopuTitle.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    // Only the first position in the selection set is used; an empty set, such as
                    // after deselecting the chosen tag, clears the filter back to 0.
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    if (iterator.hasNext()) {
                        Integer next = iterator.next();
                        memberTypeId = memberTypeList.get(next).getId();
                    } else {
                        memberTypeId = 0;
                    }
                    isShow = false;
                    popu2.dismiss();
                    TextView tvName = (TextView) tab_view.findViewById(R.id.tv_tab_name);
                    tvName.setTextColor(getResources().getColor(R.color.color_33));
                    tab_view.findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.class_down);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvName.setCompoundDrawables(null, null, drawable, null);
                    classEntitys.clear();
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    mPresenter.getNetClassList(subjectId, currentPage, pageSize, memberTypeId, order, teacherId, isBargainIng);
                }
            });
        }
    }

    /**
     * The title acts as a back button and closes the screen; the search icon opens the search
     * screen with "clazz" under the key "search".
     */
    @OnClick({R.id.iv_search, R.id.tv_title})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(ClassListActivity.this, SearchActivity.class);
                intent.putExtra("search", "clazz");
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onResponse(ClassListEntity classListEntity) {
        List<ClassListEntity.EntityBean.CourseListBean> courseList = classListEntity.getEntity().getCourseList();
        ClassListEntity.EntityBean.PageBean page = classListEntity.getEntity().getPage();
        // The subject and member lists are replaced on every response; the popups keep the lists
        // they were built with, because each popup and its adapter is created only once, unless it
        // was built before any list had arrived, in which case it is built again on next open.
        if (parentSubjectList == null && popu1 != null) {
            popu1.dismiss();
            popu1 = null;
        }
        if (memberTypeList == null && popu2 != null) {
            popu2.dismiss();
            popu2 = null;
        }
        parentSubjectList = classListEntity.getEntity().getParentSubjectList();
        memberTypeList = classListEntity.getEntity().getMemberTypeList();

        // Read on every response, so onLoadMore always compares against the latest page count.
        totalPageSize = page.getTotalPageSize();

        // Load-more is offered only when the server says this page is not the last one.
        if (page.isLast()) {
            easylayout.setLoadMoreModel(LoadModel.NONE);
        } else {
            easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
        }
        // An empty or missing course list shows the "no classes yet" placeholder; any courses hide
        // it.
        if (courseList != null && courseList.size() > 0) {
            llCourseNone.setVisibility(View.GONE);
        } else {
            llCourseNone.setVisibility(View.VISIBLE);
            ttCourseNone.setText("暂时没有班级哦~~");
        }
        if (courseList != null) {
            adapter.addData(courseList);
        }
    }

    @Override
    public void showProgressDialog() {
        // Display is handled by Utils on the dialog created in initData.
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);

        // Ends whichever gesture started the request, so the refresh header or load-more footer
        // stops spinning; refresh is checked first.
        if (easylayout.isRefreshing()) {
            easylayout.refreshComplete();
        } else if (easylayout.isLoading()) {
            easylayout.loadMoreComplete();
        }
    }
}

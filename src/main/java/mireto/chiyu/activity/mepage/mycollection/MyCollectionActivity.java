/*
 * Shows the signed-in user's favourites of one chosen kind in a paged list, with pull-to-refresh
 * and load-more. The text at the right of the title opens a popup menu that sets the type field.
 * Each change of kind, each refresh and each "refresh_collection" event sets currentPage back to
 * 1, clears favoriteList and asks the presenter for that page. The presenter answers through
 * onResponse or onError, which use state to close the matching indicator, append the page and show
 * an empty-list message. Tapping parts of an item opens a detail screen or cancels the favourite,
 * and a successful cancel comes back as an EventBus event that reloads the list.
 */
package mireto.chiyu.activity.mepage.mycollection;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import mireto.chiyu.R;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.adapter.CollectionAdapter;
import mireto.chiyu.entity.MeCollectionEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.activity.questioninfo.QuestionInfoActivity;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.test.extract.TestExtractClass;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.PopupWindowUtils;
import mireto.chiyu.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 类名:我的收藏
 *
 * 页面刷新的方式:
 * 普通方式，下拉刷新，上拉加载更多
 * */
public class MyCollectionActivity extends MVPBaseActivity<MyCollectionContract.View, MyCollectionPresenter> implements
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, MyCollectionContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_course_none)
    LinearLayout llCourseNone;
    @BindView(R.id.tt_course_none)
    TextView ttCourseNone;
    /**
     * Overlay shown while the kind menu is open and hidden again by the popup's dismiss listener.
     */
    @BindView(R.id.layerImage_menu)
    ImageView layerImageMenu;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    /**
     * Its height is added to the status bar height to place the kind menu just below the toolbar.
     */
    @BindView(R.id.muen_toolbar)
    RelativeLayout toolBar;
    /**
     * popoupWindow的显示文本
     */
    private TextView idCourseMenu, idLiveMenu, idLinePackageMenu, idLineExamPackageMenu, idExaminationMenu, idPracticeMenu, idToConfirmMenu, idQuestionsMenu, idLineClassMenu, idLineCourseMenu, idTestMenu;
    /**
     * The adapter is built on this list, and positions from the adapter are looked up here, so it
     * is cleared and the adapter notified together whenever paging restarts.
     */
    private List<MeCollectionEntity.EntityBean.FavoriteListBean> favoriteList;//数据集合
    private CollectionAdapter collectionAdapter;
    private ProgressDialog progressDialog;
    /**
     * popoupWindow
     */
    private PopupWindow popupWindow;
    /**
     * Page count from the last successful response; it stays 0 until then, so load-more sends
     * nothing before the first page arrives.
     */
    private int totalPager;//总页数
    private final int STATE_NORMAL = 1;//正常状态
    private final int STATE_REFRESH = 2;//刷新状态
    private final int STATE_LOADMORE = 3;//加载更多状态
    /**
     * Records what kind of request is in flight, so onResponse and onError know whether to close
     * the refresh indicator, the load-more indicator or neither.
     */
    private int state = STATE_NORMAL;//默认为正常状态
    /**
     * Sent as the type parameter and also picks the empty-list message; it holds one of the eight
     * values set in onClick.
     */
    private String type = "course";//默认为课程
    /**
     * One-based page to request; raised before a load-more request and stepped back if that
     * request fails.
     */
    private int currentPage = 1;//当前页码


    @Override
    protected void initData() {
        // Must run first, because it creates the presenter's request interface that getNetData
        // relies on.
        mPresenter.Frist();
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的收藏");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("录播");
        // Created before easyData, because easyData's first request shows this dialog.
        progressDialog = new ProgressDialog(this);
        // Paired with the unregister in onDestroy; being registered lets onEvent reload the list
        // after a favourite is cancelled.
        EventBus.getDefault().register(this);//订阅该页面
        easyData();
    }

    /**
     * 关于一系列的数据加载
     */
    private void easyData() {
        favoriteList = new ArrayList<>();
        //item的设置
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));
        // The adapter is given favoriteList itself, which is why clearing that list and notifying
        // empties the screen.
        collectionAdapter = new CollectionAdapter(favoriteList);
        rv_content.setAdapter(collectionAdapter);
        //网络请求
        getNetData();
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // Asks for the next page only while pages remain; with totalPager 3, pulls fetch
                // pages 2 and 3, and a pull on page 3 sends nothing.
                if (currentPage < totalPager) {
                    currentPage++;
                    state = STATE_LOADMORE;
                    getNetData();
                }
            }

            @Override
            public void onRefreshing() {
                currentPage = 1;
                state = STATE_REFRESH;
                // Clearing before the request keeps the fresh page 1 from being appended after the
                // old rows.
                favoriteList.clear();
                collectionAdapter.notifyDataSetChanged();
                getNetData();
            }
        });
        collectionAdapter.setOnItemChildClickListener(this);
    }

    private void getNetData() {
        // Both onResponse and onError close this dialog.
        Utils.showProgressDialog(progressDialog);
        mPresenter.getNetData(this,type,String.valueOf(currentPage));
    }

    /**
     * popoupWindows里面内容的点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {//根据id区分点击的是哪一个控件
            case R.id.id_course_menu://录播
                tvTitleRight.setText("录播");
                type = "course";
                break;
            case R.id.id_live_menu://直播
                tvTitleRight.setText("直播");
                type = "live";
                break;
            case R.id.id_line_package_menu://套餐
                tvTitleRight.setText("套餐");
                type = "package";
                break;
            case R.id.id_line_exam_package_menu://考试套餐
                tvTitleRight.setText("考试套餐");
                type = "examPackage";
                break;
            case R.id.id_examination_menu://试卷
                tvTitleRight.setText("试卷");
                type = "examPaper";
                break;
            case R.id.id_practice_menu://练习题库
                tvTitleRight.setText("练习题库");
                type = "practiceQuestion";
                break;
            case R.id.id_to_confirm_menu://闯关
                tvTitleRight.setText("闯关");
                type = "passThrough";
                break;
            case R.id.id_questions_menu://试题
                tvTitleRight.setText("试题");
                type = "question";
                break;
        }
        // Whatever kind was picked, paging restarts from page 1 with an empty list, and the menu
        // is closed before the new request goes out.
        state = STATE_NORMAL;
        currentPage = 1;
        favoriteList.clear();
        collectionAdapter.notifyDataSetChanged();
        popupWindow.dismiss();
        getNetData();//请求网络数据，刷新页面
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This local type is the tapped item's sell type in lower case, not the menu's type field;
        // it decides which screen or cancel path is used.
        String type = favoriteList.get(position).getSellType().toLowerCase();
        Intent intent = new Intent();
        switch (view.getId()) {
            // Question items pass their own id as a string under qstId; every other kind passes
            // its course id as an int under memberPaperId.
            case R.id.rl_test_favorites://获取试题的id
                if (TextUtils.equals(type, "question")) {
                    int qstId = favoriteList.get(position).getId();
                    intent.setClass(MyCollectionActivity.this, QuestionInfoActivity.class);
                    intent.putExtra("qstId", "" + qstId);
                    startActivity(intent);
                } else {
                    int memberPaperId = favoriteList.get(position).getCourseId();
                    intent.setClass(MyCollectionActivity.this, TestDetailsActivity.class);
                    intent.putExtra("memberPaperId", memberPaperId);
                    startActivity(intent);
                }
                break;
            // Course and live both open CourseDetailsActivity, told apart by key_zhibo 0 or 1;
            // package opens KpointDetailsActivity; any other kind does nothing here.
            case R.id.ll_course:
                //条目点击跳转到对应的详情页
                if (TextUtils.equals(type, "COURSE".toLowerCase())) {//课程
                    intent.setClass(MyCollectionActivity.this, CourseDetailsActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("key_zhibo", 0);//不是直播 0
                    bundle1.putString("key_free", String.valueOf(favoriteList.get(position).getCourseId()));
                    intent.putExtras(bundle1);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "PACKAGE".toLowerCase())) {//套餐
                    intent.setClass(MyCollectionActivity.this, KpointDetailsActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("key_zhibo", 0);//不是直播 0
                    bundle1.putString("key_free", String.valueOf(favoriteList.get(position).getCourseId()));
                    intent.putExtras(bundle1);
                    startActivity(intent);
                } else if (TextUtils.equals(type, "LIVE".toLowerCase())) {//直播

                    intent.setClass(MyCollectionActivity.this, CourseDetailsActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("key_free", String.valueOf(favoriteList.get(position).getCourseId()));
                    bundle1.putInt("key_zhibo", 1);//是直播 1
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
                break;
            // Questions are cancelled through the presenter, which posts refresh_collection on
            // success; other kinds go to TestExtractClass with the course id and null.
            case R.id.tv_cancel_collection://取消收藏
                if (TextUtils.equals(type, "question")) {//试题取消收藏
                    mPresenter.cancelCollection(this, String.valueOf(favoriteList.get(position).getId()));
                } else {
                    new TestExtractClass().TestNoCollection(MyCollectionActivity.this, favoriteList.get(position).getCourseId(), null);
                }
                break;
        }
    }

    @Override
    public void onError(String str) {
        Utils.exitProgressDialog(progressDialog);
        // A failed load-more steps the page back so the next pull asks for the same page again:
        // page 2 fails, currentPage returns to 1, and the next pull requests 2.
        if (state == STATE_LOADMORE) {
            currentPage--;
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
    }

    @Override
    public void onResponse(MeCollectionEntity o) {
        Utils.exitProgressDialog(progressDialog);
        // Indicators are closed before success is checked, so they are closed for failed responses
        // too.
        if (state == STATE_LOADMORE) {
            easylayout.loadMoreComplete();
        } else if (state == STATE_REFRESH) {
            easylayout.refreshComplete();
        }
        if (o.isSuccess()) {
            MeCollectionEntity.EntityBean.PageBean pageBean = o.getEntity().getPage();
            totalPager = pageBean.getTotalPageSize();//获取总页数
            // The last page turns load-more off; otherwise the common model is set again, since an
            // earlier kind may have turned it off.
            if (pageBean.isLast()) {
                easylayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                easylayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            // The empty message depends only on the total result count, with wording chosen by the
            // current menu type.
            if (pageBean.getTotalResultSize() > 0) {
                llCourseNone.setVisibility(View.GONE);
            } else {
                llCourseNone.setVisibility(View.VISIBLE);
                switch (type) {
                    case "course":
                        ttCourseNone.setText("暂时没有课程哦~~");
                        break;
                    case "live":
                        ttCourseNone.setText("暂时没有直播哦~~");
                        break;
                    case "package":
                        ttCourseNone.setText("暂时没有套餐哦~~");
                        break;
                    case "examPackage":
                        ttCourseNone.setText("暂时没有考试套餐哦~~");
                        break;
                    case "examPaper":
                        ttCourseNone.setText("暂时没有试卷哦~~");
                        break;
                    case "practiceQuestion":
                        ttCourseNone.setText("暂时没有练习题库哦~~");
                        break;
                    case "passThrough":
                        ttCourseNone.setText("暂时没有闯关哦~~");
                        break;
                    case "question":
                        ttCourseNone.setText("暂时没有试题哦~~");
                        break;
                }
            }
            // addData appends, so a fresh page 1 relies on the list having been cleared before its
            // request.
            collectionAdapter.addData(o.getEntity().getFavoriteList());
        } else {
            // A response that reports failure also steps a load-more page back, as a network error
            // does.
            if (state == STATE_LOADMORE) {
                currentPage--;
            }
            Toast.makeText(MyCollectionActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reached through the view binding's debounced listeners on the back arrow and the right-hand
     * title text.
     */
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://回退
                finish();
                break;
            case R.id.tv_right://标题右侧菜单
                popupWindowMenu(view);
                break;
        }
    }

    /**
     * 自定义popupwindow
     *
     * @param view
     */
    private void popupWindowMenu(View view) {
        PopupWindowUtils popupWindowUtils = new PopupWindowUtils();
        layerImageMenu.setVisibility(View.VISIBLE);
        Rect targetRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(targetRect);
        // The visible frame's top is used as the status bar height, so startY puts the menu's top
        // just under the toolbar; a 72 px status bar and a 168 px toolbar give y = 240.
        int statusBarHeight= targetRect.top;
        int startY=statusBarHeight + toolBar.getHeight();
        int popupMenuLeft = popupWindowUtils.Dp2Dx(this, 3);
        View contentView = View.inflate(MyCollectionActivity.this, R.layout.my_collection_menu, null);
        // A new popup and content view are made on each open; the last argument makes the popup
        // focusable.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindowUtils.menuPopupWindow(popupWindow,true);
        // Listeners must be attached again each time, because the menu's views are newly inflated
        // on every open.
        popupWindowMenuViewId(contentView);//popoupWindow控件的点击事件
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT, popupMenuLeft,startY);
        // The arrow points up while the menu is open; the dismiss listener below hides the overlay
        // and points it down again, however the popup closes.
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_less_white_24dp, 0);
        //菜单关闭时隐藏遮罩并恢复箭头
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                layerImageMenu.setVisibility(View.GONE);
                tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expand_more_white_24dp, 0);
            }
        });

    }

    /**
     * 标题右侧菜单的控件id寻找
     *
     * @param contentView
     */
    private void popupWindowMenuViewId(View contentView) {
        // Eight menu entries are bound, and each routes to onClick, which tells them apart by view
        // id.
        idCourseMenu = (TextView) contentView.findViewById(R.id.id_course_menu);
        idLiveMenu = (TextView) contentView.findViewById(R.id.id_live_menu);
        idLinePackageMenu = (TextView) contentView.findViewById(R.id.id_line_package_menu);
        idLineExamPackageMenu = (TextView) contentView.findViewById(R.id.id_line_exam_package_menu);
        idExaminationMenu = (TextView) contentView.findViewById(R.id.id_examination_menu);
        idPracticeMenu = (TextView) contentView.findViewById(R.id.id_practice_menu);
        idToConfirmMenu = (TextView) contentView.findViewById(R.id.id_to_confirm_menu);
        idQuestionsMenu = (TextView) contentView.findViewById(R.id.id_questions_menu);
        idCourseMenu.setOnClickListener(this);
        idLiveMenu.setOnClickListener(this);
        idLineExamPackageMenu.setOnClickListener(this);
        idLinePackageMenu.setOnClickListener(this);
        idExaminationMenu.setOnClickListener(this);
        idPracticeMenu.setOnClickListener(this);
        idToConfirmMenu.setOnClickListener(this);
        idQuestionsMenu.setOnClickListener(this);
    }

    /**
     * 订阅消息
     *
     * @param event
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the refresh_collection message reloads; the null check skips events that arrive
        // before easyData has built the adapter, and MAIN delivery lets views be touched here.
        if (TextUtils.equals(event.message, "refresh_collection")) {
            if (collectionAdapter != null) {
                currentPage = 1;
                state = STATE_NORMAL;
                favoriteList.clear();
                collectionAdapter.notifyDataSetChanged();
                getNetData();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold every view id the view binding looks up, or binding fails.
        return R.layout.activity_my_collection;
    }
}

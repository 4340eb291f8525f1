/*
 * Shows the details of one exam paper, whose id comes from the launching Intent, and drives every
 * action a user can take on it. initData asks the presenter for the paper data, and the presenter
 * hands it back through showData. showData then fills the header, the bottom buttons and the
 * tabbed body in that order. onViewClicked reads the same cached entity, queryPaper and sellType,
 * and sends the user to login, purchase, bargaining, practice, exam, countdown or result screens.
 * EventBus messages and onResume trigger reloads, and the scroll position and the tab selection
 * follow each other through the tagFlag field.
 */
package mireto.chiyu.test.activity.testdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.ExaminationBuyActivity;
import mireto.chiyu.activity.extract.BargainInterface;
import mireto.chiyu.activity.extract.ExtractCourseDetails;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.yingxiao.count_down_test.CountdownActivity;
import mireto.chiyu.entity.BaoMingEntity;
import mireto.chiyu.entity.BargainingEntity;
import mireto.chiyu.entity.LikeEntity;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.activity.passthrough.PassThroughActivity;
import mireto.chiyu.test.activity.practise.PractiseActivity;
import mireto.chiyu.test.activity.practise_order.PractiseOrderActivity;
import mireto.chiyu.test.activity.result.ResultActivity;
import mireto.chiyu.test.adapter.TestContentAdapter;
import mireto.chiyu.test.adapter.TestRecommendedAdapter;
import mireto.chiyu.test.adapter.TestRecyclerViewLatestAdapter;
import mireto.chiyu.test.entity.TestDetailsEntity;
import mireto.chiyu.test.extract.TestExtractClass;
import mireto.chiyu.test.utlis.TestUtlis;
import mireto.chiyu.test.view.ScrollChangedScrollView;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.GlobalUtils;
import mireto.chiyu.utils.LogUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.NoScrollListView;
import mireto.chiyu.view.TestRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：考试详情
 */
public class TestDetailsActivity extends MVPBaseActivity<TestDetailsContract.View, TestDetailsPresenter> implements TestDetailsContract.View, BargainInterface {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.bt_test_last)
    Button btTestLast;
    @BindView(R.id.bt_test_random)
    Button btTestRandom;
    @BindView(R.id.bt_test_buy)
    Button btTestBuy;
    @BindView(R.id.lv_content_test)
    NoScrollListView lvContentTest;
    @BindView(R.id.lv_recommend_test)
    NoScrollListView lvRecommendTest;
    @BindView(R.id.tv_test_recommended)
    TextView tvTestRecommended;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_test_price)
    TextView tvTestPrice;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Scroll container for the whole body. Its scroll position picks the selected tab, and tab
     * clicks scroll it to the matching section.
     */
    @BindView(R.id.anchorBodyContainer)
    ScrollChangedScrollView anchorBodyContainer;
    @BindView(R.id.tv_introduce_test)
    TextView tvIntroduceTest;
    /**
     * Horizontal list of the latest students. It is shown by tab 0's opposite tabs and hidden when
     * the intro tab is chosen.
     */
    @BindView(R.id.recyclerview_test)
    TestRecyclerView recyclerviewTest;
    @BindView(R.id.test_title_content)
    TextView testTitleContent;
    @BindView(R.id.tv_examination_type)
    TextView tvExaminationType;
    @BindView(R.id.tv_examination_difficult)
    TextView tvExaminationDifficult;
    @BindView(R.id.tv_test_time)
    TextView tvTestTime;
    @BindView(R.id.tv_examination_time)
    TextView tvExaminationTime;
    @BindView(R.id.tv_examination_buy)
    TextView tvExaminationBuy;
    @BindView(R.id.tv_examination_number)
    TextView tvExaminationNumber;
    @BindView(R.id.tv_examination_timushu)
    TextView tvExaminationTimushu;
    @BindView(R.id.tv_examination_name)
    TextView tvExaminationName;
    /**
     * Anchor view whose top offset marks where the student section starts. It is used both as a
     * scroll target and as a threshold for syncing tabs.
     */
    @BindView(R.id.view_rv_top)
    View viewRvTop;
    @BindView(R.id.ib_information_test)
    ImageButton ibInformationTest;
    @BindView(R.id.view_test_details)
    View viewTestDetails;
    /**
     * Holds the original and lowest bargain prices. initBottomButton shows it in place of the
     * price text when an unbought paper has a bargain activity.
     */
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;


    /**
     * Keeps the Intent that started this screen, so the paper id can be read again from it.
     */
    private Intent getIntent;
    /**
     * Defaults to 0 when the "memberPaperId" extra is missing. The same id is sent on every
     * reload, enrollment and launch of a question screen.
     */
    private int memberPaperId;//试卷的id

    /**
     * 年，月，日的string类型
     */
    String validityType;//购买时效的类型

    /**
     * Helper that performs the favorite and unfavorite requests and updates the collection icon it
     * is given.
     */
    private TestExtractClass testExtractClass;
    /**
     * Either a number of days or a deadline text, depending on validityType. DisplayData formats
     * it for display.
     */
    private String validityData;//试卷时效的s时间

    /**
     * Filled only for the "examPackage" type. The buy button opens its first entry through the
     * content adapter.
     */
    private List<TestDetailsEntity.EntityBean.PaperListBean> paperList;//list数据
    /**
     * Recommended papers from the last successful load, shown in lvRecommendTest by addBottom.
     */
    private List<TestDetailsEntity.EntityBean.RecommendPaperListBean> recommendPaperList;
    /**
     * 考试详情
     */
    private TestDetailsEntity.EntityBean.QueryPaperBean queryPaper;//考试详情
    /**
     * Stays null until the first successful showData. Some click branches return early on null, so
     * taps before the data arrives do nothing.
     */
    private TestDetailsEntity.EntityBean entity;
    /**
     * Either "0" or "1", set by onEventNextDoIt. With "1", examPaper buttons read "继续做题"
     * (continue) instead of the server's button title.
     */
    private String nextDoIt = "0";
    private ProgressDialog progressDialog;//小菊花

    /**
     * Set true by any touch on the scroll view and set false just before a tab-driven scroll.
     * Scroll-driven tab changes therefore follow only the user's own scrolling.
     */
    private boolean tagFlag = false;
    /**
     * Index of the tab last chosen by scrolling. It lets refreshContent2NavigationFlag skip
     * repeated selections of the same tab.
     */
    private int lastTagIndex = 0;
    /**
     * Titles of the body tabs, rebuilt on every load. There are two titles, or three for packages.
     */
    private List<String> testStringName;
    private TestContentAdapter testContentAdapter;
    /**
     * True means the paper is not yet a favorite, so the next tap adds it. showData sets it from
     * isIsFavorites on every load.
     */
    private boolean isCollection = true;
    /**
     * Helper that opens the bargaining dialogs. It calls back into this activity through
     * BargainInterface.
     */
    private ExtractCourseDetails extractCourseDetails;
    private TestDetailsEntity testDetailsEntity;
    /**
     * Set to "BARGAINING" when the paper is unbought and has a bargain activity. The buy button
     * then opens a bargaining dialog instead of the purchase screen.
     */
    private String BARGAININGSTATE = "";//储存是否砍价的值
    private String SETSHARE = "false";//设置分享监听的值，
    /**
     * In-memory copy of the "TestDoNumber" value kept in shared preferences.
     */
    private int doNumber = 0;
    private String string = "";
    /**
     * Last paper record number from the server, copied in initBottomButton for types other than
     * passThrough. A value of 0 disables the attempt-count check in onViewClicked.
     */
    private int lastPaperRecord;
    /**
     * Paper type from the server, such as examPaper, examPackage, practiceQuestion, passThrough or
     * examTimed. It is null until the first load, and almost every branch in this class depends on
     * it.
     */
    private String sellType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_details;
    }

    /**
     * Order matters here. The presenter is prepared first, then the title bar is set, the id is
     * read, and the EventBus and scroll/tab listeners are registered. Only after that is the data
     * requested, so the callbacks are in place when showData runs.
     */
    @Override
    protected void initData() {
        mPresenter.frist();
        ivBack.setVisibility(View.VISIBLE);
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText("考试详情");
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        //从intent接收试卷id
        getIntent = getIntent();
        // With no extra, the id is 0 and the request is made for paper 0.
        memberPaperId = getIntent.getIntExtra("memberPaperId", 0);
        extractCourseDetails = new ExtractCourseDetails();
        testExtractClass = new TestExtractClass();
        // Paired with the unregister in onDestroy. Without it, the payment, login and next-step
        // events would not reach this screen.
        EventBus.getDefault().register(this);
        installListener();
        tabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
        anchorBodyContainer.scrollTo(0, 0);
        // Keeps the inner lists from taking focus when their adapters are set. This stops the
        // container from jumping down to them.
        recyclerviewTest.setFocusable(false);
        lvRecommendTest.setFocusable(false);
        anchorBodyContainer.fullScroll(ScrollView.FOCUS_UP);
        // The response comes back through showData, or through the presenter's failure handling.
        mPresenter.getNetData(memberPaperId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!string.equals("")) {
            getIntent = getIntent();
            memberPaperId = getIntent.getIntExtra("memberPaperId", 0);
            extractCourseDetails = new ExtractCourseDetails();
            testExtractClass = new TestExtractClass();
        }
    }

    /**
     * Timed exams are reloaded on every resume because their button label depends on the current
     * time compared with the start and end times. Before the first load sellType is null, so this
     * does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.equals(sellType, "examTimed")) {
            mPresenter.getNetData(memberPaperId);
        }
    }

    /**
     * Sets up the link from scroll position to tab selection. A touch only raises tagFlag and
     * returns false, so the scroll view still handles the gesture itself. Scroll changes are
     * forwarded only while the flag is up.
     */
    private void installListener() {
        anchorBodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        tagFlag = true;
                        break;
                }
                return false;
            }
        });
        anchorBodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // tagFlag is cleared by tab clicks. This keeps their programmatic scrolls from
                // selecting tabs in turn.
                if (tagFlag) {
                    scrollRefreshNavigationTag(scrollView);
                }
            }

            @Override
            public void onScrollStop(boolean isStop) {
                Log.i("TAG", "boolean===完成了" + isStop);
            }
        });
        tabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
    }

    /**
     * Payment, login and "next_do_it" messages all reload the paper, so that purchase, login and
     * progress state show up in the buttons. Any other type is ignored here. onEventNextDoIt also
     * receives every MessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = false, priority = 100)
    public void onEventMainThread(MessageEvent event) {
        if (TextUtils.equals(event.type, "payzf") || TextUtils.equals(event.type, "Login")) {
            mPresenter.getNetData(memberPaperId);
        } else if (TextUtils.equals(event.type, "next_do_it")) {
            mPresenter.getNetData(memberPaperId);
        }
    }

    /**
     * A LikeEntity with the again flag starts ordered practice over from the start. It passes the
     * paper id as a String and again=1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LikeEntity likeEntity) {
        if (likeEntity.isAgain()) {
            Intent intent = new Intent();
            intent.putExtra("id", memberPaperId + "");
            intent.putExtra("type", "Practise");
            intent.putExtra("again", 1);
            intent.setClass(TestDetailsActivity.this, PractiseOrderActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Every action except back and the advisory button first checks Constants.ID. A value of 0
     * means no user is logged in, and the tap then only opens the login screen.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_collection, R.id.bt_test_last, R.id.bt_test_random, R.id.bt_test_buy, R.id.ib_information_test})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            //分享
            case R.id.iv_share:
                if (Constants.ID == 0) {
                    intent.setClass(TestDetailsActivity.this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                if (entity == null) {
                    return;
                }
                // Shares the paper name as both title and text, with the paper's share URL and an
                // empty logo URL.
                ShareUtil.getShareInstance(this).setTitle(entity.getQueryPaper().getName())
                        .setContent(entity.getQueryPaper().getName()).setUrl(entity.getQueryPaper().getShareUrl())
                        .setLogoUrl("").build();
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    intent.setClass(TestDetailsActivity.this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                if (queryPaper == null) {
                    return;
                }
                // The flag is flipped before the request. A tap on a non-favorite sends the add
                // request, and the next tap sends the remove request.
                if (isCollection) {
                    isCollection = false;
                    testExtractClass.TestCollention(TestDetailsActivity.this, queryPaper.getId(), ivCollection);
                } else {
                    isCollection = true;
                    testExtractClass.TestNoCollection(TestDetailsActivity.this, queryPaper.getId(), ivCollection);
                }
                break;
            case R.id.bt_test_last:
                if (Constants.ID == 0) {
                    intent.setClass(TestDetailsActivity.this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                if (String.valueOf(entity.getLastPaperRecord()) == null) {
                    Log.i("TAG", "上次结果，数据为空");
                    return;
                } else {
                    Log.i("TAG", "上次结果，数据为空=" + entity.getLastPaperRecord());
                    // Opens the result of the previous attempt. The record number is passed as a
                    // String extra named "paperId".
                    intent.setClass(TestDetailsActivity.this, ResultActivity.class);
                    intent.putExtra("paperId", entity.getLastPaperRecord() + "");
                    startActivity(intent);
                }
                break;
            case R.id.bt_test_random:
                if (Constants.ID == 0) {
                    intent.setClass(TestDetailsActivity.this, LoginPageActivity.class);
                    startActivity(intent);
                    return;
                }
                // Random practice always asks for 30 questions. Here the paper id goes in as an
                // int.
                intent.setClass(TestDetailsActivity.this, PractiseActivity.class);
                intent.putExtra("questionsNum", 30);
                intent.putExtra("id", memberPaperId);
                intent.putExtra("type", "Practise");
                startActivity(intent);
                break;
            // The buy button has three paths: not logged in goes to login; bought goes by
            // sellType; not bought goes to bargaining or purchase. The bought path ends by
            // updating the local attempt counter.
            case R.id.bt_test_buy:
                if (Constants.ID == 0) {
                    intent.setClass(TestDetailsActivity.this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    if (entity == null) {
                        return;
                    }
                    //是否买过
                    if (entity.isIsOk()) {
                        long currentTimeLong = new Date().getTime();//获取当前的时间long
                        if (TextUtils.equals(sellType, "passThrough")) {
                            //闯关记录
                            if (queryPaper.getQstCount() > 0) {
                                intent.setClass(this, PassThroughActivity.class);
                                intent.putExtra("id", memberPaperId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals(sellType, "examPackage")) {
                            //套卷：打开第一份试卷
                            if (paperList == null || paperList.isEmpty()) {
                                return;
                            }
                            // Packages open their first paper through the content adapter's click
                            // handler, passing that paper's own sellType and position 0. The
                            // return skips the attempt counter below.
                            testContentAdapter.ContentItemlistener(paperList.get(0).getSellType(), 0);
                            return;
                        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                            if (queryPaper.getQstCount() > 0) {
                                intent.setClass(TestDetailsActivity.this, PractiseOrderActivity.class);
                                intent.putExtra("id", memberPaperId + "");
                                intent.putExtra("type", "Practise");
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals(sellType, "examPaper")) {
                            //练习和模拟
                            if (queryPaper.getQstCount() > 0) {
                                intent.setClass(TestDetailsActivity.this, AnswerActivity.class);
                                intent.putExtra("paperId", memberPaperId);
                                startActivity(intent);
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }
                        } else if (TextUtils.equals(sellType, "examTimed")) {
                            //真题做题逻辑：在时间之内做，在限制之外的时间都不让做
                            if (queryPaper.getQstCount() > 0) {
                                if (btTestBuy.getText().toString().equals("立即做题")) {
                                    String getIsDay = validityType;//是否是按天,用于区分是哪一种真题类型
                                    // Only "byDay" counts as by-day. By-day timed exams start
                                    // nothing from the "立即做题" label.
                                    boolean isDay = TextUtils.equals(getIsDay, "byDay") ? true : false;
                                    String startExamTime = queryPaper.getStartExamTime();
                                    String endExamTime = queryPaper.getEndExamTime();
                                    // Start and end times arrive as text and are turned into epoch
                                    // milliseconds, so they can be compared with the current time.
                                    long startExTimeStampSs = Utils.dateTimeMsLong(startExamTime);
                                    long endExTimeStampET = Utils.dateTimeMsLong(endExamTime);
                                    double delayTimeMMMMM = queryPaper.getDelayTime() * 60d;
                                    long currentTimeLongAll = new Date().getTime();//获取当前的时间long
                                    if (!isDay) {//判断是否是按天
                                        // Before the start time, any user is sent to the countdown
                                        // screen. It gets the start and end times, name, address,
                                        // attempt count, id and the cached user name and icon.
                                        if (startExTimeStampSs >= currentTimeLongAll) {
                                            //未到开始时间，倒计时进入考场
                                            String address = queryPaper.getAddress();
                                            intent.setClass(this, CountdownActivity.class);
                                            intent.putExtra("time", startExamTime);
                                            intent.putExtra("name", queryPaper.getName());
                                            intent.putExtra("number", entity.getDoPaperRecordNum());
                                            intent.putExtra("address", address);
                                            intent.putExtra("endExamTime", endExamTime);
                                            intent.putExtra("id", memberPaperId);
                                            // Name and icon come from shared preferences, not from
                                            // the server response.
                                            String userName = SPCacheUtils.getString(this, "user_name");
                                            String userImage = SPCacheUtils.getString(this, "user_icon");
                                            intent.putExtra("userName", userName);
                                            intent.putExtra("userImg", userImage);
                                            startActivity(intent);
                                        } else if (currentTimeLongAll < endExTimeStampET && entity.isEnroll()) {
                                            //结束前进入考场,已经报名，未报名进不去
                                            intent.setClass(TestDetailsActivity.this, AnswerActivity.class);
                                            intent.putExtra("paperId", memberPaperId);
                                            // The "timed" type tells AnswerActivity to run in
                                            // timed mode. For example, with a start of 09:00, an
                                            // end of 11:00, a current time of 10:00 and an
                                            // enrolled user, this branch is taken.
                                            intent.putExtra("type", "timed");
                                            startActivity(intent);
                                        } else if (currentTimeLong < startExTimeStampSs + delayTimeMMMMM && entity.isEnroll()) {
                                            //开始进入考场
                                            intent.setClass(TestDetailsActivity.this, AnswerActivity.class);
                                            intent.putExtra("paperId", memberPaperId);
                                            intent.putExtra("type", "timed");
                                            startActivity(intent);
                                        }
                                    }
                                } else if (btTestBuy.getText().toString().equals("查看结果")) {
                                    if (Constants.ID == 0) {
                                        intent.setClass(TestDetailsActivity.this, LoginPageActivity.class);
                                        startActivity(intent);
                                    } else {
                                        if (String.valueOf(entity.getLastPaperRecord()) == null) {
                                            Log.i("TAG", "结果，数据为空");
                                            Toast.makeText(this, "没有考试结果", Toast.LENGTH_SHORT).show();
                                            return;
                                        } else {
                                            // Opens the last recorded result, passing the record
                                            // number as a String extra named "paperId".
                                            intent.setClass(TestDetailsActivity.this, ResultActivity.class);
                                            intent.putExtra("paperId", entity.getLastPaperRecord() + "");
                                            startActivity(intent);
                                        }
                                    }
                                } else if (btTestBuy.getText().toString().equals("立即报名")) {
                                    // Sends the enrollment request. showBaoMingMessage then
                                    // changes the label to "立即做题" when it succeeds.
                                    mPresenter.baoming(memberPaperId);
                                }
                            } else {
                                Toast.makeText(this, "该试卷没有试题", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The counter is kept in shared preferences under one fixed key, and each
                        // bought-path tap that reaches here adds 1. For example, with
                        // lastPaperRecord 3 and a stored 3, the counter becomes 4, so 3 < 4
                        // disables the button. A lastPaperRecord of 0 never disables it.
                        doNumber = SPCacheUtils.getInt(TestDetailsActivity.this, "TestDoNumber", 0);
                        doNumber++;
                        SPCacheUtils.putInt(TestDetailsActivity.this, "TestDoNumber", doNumber);
                        if (lastPaperRecord < doNumber && lastPaperRecord != 0) {
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("可做次数已满");
                        }
                    } else {
                        //没买
                        if (BARGAININGSTATE.equals("BARGAINING")) {
                            // Without a bargain activity, a tap in bargaining state does nothing.
                            if (entity.getBargainActivityDto() != null) {
                                // A new dialog is made for each tap. cancelDialog closes it when
                                // the bargaining helper finishes.
                                progressBar = new ProgressDialog(TestDetailsActivity.this);
                                Utils.showProgressDialog(progressBar);
                                // If no bargain has been published, the activity id is sent as
                                // "firstBargaining". Otherwise the published bargain's id is sent
                                // as "bargaining". Both cases pass the activity DTO.
                                if (entity.getBargainPublishDto() == null) {
                                    int bargainActivityId = entity.getBargainActivityDto().getId();// 我要砍价请求的id
                                    extractCourseDetails.bargainingDialog("firstBargaining", this, bargainActivityId, entity.getBargainActivityDto());
                                } else if (entity.getBargainPublishDto() != null) {
                                    int bargainActivityId = entity.getBargainPublishDto().getId();// 已发起砍价的id
                                    extractCourseDetails.bargainingDialog("bargaining", this, bargainActivityId, entity.getBargainActivityDto());
                                }
                            }
                        } else {
                            // A normal purchase passes no bargain flag and a price of 0.
                            buyFunction(0, 0);
                        }
                    }
                }
                break;
            case R.id.ib_information_test:
                GlobalUtils.startAdvisory(this);
                break;
        }
    }

    /**
     * On success the entity, queryPaper and recommendations are cached first, because the three
     * builders read them. DisplayData must run before initBottomButton, since it sets
     * validityType, which the timed-exam logic reads. On failure the server's message is shown and
     * the old view stays as it was.
     */
    @Override
    public void showData(TestDetailsEntity testDetailsEntity) {
        if (testDetailsEntity.isSuccess()) {
            entity = testDetailsEntity.getEntity();
            queryPaper = entity.getQueryPaper();
            recommendPaperList = entity.getRecommendPaperList();
            DisplayData();
            initBottomButton();
            addBottom();
            // The favorite state from the server resets both the icon and isCollection on each
            // load. This keeps the toggle in step after a reload.
            if (entity.isIsFavorites()) {
                isCollection = false;
                ivCollection.setImageResource(R.drawable.collect_click);
            } else {
                isCollection = true;
                if (ivCollection != null) {
                    ivCollection.setImageResource(R.drawable.collect);
                }
            }
        } else {
            Utils.setToast(this, testDetailsEntity.getMessage());
        }
    }

    private boolean baoMingSuccess;

    /**
     * Only the label changes on success. The data is not reloaded, so the other button states stay
     * as they were from the last load.
     */
    @Override
    public void showBaoMingMessage(BaoMingEntity baoMingEntity) {
        baoMingSuccess = baoMingEntity.isSuccess();
        if (baoMingEntity.isSuccess()) {
            btTestBuy.setText("立即做题");
        } else {
            Toast.makeText(this, baoMingEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 底部按钮的根据类型，有没有购买展示
     */
    private void initBottomButton() {
        //返回是否购买了，是否是vip
        boolean isOk = entity.isIsOk();
        // VIP users get the same button logic as buyers, but the price shows "VIP免费" (VIP free)
        // unless the paper itself is free.
        boolean hasVip = entity.isHasVip();
        TestDetailsEntity.EntityBean.PaperRecordBean paperRecord = entity.getPaperRecord();
        // Comes from the same entity as the field, so both refer to the server's paper details.
        TestDetailsEntity.EntityBean.QueryPaperBean queryPaper = entity.getQueryPaper();
        sellType = queryPaper.getSellType();
        // When no user is logged in, the method only shows a toast. The buttons keep the texts and
        // visibility from the layout or from an earlier load.
        if (Constants.ID <= 0) {
            Utils.setToast(this, "请登录做题");
        } else {
            if (isOk || hasVip) {
                tvTestPrice.setVisibility(View.VISIBLE);
                // A selling price of exactly 0 shows "免费" (free) in its own color. Any other price
                // falls through to the VIP or "¥" text, for example "¥19.9".
                if (0.00 == queryPaper.getSellingPrice()) {
                    tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_09));
                    tvTestPrice.setText("免费");
                } else {
                    if (hasVip) {
                        tvTestPrice.setTextColor(ContextCompat.getColor(this, R.color.color_53));
                        tvTestPrice.setText("VIP免费");
                    } else {
                        tvTestPrice.setText("¥" + String.valueOf(queryPaper.getSellingPrice()));
                    }
                }
                if (TextUtils.equals(sellType, "passThrough")) {
                    btTestLast.setVisibility(View.GONE);
                } else {
                    // Kept in a field so onViewClicked can compare it with the local attempt
                    // counter. A value above 0 shows the last-result button, except for
                    // practiceQuestion.
                    lastPaperRecord = entity.getLastPaperRecord();
                    if (lastPaperRecord > 0) {
                        String sllType = entity.getQueryPaper().getSellType();
                        if (TextUtils.equals(sllType, "practiceQuestion")) {
                            btTestLast.setVisibility(View.GONE);
                        } else {
                            btTestLast.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btTestLast.setVisibility(View.GONE);
                    }
                }
                //显示button的名称
                if (TextUtils.equals(sellType, "examPaper")) {
                    String buttonTitle = entity.getQueryPaper().getButtonTitle();
                    int joinFrequency = entity.getJoinFrequency();
                    int doPaperRecordNum = entity.getDoPaperRecordNum();
                    //判断从章节点击进来的nextDoIt
                    if (TextUtils.equals(nextDoIt, "1")) {
                        if (paperRecord == null) {
                            btTestBuy.setText("继续做题");
                        } else {
                            btTestLast.setVisibility(View.VISIBLE);
                            btTestBuy.setText("继续做题");
                        }
                    } else {
                        if (paperRecord == null) {
                            btTestBuy.setText(buttonTitle);
                        } else {
                            btTestLast.setVisibility(View.VISIBLE);
                            btTestBuy.setText(buttonTitle);
                        }
                    }
                    //判断考试次数
                    if (joinFrequency > 0) {
                        if (joinFrequency == doPaperRecordNum) {
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("可做次数已满");
                        } else if (doPaperRecordNum > joinFrequency) {
                            btTestBuy.setBackground(ContextCompat.getDrawable(this, R.drawable.bt_reset_hui));
                            btTestBuy.setEnabled(false);
                            btTestBuy.setText("可做次数已满");
                        } else {
                            if (TextUtils.equals(nextDoIt, "1")) {
                                if (paperRecord == null) {
                                    btTestBuy.setText("继续做题");
                                } else {
                                    btTestLast.setVisibility(View.VISIBLE);
                                    btTestBuy.setText("继续做题");
                                }
                            } else {
                                if (paperRecord == null) {
                                    btTestBuy.setText(buttonTitle);
                                } else {
                                    btTestLast.setVisibility(View.VISIBLE);
                                    btTestBuy.setText(buttonTitle);
                                }
                            }
                        }
                    } else {
                        if (TextUtils.equals(nextDoIt, "1")) {
                            if (paperRecord == null) {
                                btTestBuy.setText("继续做题");
                            } else {
                                btTestLast.setVisibility(View.VISIBLE);
                                btTestBuy.setText("继续做题");
                            }
                        } else {
                            if (paperRecord == null) {
                                btTestBuy.setText(buttonTitle);
                            } else {
                                btTestLast.setVisibility(View.VISIBLE);
                                btTestBuy.setText(buttonTitle);
                            }
                        }
                    }
                } else if (TextUtils.equals(sellType, "passThrough")) {
                    btTestBuy.setText("立即闯关");
                } else if (TextUtils.equals(sellType, "practiceQuestion")) {
                    // Only practiceQuestion shows the random-practice button. The main button
                    // starts ordered practice.
                    btTestRandom.setVisibility(View.VISIBLE);
                    btTestBuy.setText("顺序做题");
                } else if (TextUtils.equals(sellType, "examTimed")) {
                    Log.e("TAG", "开始做题的数据类型=:" + sellType);
                    //数据回显：
                    String getIsDay = validityType;//是否是按天,用于区分是哪一种真题类型
                    boolean isDay = TextUtils.equals(getIsDay, "byDay") ? true : false;
                    String startExamTime = queryPaper.getStartExamTime();
                    String endExamTime = queryPaper.getEndExamTime();
                    long startExTimeStampSs = Utils.dateTimeMsLong(startExamTime);
                    long endExTimeStampET = Utils.dateTimeMsLong(endExamTime);
                    // The delay is given in minutes and turned into milliseconds. For example, a
                    // delay of 15 becomes 900000.
                    double delayTimeMMMMM = queryPaper.getDelayTime() * 1000.00 * 60.00;//延迟的时间long
                    long currentTimeLong = new Date().getTime();//获取当前的时间

                    // No remaining attempts disables the button before any time check.
                    if (entity.getRemainderDoPaperRecordNum() == 0) {
                        btTestBuy.setBackground(ContextCompat.getDrawable(TestDetailsActivity.this, R.drawable.bt_reset_hui));
                        btTestBuy.setEnabled(false);
                        btTestBuy.setText("可做次数已满");
                    } else {
                        // Only time-slot (not by-day) exams change the label here. By-day ones
                        // keep whatever text the button already had.
                        if (!isDay) {
                            //按照时间段来
                            if (startExTimeStampSs >= currentTimeLong) {
                                //可以报名
                                if (entity.isEnroll()) {
                                    btTestBuy.setText("立即做题");
                                } else {
                                    //立即报名
                                    btTestBuy.setText("立即报名");
                                }
                            } else {
                                // Within the window, "TimeSlot" exams can be entered at any time.
                                // Other exams lock out late arrivals after start plus delay. For
                                // example, with a start of 09:00, a 15-minute delay and a current
                                // time of 09:20, the button is disabled as "正在考试" (exam in
                                // progress).
                                if (currentTimeLong < endExTimeStampET && entity.isEnroll()) {
                                    //时间段中间
                                    if (queryPaper.getTimeType().equals("TimeSlot")) {
                                        btTestBuy.setText("立即做题");
                                    } else {
                                        if (currentTimeLong > startExTimeStampSs + delayTimeMMMMM) {
                                            btTestBuy.setBackground(ContextCompat.getDrawable(TestDetailsActivity.this, R.drawable.bt_reset_hui));
                                            btTestBuy.setEnabled(false);
                                            btTestBuy.setText("正在考试");
                                        } else {
                                            btTestBuy.setText("立即做题");
                                        }
                                    }
                                } else {
                                    //结束时间
                                    if (currentTimeLong > endExTimeStampET && entity.isEnroll()) {
                                        //不能进入，修改按钮
                                        btTestBuy.setText("查看结果");
                                    } else {
                                        // Users who are not enrolled and reach here after the
                                        // start fail both checks and land in the last branch,
                                        // where the button is disabled as "正在考试".
                                        if (currentTimeLong < startExTimeStampSs + delayTimeMMMMM && entity.isEnroll()) {
                                            btTestBuy.setText("立即做题");
                                        } else if (currentTimeLong > startExTimeStampSs + delayTimeMMMMM && entity.isEnroll()) {
                                            btTestBuy.setBackground(ContextCompat.getDrawable(TestDetailsActivity.this, R.drawable.bt_reset_hui));
                                            btTestBuy.setEnabled(false);
                                            btTestBuy.setText("正在考试");
                                        } else {
                                            btTestBuy.setBackground(ContextCompat.getDrawable(TestDetailsActivity.this, R.drawable.bt_reset_hui));
                                            btTestBuy.setEnabled(false);
                                            btTestBuy.setText("正在考试");
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The last-result button is hidden for all timed exams. Their results are
                    // reached through the "查看结果" label instead.
                    btTestLast.setVisibility(View.GONE);
                } else {
                    // Other types use the server's button title. An empty or missing title falls
                    // back to "立即做题".
                    String buttonTitle = entity.getQueryPaper().getButtonTitle();
                    if (paperRecord == null) {
                        btTestLast.setVisibility(View.GONE);
                    } else {
                        btTestLast.setVisibility(View.VISIBLE);
                    }
                    if (buttonTitle != null && !buttonTitle.isEmpty()) {
                        btTestBuy.setText(buttonTitle);
                    } else {
                        btTestBuy.setText("立即做题");
                    }
                }
                //判断价格类型,没有买
            } else {
                // For unbought papers, a bargain activity replaces the price with the original and
                // lowest bargain prices. The label then depends on whether a bargain was already
                // published.
                if (entity.getBargainActivityDto() != null) {
                    BARGAININGSTATE = "BARGAINING";
                    llBargaining.setVisibility(View.VISIBLE);
                    tvTestPrice.setVisibility(View.GONE);
                    if (entity.getBargainPublishDto() != null) {
                        btTestBuy.setText("查看砍价");
                    } else {
                        btTestBuy.setText("我要砍价");
                    }
                    // The casts to int drop the decimals, so an original price of 29.9 shows as
                    // "29".
                    tvOriginalPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getOriginalPrice()));
                    tvFloorPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getLowPrice()));
                    tvTestPrice.setText("¥ " + entity.getQueryPaper().getSellingPrice());
                } else {
                    tvTestPrice.setVisibility(View.VISIBLE);
                    llBargaining.setVisibility(View.GONE);
                    tvTestPrice.setText("¥ " + queryPaper.getSellingPrice());
                    btTestBuy.setText("立即购买");
                }
            }
        }
    }

    /**
     * 显示内容
     */
    private void DisplayData() {
        //试题类型
        sellType = queryPaper.getSellType();
        // TestUtlis.Selltype turns the type code into the text shown as the exam type.
        String Selltype = TestUtlis.Selltype(sellType);
        tvExaminationType.setText(Selltype);
        String level = queryPaper.getLevel();
        String gradeStr = "";
        // Unknown or missing levels leave the difficulty text empty.
        if (TextUtils.equals(level, "simple")) {
            gradeStr = "简单";
        } else if (TextUtils.equals(level, "commonly")) {
            gradeStr = "中等";
        } else if (TextUtils.equals(level, "difficulty")) {
            gradeStr = "困难";
        }
        tvExaminationDifficult.setText(gradeStr);//考试难度的数据
        //时效的类型
        validityType = queryPaper.getValidityType();
        validityData = queryPaper.getValidityData();
        //判断显示截止日期、或是按天判断
        if (TextUtils.equals(validityType, "byDay")) {
            tvTestTime.setText("总天数");          //截止时间类型，考试时间
            tvExaminationTime.setText("共" + validityData + "天");   //考试时间(给数据整合)
        } else {
            tvTestTime.setText("截止日期");          //截止时间类型，考试时间
            tvExaminationTime.setText(validityData);   //考试时间
        }
        tvExaminationBuy.setText(queryPaper.getVirtualSell() + "人"); //购买人数
        //试题类型是test时，1、2次，无限次
        if (TextUtils.equals(sellType, "examPaper")) {
            int joinFrequency = queryPaper.getJoinFrequency();
            if (joinFrequency == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(joinFrequency + "次");
            }
        } else if (TextUtils.equals(sellType, "examTimed")) {
            int joinFrequency = queryPaper.getJoinFrequency();
            if (joinFrequency == 0) {
                tvExaminationNumber.setText("无限次");
            } else {
                tvExaminationNumber.setText(joinFrequency + "次");
            }
        } else {
            tvExaminationNumber.setText("无限次");
        }
        tvExaminationTimushu.setText(queryPaper.getQstCount() + "题");      //试题数目
        tvExaminationName.setText(queryPaper.getSubjectName());    //试题名称
        testTitleContent.setText(queryPaper.getName());//考试内容的标题
    }


    /**
     * 把list数据，还有自定义的布局添中到该界面，即可实现动态数据
     */
    private void addBottom() {
        // showData can run many times, so the tab titles are rebuilt from scratch on every load.
        if (testStringName != null) {
            testStringName.clear();
            testStringName = null;
            Log.e("TAG", "=testStringName为空=");
        }
        testStringName = new ArrayList<>();
        // The tabs are intro, then "包含内容" (contents) for packages only, then latest students. That
        // makes three tabs for packages and two for everything else.
        testStringName.add("介绍");
        if (TextUtils.equals(sellType, "examPackage")) {
            testStringName.add("包含内容");
        }
        testStringName.add("最新同学");
        tvIntroduceTest.setText(queryPaper.getInfo());
        if (TextUtils.equals(sellType, "examPackage")) {
            //判断是不是套卷的类型
            paperList = entity.getPaperList();
            // A package with a null paper list leaves the contents list hidden.
            if (paperList != null) {
                lvContentTest.setVisibility(View.VISIBLE);
                viewTestDetails.setVisibility(View.VISIBLE);
                // The adapter gets the VIP and bought flags, so its items can decide for
                // themselves whether to open.
                testContentAdapter = new TestContentAdapter(this, paperList, entity.isHasVip(), entity.isIsOk());
                lvContentTest.setAdapter(testContentAdapter);
            }
        }
        // 最新同学列表
        List<TestDetailsEntity.EntityBean.UserListBean> userList = entity.getUserList();
        // With a null or empty user list, no adapter is set on the student list during this load.
        if (userList != null) {
            if (userList.size() > 0) {
                Log.e("entity", entity.getUserList() + "list的长度");
                TestRecyclerViewLatestAdapter recyclerViewLatestAdapter = new TestRecyclerViewLatestAdapter(this, userList);
                LinearLayoutManager manager = new LinearLayoutManager(this);//创建布局管理
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向布局
                recyclerviewTest.setLayoutManager(manager);
                recyclerviewTest.setAdapter(recyclerViewLatestAdapter);
            }
        }
        //推荐试卷列表
        TestRecommendedAdapter testRecommendedAdapter = new TestRecommendedAdapter(this, recommendPaperList);
        lvRecommendTest.setAdapter(testRecommendedAdapter);

        // Existing tabs are removed before adding new ones, so reloads do not pile up duplicate
        // tabs.
        tabLayout.removeAllTabs();
        for (String name : testStringName) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        GlobalUtils.setIndicator(tabLayout, 30, 30);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


    /**
     * Maps the scroll offset to a tab. Every offset past the student anchor, the recommended
     * header or the recommended list selects the last tab, and anything above selects tab 0. For
     * example, with a scrollY of 1200 and the student anchor's top at 900, the last tab is chosen.
     * Only the first and last tabs are chosen this way.
     */
    private void scrollRefreshNavigationTag(NestedScrollView parentScrollView) {
        if (parentScrollView == null)
            return;
        int scrollY = parentScrollView.getScrollY();
        if (scrollY > lvRecommendTest.getTop()) {
            refreshContent2NavigationFlag(tabLayout.getTabCount() - 1);
        } else if (scrollY > tvTestRecommended.getTop()) {
            refreshContent2NavigationFlag(tabLayout.getTabCount() - 1);
        } else if (scrollY > viewRvTop.getTop()) {
            refreshContent2NavigationFlag(tabLayout.getTabCount() - 1);
        } else  {
            refreshContent2NavigationFlag(0);
        }
    }

    /**
     * Handles tab clicks by showing the matching section and scrolling to it. The offsets from
     * each view's top decide where the section lands under the tab bar.
     */
    private class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            // Position 0 shows the intro and hides the student list, and 1 does the reverse, except
            // for packages, where 1 scrolls to the contents and 2 shows the student list.
            final int position = tab.getPosition();
            Log.e("TAG", "是否点击了tablayout。。。。" + position);
            int targetY = 0;
            switch (position) {
                case 0:
                    tvIntroduceTest.setVisibility(View.VISIBLE);
                    recyclerviewTest.setVisibility(View.GONE);
                    // For example, with the intro's top at 400, the target is 330, and the final
                    // scroll goes to 335.
                    targetY = tvIntroduceTest.getTop() - 70;
                    break;
                case 1:
                    if (TextUtils.equals(sellType, "examPackage")) {
                        targetY = lvContentTest.getTop();
                        break;
                    }
                // For types other than examPackage, position 1 falls through to this case and
                // shows the student list.
                case 2:
                    tvIntroduceTest.setVisibility(View.GONE);
                    recyclerviewTest.setVisibility(View.VISIBLE);
                    targetY = viewRvTop.getTop() - 10;
                    break;
            }

            final int finalTargetY = targetY;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // tagFlag is cleared first so the scroll this causes does not feed back into
                    // tab selection until the user touches the view again.
                    tagFlag = false;
                    anchorBodyContainer.scrollTo(0, finalTargetY + 5);
                }
            });
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

    }

    /**
     * Acts only when the index changes and the user is scrolling. select() also runs
     * onTabSelected, which changes section visibility, scrolls to that tab's target and clears
     * tagFlag.
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        LogUtil.e("currentTagIndex===" + currentTagIndex + "  " + "tagFlag==" + tagFlag);
        if (lastTagIndex != currentTagIndex && tagFlag) {
            tabLayout.setScrollPosition(currentTagIndex, 0, true);
            tabLayout.getTabAt(currentTagIndex).select();
            lastTagIndex = currentTagIndex;
        }
    }

    @Override
    public void showProgressDialog() {
        Utils.showProgressDialog(progressDialog);
    }

    @Override
    public void exitProgressDialog() {
        Utils.exitProgressDialog(progressDialog);
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in initData, so this activity stops receiving events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        if (testStringName != null) {
            testStringName.clear();
        }
        super.onDestroy();
    }

    private ProgressDialog progressBar;

    /**
     * Called after a bargain starts. The paper is reloaded so the button can switch to "查看砍价"
     * (view bargain), and the bargain share link and text are shared under the paper title.
     */
    @Override
    public void successBargaining(BargainingEntity.EntityBean entityBargaining) {
        showProgressDialog();//小菊花
        mPresenter.getNetData(memberPaperId);
        entity.getQueryPaper();
        // The share is skipped if the bargain data is null or the paper data has not loaded yet.
        if (entityBargaining != null && entity != null) {
            ShareUtil.getShareInstance(this).setTitle(entity.getQueryPaper().getTitle()).setContent(entityBargaining.getShareInfo())
                    .setUrl(entityBargaining.getBargainShareUrl()).setLogoUrl("").build();
        }
    }

    /**
     * 关闭小菊花
     */
    @Override
    public void cancelDialog() {
        exitProgressDialog();
        if (progressBar != null) {
            Utils.exitProgressDialog(progressBar);
        }
    }

    /**
     * 购买
     *
     * @param setIsAbleBargain
     */
    @Override
    public void buyFunction(int setIsAbleBargain, double price) {
        Intent intent = new Intent();
        intent.setClass(this, ExaminationBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("buy_test_entity", queryPaper);//参数数据的传递
        bundle.putInt("bargain", setIsAbleBargain);
        bundle.putDouble("bargainSumMoney", price);
        bundle.putString("type_pay", "Test");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only examPaper pages react. "0" sets the start label and "1" sets the continue label, and
     * nextDoIt keeps that choice for later runs of initBottomButton. Any other message leaves the
     * label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNextDoIt(MessageEvent messageEvent) {
        //仅处理试卷类型
        if (TextUtils.equals(sellType, "examPaper")) {
            if (messageEvent.message.equals("0")) {
                //开始考试
                nextDoIt = "0";
                btTestBuy.setText("立即做题");
            } else if (messageEvent.message.equals("1")) {
                //继续考试
                nextDoIt = "1";
                btTestBuy.setText("继续做题");
            }
        }
    }
}

/*
 * Shows a course detail screen: it loads the course named by the "key_free" intent extra through
 * the presenter, then fills the header image, a footer showing either a price or a bargain offer,
 * and three tabbed fragments (introduction, catalogue, comments) from the returned entity.
 * Presenter callbacks close the shared progress dialog and feed the views, and parseData must have
 * run before the buy, collection, share and bargaining paths, which read entity and Course. The
 * BARGAININGSTATE field, set while the footer is drawn, decides whether the buy button opens the
 * bargaining dialog or the purchase screen. EventBus messages about bargaining, payment and login
 * trigger a full reload, and a "sendComments" message opens the comment input box.
 */
package mireto.chiyu.activity.kpointdetails;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;
import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.extract.BargainInterface;
import mireto.chiyu.activity.extract.ExtractCourseDetails;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.adapter.FragmentViewPageAdapder;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.BargainingEntity;
import mireto.chiyu.entity.BuyDataCourseAndClassEntity;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.fragment.course.CourseIntroduceFragment;
import mireto.chiyu.fragment.course.CourseKpointFragment;
import mireto.chiyu.fragment.course.coursecomments.CourseCommentsFragment;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.GlobalUtils;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.MyRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:知识点详情页
 */
public class KpointDetailsActivity extends MVPBaseActivity<KpointDetailsContract.View, KpointDetailsPresenter> implements KpointDetailsContract.View, ViewPager.OnPageChangeListener, BargainInterface, ShareUtil.OnShareInterfaceListener {

    /**
     * Pager hosting the three tab fragments; its page changes drive the footer visibility in
     * onPageSelected.
     */
    ViewPager viewpageFragment;

    /**
     * Filled by addFragmentPage in tab order introduction, catalogue, comments; onPageSelected
     * treats its last index as the comments tab.
     */
    private List<Fragment> arrayViewPageFragment;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseKpointFragment courseKpointFragment;
    private CourseCommentsFragment courseCommentsFragment;
    /**
     * Tab titles, parallel by index to arrayViewPageFragment; the adapter pairs each title with
     * the fragment at the same position.
     */
    private List<String> titleGathe;
    @Bind(R.id.details_tablayout)
    TabLayout detailsTablayout;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_center)
    TextView tvCenter;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;
    @Bind(R.id.course_image)
    ImageView courseImage;
    @Bind(R.id.bt_course_buy)
    Button btCourseBuy;
    @Bind(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;
    @Bind(R.id.tv_course_111)
    TextView tvCourse111;
    @Bind(R.id.tv_course_price)
    TextView tvCoursePrice;
    @Bind(R.id.bt_comments)
    Button btComments;
    @Bind(R.id.rl_course_comment1)
    LinearLayout rlCourseComment1;
    @Bind(R.id.et_comments)
    EditText etComments;
    @Bind(R.id.bg_comment)
    View bgComment;
    @Bind(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @Bind(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @Bind(R.id.ll_bargaining)
    LinearLayout llBargaining;
    @Bind(R.id.rating_bar)
    MyRatingBar ratingBar;
    /**
     * Response payload stored by parseData; it is null until the first load returns, and every buy
     * and bargain path reads it.
     */
    private CoursePlayEntity.EntityBean entity;
    /**
     * Course part of entity, kept separately; the share click and successBargaining check it for
     * null to know that data has arrived.
     */
    private CoursePlayEntity.EntityBean.CourseBean Course;
    /**
     * Course id from the launching intent; it is sent with the load request and the comment
     * request, and handed to the catalogue and comments fragments.
     */
    private String key_free;
    /**
     * Helper that opens the bargaining dialog and reacts to the countdown message; it calls back
     * into this activity through BargainInterface.
     */
    private ExtractCourseDetails extractCourseDetails;
    /**
     * Shared progress dialog, shown by getNetInitData and by the bargain click and dismissed by
     * the presenter callbacks.
     */
    private ProgressDialog progressBar;
    /**
     * Holds "BARGAINING" when the loaded course has a bargain activity and is empty otherwise;
     * bottomState writes it and the buy button reads it.
     */
    private String BARGAININGSTATE = "";
    /**
     * Flipped before each collection request, so the next tap sends the opposite request; it
     * starts true, so the first tap sends sendCollention.
     */
    private boolean isCollection = true;

    @Override
    protected void initData() {
        // EventBus registration comes before the first load so that reload and comment messages
        // are caught. The ProgressDialog must exist before getNetInitData shows it, and
        // extractCourseDetails must exist before any bargain click.
        Intent intent = getIntent();
        key_free = intent.getStringExtra("key_free");
        EventBus.getDefault().register(this);
        mPresenter.First();
        extractCourseDetails = new ExtractCourseDetails();
        progressBar = new ProgressDialog(this);
        getNetInitData();
        viewpageFragment.addOnPageChangeListener(this);//注册onPageChangeListener监听
        setTitleHide();
        Comments();
    }

    /**
     * Shows the progress dialog and asks the presenter for the course; the result arrives in
     * parseData or getNetError, and each of them closes the dialog. Bargain, payment and login
     * messages call this again, so it can run many times during one screen.
     */
    private void getNetInitData() {
        Log.e("TAG", "为了分享而献身==https://www.edu-site.example/webapp/front/couinfo?courseId=" + key_free + "&userId=" + Constants.ID);
        Utils.showProgressDialog(progressBar);
        mPresenter.getNetInitData(this, key_free);
    }

    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.iv_share, R.id.bt_course_buy, R.id.ib_information, R.id.bg_comment})
    public void onViewClicked(View view) {
        // Single handler for the header, buy and overlay clicks. Collection, share and buy first
        // send a user whose Constants.ID is 0 to the login page.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ib_information:
                GlobalUtils.startAdvisory(this);
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {//跳转登录页
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // The flag flips before the request is sent; the image view is passed to the
                    // presenter, which updates it.
                    if (isCollection) {
                        isCollection = false;
                        mPresenter.sendCollention(this, Course.getCourseId(), ivCollection);
                    } else {
                        isCollection = true;
                        mPresenter.sendNoCollection(this, Course.getCourseId(), ivCollection);
                    }
                }
                break;
            case R.id.iv_share:
                // Sharing needs Course, which is set only once parseData has run, so a tap before
                // that does nothing. Title, text and logo come from the entity's course, and the
                // link comes from the entity's share URL.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Constants.ID == 0) {//跳转登录页
                            intent.setClass(KpointDetailsActivity.this, LoginPageActivity.class);
                            startActivity(intent);
                        } else {
                            if (Course != null) {
                                final ShareUtil shareUtil = ShareUtil.getShareInstance(KpointDetailsActivity.this);
                                shareUtil.setTitle(entity.getCourse().getCourseName()).setContent(entity.getCourse().getContext())
                                        .setLogoUrl("https://www.edu-site.example" + entity.getCourse().getLogo()).setUrl(entity.getShareUrl())
                                        .Build(new ShareUtil.OnShareInterfaceListener() {
                                            @Override
                                            public void Succes(String message) {
                                                ToastUtil.showShort("分享成功");
                                            }

                                            @Override
                                            public void Error(String message) {
                                                ToastUtil.showShort("分享失败");
                                            }

                                            @Override
                                            public void onCancel(String message) {
                                                ToastUtil.showShort("分享失败");
                                            }

                                        });
                            }
                        }
                    }
                });
                break;
            // Tapping the dimmed background behind the comment box closes the box.
            case R.id.bg_comment:
                hideInput();
                break;
            case R.id.bt_course_buy:
                if (Constants.ID == 0) {//跳转登录页
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // When a bargain activity exists, the button opens the bargaining dialog
                    // instead of buying; buyFunction(0, 0) is a plain purchase with no bargain
                    // amount.
                    if (TextUtils.equals(BARGAININGSTATE, "BARGAINING")) {//去砍价
                        if (entity.getBargainActivityDto() != null) {
                            progressBar = new ProgressDialog(this);
                            Utils.showProgressDialog(progressBar);
                            // With no publish record yet, the dialog opens in "firstBargaining"
                            // mode with the activity id; otherwise it opens in "bargaining" mode
                            // with the publish record's id. Both modes pass the activity record.
                            if (entity.getBargainPublishDto() == null) {
                                int id = entity.getBargainActivityDto().getId();
                                extractCourseDetails.bargainingDialog("firstBargaining", KpointDetailsActivity.this, id, entity.getBargainActivityDto());
                            } else if (entity.getBargainPublishDto() != null) {
                                int id = entity.getBargainPublishDto().getId();
                                extractCourseDetails.bargainingDialog("bargaining", KpointDetailsActivity.this, id, entity.getBargainActivityDto());
                            }
                        }
                    } else {//去购买
                        buyFunction(0, 0);
                    }
                }
                break;
        }
    }

    /**
     * desc:知识点详情数据
     *
     * @param entity
     */
    @Override
    public void parseData(CoursePlayEntity entity) {
        Log.e("TAG", "测试数据  -> 打印数据 ");
        Utils.exitProgressDialog(progressBar);
        // Stores the inner entity and its course before drawing, because bottomState,
        // addFragmentPage and the click handlers all read these fields.
        this.entity = entity.getEntity();
        Course = entity.getEntity().getCourse();
        String ImageLogo = Course.getLogo();
        // The logo is a relative path and is prefixed with the site host before Glide loads it
        // into the header image.
        Glide.with(this).load("https://www.edu-site.example" + ImageLogo).into(courseImage);
        // The footer is drawn before the tabs are built; each reload rebuilds both.
        bottomState();
        //填充fragment
        addFragmentPage();
    }

    //底部状态
    private void bottomState() {
        // The button starts visible and each branch may hide it, so a reload clears whatever the
        // previous draw hid.
        btCourseBuy.setVisibility(View.VISIBLE);
        if (entity.getBargainActivityDto() != null) {//有砍价活动
            BARGAININGSTATE = "BARGAINING";
            llBargaining.setVisibility(View.VISIBLE);
            tvCourse111.setVisibility(View.GONE);
            tvCoursePrice.setVisibility(View.GONE);
            // When getisIsok returns true, the button is hidden while the bargain prices stay
            // visible.
            if (entity.getisIsok() == true) {
                btCourseBuy.setVisibility(View.GONE);
            } else {
                if (entity.getBargainPublishDto() != null) { //已经开启砍价活动
                    btCourseBuy.setText("查看我的砍价");
                } else {
                    btCourseBuy.setText("我要砍价");
                }
            }
            // In bargain mode the footer shows the original price and the lowest bargain price
            // instead of the current price.
            tvOriginalPrice.setText(String.valueOf(entity.getBargainActivityDto().getOriginalPrice()));
            tvFloorPrice.setText(String.valueOf(entity.getBargainActivityDto().getLowPrice()));
        } else {//没有砍价活动
            BARGAININGSTATE = "";
            llBargaining.setVisibility(View.GONE);
            tvCourse111.setVisibility(View.VISIBLE);
            tvCoursePrice.setVisibility(View.VISIBLE);
            btCourseBuy.setText("立即购买");
            boolean getisIsok = entity.getisIsok();
            double priceNow = entity.getCourse().getCurrentPrice();
            // Example: a price of 0 hides the button and shows the free label in its own colour; a
            // price of 99.0 with getisIsok false shows "99.0" and keeps the button.
            if (priceNow == 0 || getisIsok == true) {
                btCourseBuy.setVisibility(View.GONE);
            }
            if (priceNow == 0) {
                tvCourse111.setVisibility(View.GONE);
                tvCoursePrice.setTextColor(ContextCompat.getColor(MyAppliction.mContext, R.color.color_09));
                tvCoursePrice.setText("免费");
                tvCoursePrice.setPadding(0, 10, 0, 0);
                // The px2dp(35) result is used as the text size for the free label.
                tvCoursePrice.setTextSize(Utils.px2dp(35));
            } else {
                tvCourse111.setVisibility(View.VISIBLE);
                tvCoursePrice.setText(String.valueOf(priceNow));
            }
        }
    }


    /**
     * desc:加载三个fragment
     */
    private void addFragmentPage() {
        // New lists and new fragments are created on every call, so each reload replaces the whole
        // pager content and its adapter.
        titleGathe = new ArrayList<>();
        titleGathe.add("套餐介绍");
        titleGathe.add("套餐目录");
        titleGathe.add("套餐评论");
        arrayViewPageFragment = new ArrayList<>();
        courseIntroduceFragment = new CourseIntroduceFragment();
        Bundle bundle_ID = new Bundle();
        // The introduction tab gets the whole entity only when the course is present; otherwise
        // its arguments stay empty.
        if (entity.getCourse() != null) {
            bundle_ID.putSerializable("courseIntroduceID", entity);
        }
        courseIntroduceFragment.setArguments(bundle_ID);

        courseKpointFragment = new CourseKpointFragment();
        Bundle bundle_courseID = new Bundle();
        // The catalogue tab gets the course id and the entity only when the package course list is
        // non-null.
        if (entity.getCourseListOfPackge() != null) {
            bundle_courseID.putString("coursedirectoryID", key_free);
            bundle_courseID.putSerializable("directorySerializable", entity);
        }
        courseKpointFragment.setArguments(bundle_courseID);

        courseCommentsFragment = new CourseCommentsFragment();
        Bundle bundle_comments = new Bundle();
        bundle_comments.putString("courseComments", key_free);
        // Type 2 is passed to the comments tab; the same type, as the string "2", is sent with new
        // comments in Comments().
        bundle_comments.putInt("type", 2);
        courseCommentsFragment.setArguments(bundle_comments);

        arrayViewPageFragment.add(courseIntroduceFragment);
        arrayViewPageFragment.add(courseKpointFragment);
        arrayViewPageFragment.add(courseCommentsFragment);


        // A limit of size minus one (2 here) keeps all three pages alive, so switching tabs does
        // not recreate them.
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size() - 1);
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleGathe));//给ViewPager设置适配器
        detailsTablayout.setupWithViewPager(viewpageFragment);//将TabLayout和ViewPager关联起来。
        GlobalUtils.setIndicator(detailsTablayout, 35, 35);
        detailsTablayout.setTabMode(TabLayout.MODE_FIXED);//设置tab模式，当前为系统默认模式


    }

    @Override
    public void getNetError(String error) {
        // Only closes the dialog, so the views keep their previous state, and entity stays null if
        // the first load fails.
        Utils.exitProgressDialog(progressBar);
    }

    @Override
    public void parseDataComments() {
        // Called after a comment is posted. It clears the field and hides the keyboard, then posts
        // a "shuaxin"/"comments" message; neither subscriber in this activity acts on that type.
        etComments.setText("");
        InputMethodManager imm = (InputMethodManager) etComments.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etComments.getWindowToken(), 0); //隐藏软键盘
        EventBus.getDefault().post(new MessageEvent("shuaxin", "comments"));
    }

    @Override
    public void successBargaining(BargainingEntity.EntityBean data) {
        // Reloads so that the footer reflects the new bargain state, then opens sharing with the
        // bargain share link. Results are reported to Succes, Error and onCancel below.
        Utils.exitProgressDialog(progressBar);
        getNetInitData();
        if (data != null) {
            if (Course != null) {
                ShareUtil.getShareInstance(this)
                        .setTitle(Course.getCourseName())
                        .setContent(data.getShareInfo())
                        .setLogoUrl("https://www.edu-site.example" + Course.getLogo())
                        .setUrl(data.getBargainShareUrl())
                        .Build(this);
            }
        }
    }

    /**
     * Priority 100 makes this run before lower-priority subscribers. Both this method and onEvent
     * receive every MessageEvent posted. The first two checks call equals on type, so they need a
     * non-null type; the last check uses TextUtils.equals, which accepts null.
     */
    @Subscribe(priority = 100, sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvbusBargaining(MessageEvent messageEvent) {
        Log.i("TAg", "砍价的EventBus");
        if (messageEvent.type.equals("BargainCountDown")) {
            // The countdown message is forwarded to the bargaining helper; "Bargain", "payzf" and
            // "Login" all reload the course.
            extractCourseDetails.onBargaining();
        }
        if (messageEvent.type.equals("Bargain")) {
            getNetInitData();
        }
        if (TextUtils.equals(messageEvent.type, "payzf") || TextUtils.equals(messageEvent.type, "Login")) {
            getNetInitData();
        }

    }


    @Override
    public void cancelDialog() {
        // Closes the shared progress dialog, including the one opened by the bargain click.
        Utils.exitProgressDialog(progressBar);
    }

    /**
     * desc:购买方法
     *
     * @param bargain         是否砍价购买
     * @param bargainSumMoney 总的砍价金额
     */
    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        // Builds the order passed to the purchase screen. bargain and bargainSumMoney come from
        // the bargaining flow, or are 0 and 0 when the buy button is tapped directly.
        BuyDataCourseAndClassEntity entityItenm = new BuyDataCourseAndClassEntity();
        entityItenm.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(entity.getCourse().getCourseId());
        firstBuyBean.setCourseName(entity.getCourse().getCourseName());
        firstBuyBean.setCurrentPrice(entity.getCourse().getCurrentPrice());
        firstBuyBean.setLogo(entity.getCourse().getLogo());
        firstBuyBean.setBargain(bargain);
        firstBuyBean.setBargainSumMoney(bargainSumMoney);
        firstBuyBean.setTypePay("COURSE");
        //老师
        int size = entity.getTeacherList().size();
        ArrayList<String> teacherName = new ArrayList<String>();
        for (int n = 0; n < size; n++) {
            if (entity.getTeacherList().get(n) != null) {
                teacherName.add(entity.getTeacherList().get(n).getName());
            }
        }
        String allTeacherName = "";
        String name = "";
        // Example: teachers A, null, B give ["A","B"], then name "A,B,", and the last pass trims
        // the trailing comma to "A,B". With no teachers the loop never runs and the name stays
        // empty.
        for (int m = 0; m < teacherName.size(); m++) {
            name += teacherName.get(m) + ",";
            if (m == teacherName.size() - 1) {
                allTeacherName = name.substring(0, name.length() - 1);
            }
        }
        Log.i("TAG", "老师的人名：" + allTeacherName);
        firstBuyBean.setTeacherName(allTeacherName);
        entityItenm.setFirstBuyBean(firstBuyBean);
        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        // The whole order is passed to CourseBuyActivity as a Serializable under "BuyBean".
        bundle.putSerializable("BuyBean", entityItenm);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * ViewPager的监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The footer is hidden on the last tab (comments, index 2) and shown again on any other
        // tab.
        if (position == (arrayViewPageFragment.size() - 1)) {//如果是最后一个
            rlBottomCourse.setVisibility(View.GONE);
        } else {
            if (rlBottomCourse.getVisibility() == View.GONE) {
                rlBottomCourse.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * desc:listview  fargment  条目点击发表评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // A "sendComments" message from the comment list opens the comment box and the keyboard;
        // other types are ignored here.
        if (TextUtils.equals("sendComments", messageEvent.type)) {//点击发表评论
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rlCourseComment1.getVisibility() == View.GONE) {
                        rlCourseComment1.setVisibility(View.VISIBLE);
                    }
                    showInput();
                }
            });
        }
    }

    /**
     * Binds the send button once, during initData. Empty text shows a toast; text from a user
     * whose ID is not above 0 leads to the login page and the text is kept; otherwise the comment
     * is sent with the star rating and type "2", and the box is closed.
     */
    private void Comments() {
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float rating = ratingBar.getSelectStarValue();
                String getEtComments = etComments.getText().toString();
                if ((getEtComments.length() > 0)) {
                    if (Constants.ID > 0) {
                        mPresenter.getComments(KpointDetailsActivity.this, key_free, getEtComments, "2", rating);
                        // The text has already been read into getEtComments, so clearing the box
                        // here does not affect the request.
                        hideInput();
                    } else {
                        Intent intent = new Intent(MyAppliction.mContext, LoginPageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.setToast(MyAppliction.mContext, "评论内容不能为空");
                }

            }
        });
    }

    /**
     * desc:设置title显示状态
     */
    private void setTitleHide() {
        // Makes the back, share and collection icons and the title visible, and sets the title
        // text.
        ivBack.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
        tvCenter.setText("课程详情");
        tvCenter.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so a destroyed activity stops receiving
        // messages.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the overlay and the box, then requests focus before showSoftInput, because the
     * keyboard attaches to the focused view.
     */
    public void showInput() {
        bgComment.setVisibility(View.VISIBLE);
        rlCourseComment1.setVisibility(View.VISIBLE);
        etComments.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComments, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Hides the overlay and box and clears the text. The keyboard is dismissed through the decor
     * view's token, and peekDecorView can return null, in which case that step is skipped.
     */
    protected void hideInput() {
        bgComment.setVisibility(View.GONE);
        if (rlCourseComment1.getVisibility() == View.VISIBLE) {
            rlCourseComment1.setVisibility(View.GONE);
        }
        etComments.setText("");
        rlCourseComment1.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Share results for the bargain share started in successBargaining; a cancel shows the same
     * message as an error.
     */
    @Override
    public void Succes(String message) {
        ToastUtil.showShort("分享成功");
    }

    @Override
    public void Error(String message) {
        ToastUtil.showShort("分享失败");
    }

    @Override
    public void onCancel(String message) {
        ToastUtil.showShort("分享失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpoint_details;
    }

}

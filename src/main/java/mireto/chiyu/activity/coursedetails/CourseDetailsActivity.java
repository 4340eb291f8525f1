/*
 * Shows the details screen for one course or live course. initData reads the course id and live
 * flag from the launching intent and asks the presenter for data. The presenter returns the data
 * through getNetInitData, which stores the entity and hands it to bottomState (price and bargain
 * bar) and addFragmentArray (header plus three tabs). Playback requests arrive as PalyEvent over
 * EventBus and go to a 96k fragment or a BaiJiaYun fragment shown in fl_course_video; the saved
 * type string also drives back-key and rotation handling. MessageEvent events reload the course,
 * adjust the bottom bar or open the comment input. Most click and event handlers read the entity
 * field, so they rely on getNetInitData having run.
 */
package mireto.chiyu.activity.coursedetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import mireto.chiyu.MyAppliction;
import mireto.chiyu.R;
import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.coupon.CouponHomeActivity;
import mireto.chiyu.activity.coursedownload.CourseDownloadActivity;
import mireto.chiyu.activity.extract.BargainInterface;
import mireto.chiyu.activity.extract.ExtractCourseDetails;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.adapter.FragmentViewPageAdapder;
import mireto.chiyu.course96k.ToastUtil;
import mireto.chiyu.entity.BargainingEntity;
import mireto.chiyu.entity.BuyDataCourseAndClassEntity;
import mireto.chiyu.entity.CoursePlayEntity;
import mireto.chiyu.fragment.course.CourseIntroduceFragment;
import mireto.chiyu.fragment.course.coursecatalog.CourseCatalogFragment;
import mireto.chiyu.fragment.course.coursecomments.CourseCommentsFragment;
import mireto.chiyu.mvp.MVPBaseActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.EventBus.MessageEvent;
import mireto.chiyu.utils.EventBus.PalyEvent;
import mireto.chiyu.utils.GlobalUtils;
import mireto.chiyu.utils.HtmlUtil;
import mireto.chiyu.utils.NSKUtils;
import mireto.chiyu.utils.NetUtil;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.utils.ShareUtil;
import mireto.chiyu.utils.Utils;
import mireto.chiyu.view.MyRatingBar;
import mireto.chiyu.view.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the callback target for NSKUtils URL lookups, for the
 * bargain dialog helper (successBargaining, cancelDialog, buyFunction) and for share results.
 */
public class CourseDetailsActivity extends MVPBaseActivity<CourseDetailsContract.View, CourseDetailsPresenter> implements CourseDetailsContract.View, NSKUtils.NskStandardResultUrlListener, NSKUtils.NskHDResultUrlListener, BargainInterface, ShareUtil.OnShareInterfaceListener {

    private static final String TAG = CourseDetailsActivity.class.getSimpleName();
    @BindView(R.id.course_tablayout)
    TabLayout courseTablayout;
    @BindView(R.id.viewpage_fragment)
    ViewPager viewpageFragment;
    /**
     * Tab titles, kept in the same order as arrayViewPageFragment because the adapter pairs titles
     * and fragments by index.
     */
    private List<String> titleGathe;
    private List<Fragment> arrayViewPageFragment;
    private CourseIntroduceFragment courseIntroduceFragment;
    private CourseCatalogFragment courseDirectoryFragment;
    private CourseCommentsFragment courseCommentsFragment;
    @BindView(R.id.bt_course_buy)
    Button btCourseBuy;
    @BindView(R.id.ll_bargaining)
    LinearLayout llBargaining;
    @BindView(R.id.tv_course1_11)
    TextView tvCourse111;
    @BindView(R.id.tv_course_price)
    TextView tvCoursePrice;
    @BindView(R.id.tv_course_sour_price)
    TextView tvCourseSourPrice;
    @BindView(R.id.rl_bottom_course)
    RelativeLayout rlBottomCourse;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_floor_price)
    TextView tvFloorPrice;
    @BindView(R.id.tv_lingjuan)
    TextView tvLingJuan;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;

    /**
     * Holds "BARGAINING" only when bottomState found a bargain activity for a course that is
     * neither owned nor free. The bt_course_buy click reads it to choose between the bargain
     * dialog and a normal purchase.
     */
    private String BARGAININGSTATE = "";

    TextView tvTitle;
    ImageView ivShare;
    ImageView ivDownload;
    ImageView ivCollection;
    ImageView ivBack;
    ImageView layerImage;
    ImageView playVideostart;
    /**
     * True means the course is not a favorite yet, so the next iv_collection click sends a
     * favorite request. getNetInitData sets it from isIsFavorites, and the click flips it before
     * the request is sent.
     */
    private boolean isCollection = true;
    TitleBar title_hide;

    private DisplayMetrics displayMetrics;
    private CoursePlayEntity.EntityBean entity;
    /**
     * Reused for every login and download navigation. setClass replaces the target each time, but
     * extras added earlier (such as "course_download") stay on the object.
     */
    private Intent intent;

    private String CourseId;
    private int keyLive;
    /**
     * Type of the last PalyEvent. It stays "" until the first event, and until then onKeyDown and
     * onConfigurationChanged fall back to default behaviour.
     */
    private String type = "";
    private String EvBusurl;
    private int screenWidth = 0;
    /**
     * Copied from the entity in bottomState. It reflects ownership only, not a zero price, and the
     * playVideostart click reads it.
     */
    private boolean isok;
    private CoursePlayEntity.EntityBean.CourseBean Course;
    private ProgressDialog progressBar;
    private ExtractCourseDetails extractCourseDetails;

    /**
     * Both player fragments are created on the first play of their kind and then reused through
     * replaceFragment.
     */
    private PlayVideo96keFragment newPlayVideo96keFragment;
    private PlayVideoBaiJiaYunFragment newPlayVideoBaiJiaYunFragment;
    ImageView courseImage;
    private boolean wifi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details2;
    }


    @Override
    protected void initData() {
        // Registration for both MessageEvent subscribers and the PalyEvent subscriber happens
        // before the network check, so the activity is registered even when initData returns
        // early.
        EventBus.getDefault().register(this);
        intent = new Intent();
        wifi = SPCacheUtils.getBoolean(this, "wifi");
        // A state of -1 is treated as offline. Returning here leaves CourseId and
        // extractCourseDetails unset and loads no data.
        if (NetUtil.getNetWorkState(this) == -1) {
            Utils.setToast(this, "请您连接网络");
            return;
        }
        extractCourseDetails = new ExtractCourseDetails();
        Intent intent = getIntent();
        // "key_free" carries the course id. A "key_zhibo" value of 1 marks a live course; when the
        // extra is missing it defaults to 0, an ordinary course.
        CourseId = intent.getStringExtra("key_free");
        keyLive = intent.getIntExtra("key_zhibo", 0);
        titleShow();
        //请求课程信息
        mPresenter.getNetInitData(this, CourseId);
        viewpageFragment.addOnPageChangeListener(new MyaddOnPageChangeListener());
        Comments();
    }

    /**
     * Sends a comment only when the text is not empty and Constants.ID > 0, meaning a user is
     * logged in; otherwise it opens the login page. The type passed to the presenter is the same
     * value addFragmentArray uses for the comment list (2 course, 3 live).
     */
    private void Comments() {
        btComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star value is sent along with the text. The toast shows the float directly,
                // so four stars appear as "4.0顆星".
                float h = rtComments.getSelectStarValue();
                ToastUtil.showShort(h + "顆星");
                String s = etComments.getText().toString();
                if (s.length() > 0) {
                    if (Constants.ID > 0) {
                        mPresenter.CommentsPresenter(CourseId, s, String.valueOf(keyLive == 1 ? 3 : 2), etComments, h);
                        // The panel closes and the text is cleared as soon as the request is
                        // handed to the presenter, not when the server replies.
                        hideInput();
                    } else {
                        Intent intent = new Intent(CourseDetailsActivity.this, LoginPageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.setToast("评论内容不能为空");
                }
            }
        });
    }

    /**
     * Priority 100 makes EventBus deliver to this method before lower-priority subscribers of the
     * same event. Without a threadMode it runs on the posting thread. The onEvent subscriber
     * receives every MessageEvent as well.
     */
    @Subscribe(priority = 100)
    public void onEventMainThreadbottom(MessageEvent messageEvent) {
        // Marks the course as owned and free locally, with no reload. The "EventBusBargaining"
        // marker makes bottomState show "立即观看" and hide the price text.
        if (TextUtils.equals(messageEvent.type, "immediately")) {
            entity.setIsok(true);
            entity.getCourse().setCurrentPrice(0.00);
            entity.getCourse().setBargaining("EventBusBargaining");
            bottomState();
        }
        if (TextUtils.equals(messageEvent.type, "payzf") || TextUtils.equals(messageEvent.type, "Login")) {
            mPresenter.getNetInitData(this, CourseId);
        }
        // Forwards a bargain countdown to the helper that runs the bargain dialog.
        if (messageEvent.type.equals("BargainCountDown")) {
            extractCourseDetails.onBargaining();
        }
        // Every type other than "Bargain" and "immediately" resets the buy button text to
        // "立即购买". A "Bargain" event reloads the course
        // instead.
        if (messageEvent.type.equals("Bargain")) {
            mPresenter.getNetInitData(this, CourseId);
        } else if (!TextUtils.equals(messageEvent.type, "immediately")) {
            if (btCourseBuy != null) {
                btCourseBuy.setText("立即购买");
            }
        }
        if (TextUtils.equals(messageEvent.type, "chongxin_wifi")) {
        }
        // Only toasts; no playback decision is made here.
        if (TextUtils.equals(messageEvent.type, "no_gongzuo_wifi")) {
            Utils.setToast(this, "您确定要在移动网络下播放");
        }
        if (TextUtils.equals(messageEvent.type, "no_net")) {
            Utils.setToast(this, "没有网络");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PalyEvent(PalyEvent palyEvent) {
        // The type and URL are stored before the empty check, so a failed event still changes how
        // the back key and rotation behave afterwards.
        type = palyEvent.type;
        EvBusurl = palyEvent.vidAndurl;
        String courseBuy = palyEvent.message;

        // With no URL, the cover falls back to the placeholder and the overlay and start button
        // are hidden, so the user is not offered a play action.
        if (TextUtils.isEmpty(EvBusurl)) {
            courseImage.setImageResource(R.drawable.placeholder);
            layerImage.setVisibility(View.GONE);
            playVideostart.setVisibility(View.GONE);
            Toast.makeText(this, "该视频暂时不能播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // A local video skips the NSKUtils lookup: the BaiJiaYun player is stopped and the path
        // goes straight to the 96k fragment through nskStandardResultUrl.
        if (TextUtils.equals(type, "LOCALVIDEO")) {
            if (newPlayVideoBaiJiaYunFragment != null) {
                newPlayVideoBaiJiaYunFragment.stopPlay();
            }
            //播放本地视频
            Log.e("TAG", "PalyEvent: " + EvBusurl);

            nskStandardResultUrl(EvBusurl);

        } else if (TextUtils.equals(type, "96koo")) {
            if (TextUtils.equals(courseBuy, "96k播放")) {
                Log.e("TAG", "PalyEvent: 播放" + EvBusurl);
                if (newPlayVideoBaiJiaYunFragment != null) {
                    newPlayVideoBaiJiaYunFragment.stopPlay();
                }
                //播放96k课程
                NSKUtils.getInstance().setNskStandardResultUrlListener(this, EvBusurl);
            } else if (TextUtils.equals(courseBuy, "96k音频播放")) {
                //播放96k音频
                nskHDResultUrl(EvBusurl);
                nskStandardResultUrl(EvBusurl);
            }
        } else if (TextUtils.equals(type, "baijiayun")) {
            // Pauses the GSYVideoManager playback used by the 96k path before the BaiJiaYun player
            // takes the container.
            GSYVideoManager.onPause();

            String token = palyEvent.token;
            String partnerId = palyEvent.PartnerId;
            // Needs the entity from getNetInitData for the course name.
            String title = entity.getCourse().getCourseName();
            //播放百家云课程
            if (newPlayVideoBaiJiaYunFragment == null) {
                newPlayVideoBaiJiaYunFragment = PlayVideoBaiJiaYunFragment.newInstance(title, token, EvBusurl, partnerId);
                newPlayVideoBaiJiaYunFragment.setPlayListener(mPlayListener);
                replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
            } else {
                replaceFragment(R.id.fl_course_video, newPlayVideoBaiJiaYunFragment);
                newPlayVideoBaiJiaYunFragment.playVideo(title, EvBusurl, token, partnerId);
            }
        }
    }

    /**
     * Ties BaiJiaYun player callbacks to the cover views: starting playback hides the cover, an
     * error shows the course image and a toast, and completion calls showVideoCover.
     */
    private PlayVideoBaiJiaYunFragment.PlayListenerWrapper mPlayListener = new PlayVideoBaiJiaYunFragment.PlayListenerWrapper() {
        @Override
        public void onVideoInfoInitialized(BJPlayerView bjPlayerView, HttpException e) {
            super.onVideoInfoInitialized(bjPlayerView, e);

        }

        @Override
        public void onPlay(BJPlayerView bjPlayerView) {
            super.onPlay(bjPlayerView);
            hideVideoCover();
        }

        @Override
        public void onError(BJPlayerView bjPlayerView, int i) {
            super.onError(bjPlayerView, i);
            showVideoError();
            ToastUtil.showShort("视频不存在");
        }

        @Override
        public void onPlayCompleted(BJPlayerView bjPlayerView, VideoItem videoItem, SectionItem sectionItem) {
            super.onPlayCompleted(bjPlayerView, videoItem, sectionItem);
            showVideoCover();
        }
    };

    /**
     * 隐藏封面
     */
    private void hideVideoCover() {
        if (courseImage != null) {
            courseImage.setVisibility(View.GONE);
        }
        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);

        }
        if (playVideostart != null) {
            playVideostart.setVisibility(View.GONE);
        }

    }

    private void showVideoCover() {
        if (courseImage != null) {
            courseImage.setVisibility(View.GONE);
        }
        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);

        }
        if (playVideostart != null) {
            playVideostart.setVisibility(View.GONE);
        }
    }

    /**
     * Shows only the course image and keeps the overlay and start button hidden, so no play button
     * appears after a failed load.
     */
    private void showVideoError() {
        if (courseImage != null) {
            courseImage.setVisibility(View.VISIBLE);
        }
        if (layerImage != null) {
            layerImage.setVisibility(View.GONE);

        }
        if (playVideostart != null) {
            playVideostart.setVisibility(View.GONE);
        }
    }

    /**
     * HD URL results are accepted but ignored.
     */
    @Override
    public void nskHDResultUrl(String s) {

    }


    /**
     * Android calls this only when the activity declares that it handles orientation changes
     * itself. Only the BaiJiaYun player hides the title bar and bottom bar in landscape and
     * restores them in portrait.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (TextUtils.equals(type, "baijiayun")) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                title_hide.setVisibility(View.GONE);
                rlBottomCourse.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                title_hide.setVisibility(View.VISIBLE);
                rlBottomCourse.setVisibility(View.VISIBLE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_UNDEFINED) {

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the 96k and local players, the fragment is notified first. If backFromWindowFull
        // exits a GSY full-screen window, false is returned without finishing; otherwise the
        // activity finishes with the enter/exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.equals(type, "96koo") || TextUtils.equals(type, "LOCALVIDEO")) {
                if (newPlayVideo96keFragment != null) {
                    newPlayVideo96keFragment.onKeyDown96();
                }
                if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
                    return false;
                }
                finish();//销毁此Activity
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } else if (TextUtils.equals(type, "baijiayun")) {
                if (newPlayVideoBaiJiaYunFragment != null) {
                    return !newPlayVideoBaiJiaYunFragment.getBaiJiavideoView().onBackPressed() && super.onKeyDown(keyCode, event);
                }
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getNetInitData(CoursePlayEntity.EntityBean entity) {
        this.entity = entity;
        if (entity.isIsFavorites()) {
            isCollection = false;
            ivCollection.setImageResource(R.drawable.collect_click);
        } else {
            isCollection = true;
            if (ivCollection != null) {
                ivCollection.setImageResource(R.drawable.collect);
            }

        }
        Course = entity.getCourse();
        String logo = Course.getLogo();
        //设置课程封面
        if (courseImage != null) {
            // The logo value is a path appended to a fixed site prefix before Glide loads it into
            // the cover view.
            Glide.with(MyAppliction.getApplication()).load("https://www.coursesite.example" + logo).into(courseImage);
        }
        // bottomState must run after the entity field is set, because it and addFragmentArray read
        // only that field.
        bottomState();
        addFragmentArray();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. cancelDialog and hideLoading dismiss the same
        // instance.
        if (progressBar == null) progressBar = new ProgressDialog(this);
        Utils.showProgressDialog(progressBar);
    }

    @Override
    public void hideLoading() {
        if (progressBar != null) Utils.exitProgressDialog(progressBar);
    }

    //设置底部状态
    private void bottomState() {
        btCourseBuy.setVisibility(View.VISIBLE);
        isok = entity.getisIsok();
        double currentPrice = entity.getCourse().getCurrentPrice();
        double sourcePrice = entity.getCourse().getSourcePrice();
        // The price is compared exactly with 0.00, so only a price stored as zero counts as free.
        if (currentPrice == 0.00 || isok) {
            BARGAININGSTATE = "";
            btCourseBuy.setText("立即观看");
            // This marker is set only by the "immediately" event, which hides the price text after
            // an in-app bargain or purchase.
            if (TextUtils.equals(entity.getCourse().getBargaining(), "EventBusBargaining")) {
                tvCoursePrice.setVisibility(View.GONE);
            } else {
                if (currentPrice == 0.00) {  //为0 显示免费
                    tvCourse111.setVisibility(View.GONE);
                    tvCoursePrice.setVisibility(View.VISIBLE);
                    tvCourseSourPrice.setVisibility(View.GONE);
                    tvCoursePrice.setTextColor(ContextCompat.getColor(this, R.color.color_09));
                    tvCoursePrice.setText("免费");
                } else {  //不为0 显示具体的数额
                    llBargaining.setVisibility(View.GONE);
                    tvCourse111.setVisibility(View.VISIBLE);
                    tvCoursePrice.setVisibility(View.VISIBLE);
                    tvCourseSourPrice.setVisibility(View.VISIBLE);
                    tvCourseSourPrice.setText("原价:" + sourcePrice);
                    tvCourseSourPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvCoursePrice.setText(String.valueOf(currentPrice));
                }
            }
            tvCoursePrice.setPadding(0, 10, 0, 0);
        } else {
            // A bargain activity exists. A non-null publish record means the user has already
            // started a bargain: it switches the button label here and selects the "bargaining"
            // dialog mode in onViewClicked.
            if (entity.getBargainActivityDto() != null) {//判断是否有砍价活动
                //砍价进行中
                BARGAININGSTATE = "BARGAINING";
                llBargaining.setVisibility(View.VISIBLE);
                tvCourse111.setVisibility(View.GONE);
                tvCoursePrice.setVisibility(View.GONE);
                tvCourseSourPrice.setVisibility(View.GONE);
                if (entity.getBargainPublishDto() != null) {
                    btCourseBuy.setText("查看我的砍价");
                } else {
                    btCourseBuy.setText("我要砍价");
                }
                // The int cast truncates, so an original price of 199.9 is shown as "199"; the
                // floor price is truncated the same way.
                tvOriginalPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getOriginalPrice()));
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                tvFloorPrice.setText(String.valueOf((int) entity.getBargainActivityDto().getLowPrice()));
            } else {
                BARGAININGSTATE = "";
                llBargaining.setVisibility(View.GONE);
                tvCourse111.setVisibility(View.VISIBLE);
                tvCoursePrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setVisibility(View.VISIBLE);
                tvCourseSourPrice.setText("原价:" + sourcePrice);
                btCourseBuy.setText("立即购买");
                tvCoursePrice.setText(String.valueOf(currentPrice));
            }

        }

    }

    /**
     * An ID of 0 is treated as logged out and sends the user to the login page. Comments instead
     * checks for an ID greater than 0.
     */
    @OnClick({R.id.iv_back, R.id.playVideostart, R.id.iv_share, R.id.iv_collection, R.id.iv_download, R.id.bt_course_buy, R.id.ib_information, R.id.bg_comment, R.id.tv_lingjuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // The flag is flipped before the request, and ivCollection is passed so the
                    // presenter can update the icon.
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
                //立即分享
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // Sharing waits for the entity. The course text has its HTML tags stripped for
                    // the share content, and the link comes from the entity's share URL.
                    if (entity != null) {
                        ShareUtil.getShareInstance(this).setTitle(entity.getCourse().getCourseName()).setContent(HtmlUtil.delHTMLTag(entity.getCourse().getContext())).setLogoUrl("https://www.coursesite.example" + entity.getCourse().getLogo()).setUrl(entity.getShareUrl()).Build(this);
                    }
                }

                break;
            case R.id.iv_download:
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // Download opens only for an owned or zero-price course; otherwise the click
                    // does nothing.
                    boolean isok = entity.getisIsok();
                    double currentPrice = entity.getCourse().getCurrentPrice();
                    if (isok || currentPrice == 0) {
                        intent.setClass(this, CourseDownloadActivity.class);
                        intent.putExtra("course_download", CourseId);
                        startActivity(intent);
                    } else {
                        return;
                    }
                }
                break;
            case R.id.playVideostart:
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // Checks only the isok field copied by bottomState, unlike the download case,
                    // which also accepts a zero price.
                    if (isok) {
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(this, String.valueOf(entity.getFreeVideoId()));
                    } else {
                        Utils.setToast(this, "您需要购买课程");
                    }
                }
                break;
            case R.id.tv_lingjuan:
                startActivity(new Intent(this, CouponHomeActivity.class));
                break;
            //咨询数据
            case R.id.ib_information:
                GlobalUtils.startAdvisory(this);
                break;
            case R.id.bt_course_buy:
                if (Constants.ID == 0) {
                    intent.setClass(this, LoginPageActivity.class);
                    startActivity(intent);
                } else {
                    // An owned course plays its free video id. Otherwise the bargain state picks
                    // the bargain dialog, or buyFunction(0, 0) for a plain purchase with no
                    // bargain amount.
                    if (!entity.getisIsok()) {
                        if (BARGAININGSTATE.equals("BARGAINING")) {
                            if (entity.getBargainActivityDto() != null) {
                                // The loading dialog shown here is dismissed later by the
                                // successBargaining or cancelDialog callback.
                                showLoading();
                                if (entity.getBargainPublishDto() == null) {
                                    int id = entity.getBargainActivityDto().getId();
                                    extractCourseDetails.bargainingDialog("firstBargaining", this, id, entity.getBargainActivityDto());
                                } else if (entity.getBargainPublishDto() != null) {
                                    int id = entity.getBargainPublishDto().getId();
                                    extractCourseDetails.bargainingDialog("bargaining", this, id, entity.getBargainActivityDto());
                                }
                            }
                        } else {
                            buyFunction(0, 0);
                        }
                    } else {
                        CourseAndLivePlayUtils.getNewCourseAndLivePlayUtils().setUrlPlay(this, String.valueOf(entity.getFreeVideoId()));
                    }
                }
                break;
            case R.id.bg_comment:
                hideInput();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header and rebuilds the three tabs. For validity, a loseType of 1 shows days after
     * purchase (loseTime 30 gives "购买后30天"), 0 shows the end time, and any other value leaves the
     * text unchanged.
     */
    private void addFragmentArray() {
        tvCourseTitle.setText(entity.getCourse().getCourseName());
        int loseType = entity.getCourse().getLoseType();
        if (loseType == 1) {
            tvCourseData.setText("购买后" + entity.getCourse().getLoseTime() + "天");
        } else if (loseType == 0) {
            tvCourseData.setText(entity.getCourse().getEndTime());
        }
        tvPurchase.setText(String.valueOf(entity.getCourse().getPageBuycount()) + "人");
        titleGathe = new ArrayList<>();
        titleGathe.add("介绍");
        titleGathe.add("目录");
        titleGathe.add("评论");

        arrayViewPageFragment = new ArrayList<>();
        //1.课程介绍Fragment
        courseIntroduceFragment = new CourseIntroduceFragment();
        Bundle bundle = new Bundle();
        // With a null CourseId the introduce and catalog fragments get empty argument bundles.
        if (CourseId != null) {
            bundle.putSerializable("courseIntroduceID", entity);
        }
        courseIntroduceFragment.setArguments(bundle);
        //2.课程目录Fragment
        courseDirectoryFragment = new CourseCatalogFragment();
        Bundle bundle2 = new Bundle();
        if (CourseId != null) {
            bundle2.putString("coursedirectoryID", CourseId);
            bundle2.putSerializable("directorySerializable", entity);
            // A course can be watched when it is owned or its price is exactly 0.
            bundle2.putBoolean("isCanWatch", entity.getisIsok() || entity.getCourse().getCurrentPrice() == 0);
        }
        courseDirectoryFragment.setArguments(bundle2);
        //3.课程评论
        courseCommentsFragment = new CourseCommentsFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("courseComments", CourseId);
        //type==2代表课程 3代表直播
        bundle3.putInt("type", keyLive == 1 ? 3 : 2);
        courseCommentsFragment.setArguments(bundle3);
        arrayViewPageFragment.add(courseIntroduceFragment);
        arrayViewPageFragment.add(courseDirectoryFragment);
        arrayViewPageFragment.add(courseCommentsFragment);
        //设置适配器的样式和ViewPager的联动
        viewpageFragment.setOffscreenPageLimit(arrayViewPageFragment.size());
        // A new adapter is set on every reload, replacing the fragments built by the previous
        // load.
        viewpageFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), arrayViewPageFragment, titleGathe));
        courseTablayout.setupWithViewPager(viewpageFragment);
        courseTablayout.setTabMode(TabLayout.MODE_FIXED);
        // The first child of the TabLayout is the strip holding the tab views. A value of 2 is
        // LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between tabs, inset 40px at
        // top and bottom.
        LinearLayout linearLayout = (LinearLayout) courseTablayout.getChildAt(0);
        linearLayout.setShowDividers(2);
        linearLayout.setDividerPadding(40);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
    }

    /**
     * Title text depends on keyLive: 1 gives the live-course title, any other value the course
     * title.
     */
    private void titleShow() {
        ivBack.setVisibility(View.VISIBLE);
        if (keyLive == 1) {
            tvTitle.setText("直播详情");
        } else {
            tvTitle.setText("课程详情");
        }
        tvTitle.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        ivDownload.setVisibility(View.VISIBLE);
        ivCollection.setVisibility(View.VISIBLE);
    }


    @Override
    public void successBargaining(BargainingEntity.EntityBean bargainingEntity) {
        hideLoading();
        mPresenter.getNetInitData(this, CourseId);
        if (bargainingEntity != null && Course != null) {
            ShareUtil.getShareInstance(this).setTitle(Course.getCourseName()).setContent(bargainingEntity.getShareInfo()).setLogoUrl("https://www.coursesite.example" + Course.getLogo()).setUrl(bargainingEntity.getBargainShareUrl()).Build(this);
        }
    }

    @Override
    public void cancelDialog() {
        Utils.exitProgressDialog(progressBar);
    }

    @Override
    public void buyFunction(int bargain, double bargainSumMoney) {
        //跳转购买界面
        BuyDataCourseAndClassEntity buyCourseAndClassEntity = new BuyDataCourseAndClassEntity();
        buyCourseAndClassEntity.setType("COURSE_BUY");
        BuyDataCourseAndClassEntity.FirstBuyBean firstBuyBean = new BuyDataCourseAndClassEntity.FirstBuyBean();
        firstBuyBean.setCourseId(entity.getCourse().getCourseId());
        firstBuyBean.setCourseName(entity.getCourse().getCourseName());
        firstBuyBean.setCurrentPrice(entity.getCourse().getCurrentPrice());
        firstBuyBean.setLogo(entity.getCourse().getLogo());
        firstBuyBean.setBargain(bargain);
        firstBuyBean.setBargainSumMoney(bargainSumMoney);
        firstBuyBean.setTypePay("COURSE");

        // Null teachers are skipped. Names are joined with commas and the trailing comma is
        // dropped on the last pass, so ["A", null, "B"] gives "A,B". An empty list leaves the name
        // "".
        int teacherSize = entity.getTeacherList().size();
        List<String> teacher = new ArrayList<>();
        for (int i = 0; i < teacherSize; i++) {
            if (entity.getTeacherList().get(i) != null) {
                teacher.add(entity.getTeacherList().get(i).getName());

            }
        }
        String teacherOnly = "";
        String teacherName = "";
        for (int i = 0; i < teacher.size(); i++) {
            teacherOnly += teacher.get(i) + ",";
            if (i == teacher.size() - 1) {
                teacherName = teacherOnly.substring(0, teacherOnly.length() - 1);
            }
        }

        firstBuyBean.setTeacherName(teacherName);
        buyCourseAndClassEntity.setFirstBuyBean(firstBuyBean);
        Intent intent = new Intent();
        intent.setClass(this, CourseBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BuyBean", buyCourseAndClassEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void nskStandardResultUrl(String url) {
        if (newPlayVideo96keFragment == null) {
            newPlayVideo96keFragment = PlayVideo96keFragment.getNewPlayVideo96keFragment(entity.getCourse().getCourseName(), url, "");
            replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
        } else {
            replaceFragment(R.id.fl_course_video, newPlayVideo96keFragment);
            newPlayVideo96keFragment.startVideo(this, entity.getCourse().getCourseName(), url);
        }
        hideVideoCover();
    }

    @Override
    public void Succes(String shareName) {
        ToastUtil.showShort("分享成功");
    }

    @Override
    public void Error(String shareName) {
        ToastUtil.showShort("分享失败");

    }

    @Override
    public void onCancel(String shareName) {
        ToastUtil.showShort("分享失败");
    }

    /**
     * Hides the bottom bar on the last tab (the comments page, index 2 of 3) and shows it again on
     * the other tabs.
     */
    private class MyaddOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int p) {
            if (p == arrayViewPageFragment.size() - 1) {
                rlBottomCourse.setVisibility(View.GONE);
            } else {
                if (rlBottomCourse.getVisibility() == View.GONE) {
                    rlBottomCourse.setVisibility(View.VISIBLE);

                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent eventBusCarrier) {
        if (TextUtils.equals("sendComments", eventBusCarrier.type)) {
            // This subscriber already runs on the main thread, so runOnUiThread executes the block
            // immediately.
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
     * Comment panel views used by Comments, showInput and hideInput.
     */
    @BindView(R.id.rt_comments)
    MyRatingBar rtComments;
    @BindView(R.id.et_comments)
    EditText etComments;
    @BindView(R.id.bt_comments)
    Button btComments;
    @BindView(R.id.rl_course_comment1)
    LinearLayout rlCourseComment1;
    @BindView(R.id.bg_comment)
    View bgComment;
    @BindView(R.id.tv_course_data)
    TextView tvCourseData;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_purchase)
    TextView tvPurchase;

    /**
     * Shows the dim background, focuses the field and asks for the soft keyboard. A click on
     * bg_comment calls hideInput.
     */
    public void showInput() {
        bgComment.setVisibility(View.VISIBLE);
        etComments.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etComments, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 隐藏软键盘.
     * <p>
     * 隐藏输入法键盘，无论是哪种输入法，都能将其隐藏掉.
     */
    protected void hideInput() {
        // Also closes the panel and clears the text, so any unsent comment is discarded.
        // peekDecorView can return null before the window has a decor view, which is why the
        // keyboard is hidden only when it is present.
        if (rlCourseComment1.getVisibility() == View.VISIBLE) {
            rlCourseComment1.setVisibility(View.GONE);
        }
        etComments.setText("");
        bgComment.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}

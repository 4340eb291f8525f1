/*
 * Drives the app's course screens end to end under Robolectric, against a test server that answers
 * the app's own requests. Each test optionally logs a user in, opens screens from Intents, taps
 * views, and waits until the expected text appears. It then checks which screen the app asked to
 * start next and what it passed there, or reads toasts, dialogs and reflected fields of players
 * and SDK objects. The helpers at the bottom share one pattern: tap or click, let the main looper
 * run, then await a condition whose time-out lists the texts on screen. setUp runs before every
 * test and resets the login and the EventBus, so one test does not inherit another's user or
 * screens.
 */
package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.baijiahulian.player.BJPlayerView;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import mireto.chiyu.activity.coursedetails.PlayVideo96keFragment;
import mireto.chiyu.activity.coursedetails.PlayVideoBaiJiaYunFragment;
import mireto.chiyu.baijiayun.BaiJiaYunLocalPlayActivity;
import mireto.chiyu.fragment.download.DownloadedFragment;
import mireto.chiyu.fragment.download.DownloadingFragment;
import mireto.chiyu.course96k.Downlode96k.dlSDK.service.Video96kDownLoadService;
import mireto.chiyu.course96k.Play96k.LocalPlayVideo96keActivity;
import mireto.chiyu.utils.StorageUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import mireto.chiyu.new96K.activity.DWLivePlayActivity;
import mireto.chiyu.new96K.activity.ReplayPlayActivity;
import mireto.chiyu.activity.LoadPDFActivity;
import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.buynowtwo.ExaminationBuyActivity;
import mireto.chiyu.activity.coupon.CouponHomeActivity;
import mireto.chiyu.activity.coursedownload.CourseDownloadActivity;
import mireto.chiyu.activity.coursedetails.UseCouponActivity;
import mireto.chiyu.activity.infodetail.InfoDetailActivity;
import mireto.chiyu.activity.search.SearchActivity;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.kpointdetails.KpointDetailsActivity;
import mireto.chiyu.activity.loginadvertising.SplashActivity;
import mireto.chiyu.activity.mepage.DownloadActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;
import mireto.chiyu.view.MyRatingBar;

/** Courses and content: home, free lists, catalogue, course and package pages, play, buy, download, search, news. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * The Robolectric application of the running test; every helper uses it to build Intents,
     * write preferences and read which activity or service the app asked to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // Logs out: a test that needs a user sets this again through login(), and one that doesn't
        // must not keep the previous test's user id.
        Constants.ID = 0;
        // screens of earlier tests are never destroyed here: a fresh EventBus keeps them from taking a lesson's play event
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static singleton makes the next EventBus.getDefault() build a new bus that
        // has no subscribers.
        bus.set(null, null);
    }

    // ---------------------------------------------------------------- home

    @Test
    public void homeShowsRecommendedSectionsAndOpensACourse() {
        MainActivity main = startApp();
        // The home data has arrived once 商务英语, the first recommended course, is shown.
        await(main, () -> find(main, "商务英语") != null);
        View banner = main.findViewById(R.id.banner);
        // The width-to-height ratio may be at most 3 to 1: a banner 1080 px wide passes only if it
        // is at least 360 px tall, and it must also be visible.
        assertTrue(banner.isShown() && banner.getHeight() * 3 >= banner.getWidth()); // a picture, not a thin strip
        // The banner sits two levels inside a row of the home RecyclerView, so its grandparent is
        // the list to scroll.
        RecyclerView home = (RecyclerView) banner.getParent().getParent();
        await(main, () -> {
            // Scrolls 100 px per check until the class row is bound, since a RecyclerView creates
            // views only for rows on screen.
            home.scrollBy(0, 100); // the user scrolls down to the classes
            return find(main, "会计实训班") != null;
        });
        View row = find(main, "会计实训班"); // the classes' section is headed 班级
        // Climbs from the matched title up to the section container that also holds the section
        // heading view.
        while (row.findViewById(R.id.tv_item_name) == null) {
            row = (View) row.getParent();
        }
        assertEquals("班级", ((TextView) row.findViewById(R.id.tv_item_name)).getText().toString());
        click(find(main, "商务英语"));
        Intent next = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tap passes the course id in key_free; course() below opens course pages with ids in
        // this same extra.
        assertEquals("2", next.getStringExtra("key_free"));
    }

    @Test
    public void freeTabsListFreeCoursesAndSayWhenNoneAreFree() {
        MainActivity main = startApp();
        // Both empty messages must show: the live and package lists have no free items, and only
        // the course list has rows.
        await(main, () -> find(main, "暂时没有免费直播呦~~") != null && find(main, "暂时没有免费套餐") != null);
        View free = main.findViewById(R.id.rv_free_view);
        await(free, () -> find(free, "英语入门") != null);
        // The paid course must not be listed among the free ones.
        assertEquals(null, find(free, "商务英语"));
        click(find(free, "英语入门"));
        Intent next = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // 英语入门 is course 1, the id later tests open as the free course.
        assertEquals("1", next.getStringExtra("key_free"));
    }


    // ---------------------------------------------------------------- catalogue

    @Test
    @Config(qualifiers = "h1000dp") // a phone tall enough to show the whole list
    public void catalogueListsCoursesAndSortsByPrice() {
        MainActivity main = startApp();
        // Switches to the catalogue tab.
        tap(main.findViewById(R.id.rb_course));
        await(main, () -> find(main, "商务英语") != null && find(main, "英语入门") != null);
        // The live course is not in the default list; it appears only under the live filter in
        // teacherFilterListsThatTeachersCourses.
        assertEquals(null, find(main, "会计基础直播"));
        ListView sort = (ListView) main.findViewById(R.id.mLvSort);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_content);
        // Before sorting, 商务英语 is the first row.
        assertNotNull(find(list.getChildAt(0), "商务英语"));
        // Position 3 is passed as both position and id; with a null view, AdapterView still calls
        // the list's item listener.
        sort.performItemClick(null, 3, 3);
        // Waits until the list is rebuilt with exactly two rows and the free course on top.
        await(main, () -> list.getAdapter().getItemCount() == 2 && find(list.getChildAt(0), "英语入门") != null);
        // the free row says so and shows no price; the other shows its own
        assertNotNull(find(list.getChildAt(0), "免费"));
        // isShown is false when the price view or any ancestor is hidden.
        assertTrue(!list.getChildAt(0).findViewById(R.id.Money).isShown());
        assertNotNull(find(list.getChildAt(1), "199.0"));
        click(find(list, "商务英语"));
        // click() climbs from the title to the row that has the click listener.
        assertEquals("2", nextStarted().getStringExtra("key_free"));
    }

    // ---------------------------------------------------------------- course page

    @Test
    public void coursePageShowsIntroductionChaptersAndComments() {
        // Course 2, not live, with no user logged in.
        CourseDetailsActivity page = course("2", 0);
        assertEquals("立即购买", text(page, R.id.bt_course_buy));
        assertEquals("199.0", text(page, R.id.tv_course_price));
        await(page, () -> find(page, "王老师") != null);
        await(page, () -> find(page, "第一章 邮件") != null);
        // The first chapter holds two lessons.
        assertEquals(2, ((ExpandableListView) page.findViewById(R.id.elv_catalog)).getExpandableListAdapter().getChildrenCount(0));
        ((ViewPager) page.findViewById(R.id.viewpage_fragment)).setCurrentItem(2);
        // Page 2 of the view pager, selected just above, is the comment tab; its rows load after
        // the switch.
        await(page, () -> find(page, "课程很实用") != null);
        tap(page.findViewById(R.id.bt_course_buy));
        // With no user, buying leads to the login screen instead of the buy screen.
        assertEquals(LoginPageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void freeCoursePlaysAVideoAndOpensAPdfLesson() {
        login(1);
        CourseDetailsActivity page = course("1", 0);
        // User 1 is logged in; the free course shows 立即观看 where a paid one shows 立即购买.
        assertEquals("立即观看", text(page, R.id.bt_course_buy));
        assertEquals("免费", text(page, R.id.tv_course_price));
        // Watching puts a player fragment into fl_course_video and hides the playVideostart
        // overlay.
        tap(page.findViewById(R.id.bt_course_buy));
        await(page, () -> page.getSupportFragmentManager().findFragmentById(R.id.fl_course_video) != null);
        assertEquals(View.GONE, page.findViewById(R.id.playVideostart).getVisibility());
        clickLesson(page, "讲义");
        // The PDF screen starts only after a server reply, so the test waits for a started
        // activity before reading it.
        await(page, () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pdf = nextStarted();
        assertEquals(LoadPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("PDF", pdf.getStringExtra("type"));
        // LoadPDFActivity opened from that same Intent must build its web view.
        assertNotNull(open(LoadPDFActivity.class, pdf).findViewById(R.id.webview));
    }

    @Test
    public void lockedLessonTellsToBuyFirst() {
        login(2);
        CourseDetailsActivity page = course("2", 0);
        // User 2 has not bought course 2, so tapping a paid lesson only shows a toast.
        clickLesson(page, "会议用语");
        await(page, () -> "请先购买该课程".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentNeedsTextThenIsPostedWithItsStars() {
        login(20);
        CourseDetailsActivity page = course("1", 0);
        ((ViewPager) page.findViewById(R.id.viewpage_fragment)).setCurrentItem(2);
        // bt_score exists once the comment fragment has created its view.
        await(page, () -> page.findViewById(R.id.bt_score) != null);
        // Opens the comment panel; sending with an empty box is refused by toast.
        tap(page.findViewById(R.id.bt_score));
        tap(page.findViewById(R.id.bt_comments));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // Looks up the rating bar inside the comment panel, because the list rows use the same
        // rt_comments id.
        MyRatingBar stars = page.findViewById(R.id.rl_course_comment).findViewById(R.id.rt_comments);
        await(page, () -> stars.isShown() && stars.getWidth() > 0);
        // A single ACTION_DOWN at 70 % of the bar's width and y = 1; the test expects this touch
        // to select 3.5 stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        ((EditText) page.findViewById(R.id.et_comments)).setText("讲得清楚 " + System.nanoTime());
        // The nanoTime suffix makes the text unique, so find() matches only the row this test
        // posts.
        String said = ((EditText) page.findViewById(R.id.et_comments)).getText().toString();
        tap(page.findViewById(R.id.bt_comments));
        await(page, () -> find(page, said) != null);
        // The posted row's rating bar is a sibling of its text view, so the lookup starts from the
        // text's parent.
        View row = (View) find(page, said).getParent();
        assertEquals(3.5f, ((MyRatingBar) row.findViewById(R.id.rt_comments)).getSelectStarValue(), 0); // stored as 7
    }

    @Test
    public void liveLessonEntersTheCcRoomAndItsReplayTheRecording() throws Exception {
        login(22);
        // The viewer name handed to the live SDK is read from this preference.
        SPCacheUtils.putString(app, "user_name", "小林");
        // Course 3 opened with key_zhibo 1 is the live course.
        CourseDetailsActivity page = course("3", 1);
        clickLesson(page, "第一讲");
        await(page, () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(DWLivePlayActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Reads the login parameters DWLive kept from the app; joining them with | lets one
        // assertion show all four on failure.
        Object room = field(DWLive.getInstance(), "loginInfo");
        // In order: room id, user id 22 from login(), the name set above, and the viewer token.
        assertEquals("CC0301ROOM|22|小林|pass302", field(room, "roomId") + "|" + field(room, "userId") + "|"
                + field(room, "viewerName") + "|" + field(room, "viewerToken"));
        clickLesson(page, "第一讲回放");
        await(page, () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ReplayPlayActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A replay lesson goes to DWLiveReplay instead; its live id and record id hold the same
        // value.
        Object replay = field(DWLiveReplay.getInstance(), "loginInfo");
        assertEquals("CC0301ROOM|REC303|REC303|小林|pass303", field(replay, "roomId") + "|" + field(replay, "liveId") + "|"
                + field(replay, "recordId") + "|" + field(replay, "viewerName") + "|" + field(replay, "viewerToken"));
    }

    /** One course page plays a BaiJiaYun, a 96k, a local video, the BaiJiaYun again and an audio lesson in turn, each from its own source; reopened, it plays again. */
    @Test
    public void lessonsPlayedOneAfterAnotherEachGetTheirSourcesFromTheServer() throws Exception {
        login(22);
        // Built by hand instead of through course(), so the test keeps the controller and can
        // destroy the page later.
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("key_free", "2").putExtra("key_zhibo", 0);
        org.robolectric.android.controller.ActivityController<CourseDetailsActivity> first = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        CourseDetailsActivity page = first.get();
        clickLesson(page, "谈判实例");
        // A BaiJiaYun lesson puts PlayVideoBaiJiaYunFragment into the player frame.
        await(page, () -> player(page) instanceof PlayVideoBaiJiaYunFragment);
        Bundle bjy = player(page).getArguments();
        // vid, token and partnerId arrive as Strings in the fragment's arguments.
        assertEquals("1003|t1003|32000", bjy.getString("vid") + "|" + bjy.getString("token") + "|" + bjy.getString("partnerId"));
        clickLesson(page, "谈判技巧");
        // The 96k lesson plays a localhost playlist whose port is chosen at run time, hence a
        // pattern instead of a fixed address.
        await(page, () -> playing(page).matches("http://localhost:\\d+/\\w+\\.m3u8"));
        clickLesson(page, "商务邮件");
        // A plain video plays its mp4 address directly in the same player view.
        await(page, () -> playing(page).equals("https://www.course-host.example/video/c2-1.mp4"));
        // Going back to the first lesson checks that the frame swaps back to the BaiJiaYun
        // fragment after the 96k player has been used.
        clickLesson(page, "谈判实例");
        await(page, () -> player(page) instanceof PlayVideoBaiJiaYunFragment);
        clickLesson(page, "会议用语");
        // An audio lesson plays its mp3 address in the 96k player.
        await(page, () -> playing(page).equals("https://www.course-host.example/audio/c2-2.mp3"));
        // The back button first, then the lifecycle down to destroy, as when a user leaves the
        // page.
        tap(page.findViewById(R.id.iv_back));
        first.pause().stop().destroy();
        assertTrue(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(page)); // a closed page takes no more play events
        // A freshly opened page must still play the 96k lesson after the first page is gone.
        CourseDetailsActivity again = course("2", 0);
        clickLesson(again, "谈判技巧");
        await(again, () -> playing(again).matches("http://localhost:\\d+/\\w+\\.m3u8"));
    }

    /** The address the page's 96k player plays ("" when it has none). */
    private static String playing(CourseDetailsActivity page) {
        // A null at any step (no fragment, no view, or no detail_player) gives an empty string, so
        // an await condition on it stays false instead of throwing.
        View video = player(page) == null || player(page).getView() == null ? null : player(page).getView().findViewById(R.id.detail_player);
        // The cast to Object selects String.valueOf(Object), which turns an unset mUrl into the
        // text "null"; the char[] overload would throw on null.
        return video == null ? "" : String.valueOf((Object) ReflectionHelpers.getField(video, "mUrl"));
    }

    @Test
    public void playIsRefusedOnMobileWhenWifiOnlyIsSetAndWithoutNetwork() {
        login(22);
        CourseDetailsActivity page = course("1", 0);
        // Robolectric's connectivity shadow decides which network the app sees.
        ShadowConnectivityManager net = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // A connected network of type mobile, not wifi.
        net.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The wifi preference set to true means play only on wifi.
        SPCacheUtils.putBoolean(app, "wifi", true);
        clickLesson(page, "元音");
        assertEquals("请在wifi下观看", ShadowToast.getTextOfLatestToast());
        SPCacheUtils.putBoolean(app, "wifi", false);
        // No active network at all.
        net.setActiveNetworkInfo(null);
        clickLesson(page, "元音");
        assertEquals("请您连接网络", ShadowToast.getTextOfLatestToast());
        // A condition that never holds turns this into a 300 ms pause, so a late reply could still
        // add a player before the check.
        TestServer.waitFor(() -> false, 300);
        assertEquals(null, player(page));
    }

    private static Fragment player(CourseDetailsActivity page) {
        // The fragment in the course page's video frame, or null before any lesson has played.
        return page.getSupportFragmentManager().findFragmentById(R.id.fl_course_video);
    }

    /** What the app handed to an SDK stand-in (it keeps the parameters it was given). */
    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses;
        // setAccessible opens private fields.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    // ---------------------------------------------------------------- buying

    @Test
    public void buyCourseWithCouponFromBalanceUnlocksIt() {
        login(20);
        // Coupons are offered only while this flag is ON.
        Constants.COUPONOK = "ON";
        CourseDetailsActivity page = course("2", 0);
        tap(page.findViewById(R.id.bt_course_buy));
        // With a user logged in, buying opens CourseBuyActivity instead of the login screen.
        Intent buyIntent = nextStarted();
        assertEquals(CourseBuyActivity.class.getName(), buyIntent.getComponent().getClassName());
        CourseBuyActivity buy = open(CourseBuyActivity.class, buyIntent);
        // Waits for the balance, shown as ￥ and a space before the amount, and for exactly one
        // usable coupon.
        await(buy, () -> text(buy, R.id.tv_account).startsWith("￥ ") && text(buy, R.id.tv_yw_coupon).equals("您有1优惠券可用"));
        double before = balance(buy);
        useTheOnlyCoupon(buy);
        // The 199.0 price less a 10.0 coupon gives 189.0.
        await(buy, () -> text(buy, R.id.tv_actual).equals("189.0"));
        assertEquals("为您节省了10.0元", text(buy, R.id.tv_yw_coupon));
        payFromBalance(buy);
        // The course page, still open under the buy screen, must switch its button to 立即观看 on its
        // own after payment.
        await(page, () -> "立即观看".equals(text(page, R.id.bt_course_buy)));
        // A second buy screen built from the same Intent loads the balance anew.
        CourseBuyActivity second = open(CourseBuyActivity.class, buyIntent);
        await(second, () -> text(second, R.id.tv_account).startsWith("￥ "));
        // The balance fell by exactly the discounted price; 0.001 allows for double rounding.
        assertEquals(before - 189, balance(second), 0.001);
    }

    @Test
    public void buyExamPaperWithExamCouponFromBalance() {
        login(20);
        Constants.COUPONOK = "ON";
        // Exam paper 2, which costs 20.0.
        TestDetailsActivity paper = open(TestDetailsActivity.class, new Intent(app, TestDetailsActivity.class).putExtra("memberPaperId", 2));
        await(paper, () -> text(paper, R.id.test_title_content).length() > 0);
        tap(paper.findViewById(R.id.bt_test_buy));
        Intent buyIntent = nextStarted();
        assertEquals(ExaminationBuyActivity.class.getName(), buyIntent.getComponent().getClassName());
        ExaminationBuyActivity buy = open(ExaminationBuyActivity.class, buyIntent);
        assertEquals("20.0", text(buy, R.id.tv_actual));
        await(buy, () -> text(buy, R.id.tv_account).startsWith("￥ ") && text(buy, R.id.tv_yw_coupon).equals("您有1优惠券可用"));
        double before = balance(buy);
        useTheOnlyCoupon(buy);
        // The 20.0 price less a 5.0 exam coupon gives 15.0.
        await(buy, () -> text(buy, R.id.tv_actual).equals("15.0"));
        payFromBalance(buy);
        ExaminationBuyActivity second = open(ExaminationBuyActivity.class, buyIntent);
        // The coupon was used up, so none is left.
        await(second, () -> text(second, R.id.tv_account).startsWith("￥ ") && text(second, R.id.tv_yw_coupon).equals("您有0优惠券可用"));
        assertEquals(before - 15, balance(second), 0.001);
        TestDetailsActivity again = open(TestDetailsActivity.class, new Intent(app, TestDetailsActivity.class).putExtra("memberPaperId", 2));
        await(again, () -> text(again, R.id.test_title_content).length() > 0);
        tap(again.findViewById(R.id.bt_test_buy));
        Intent next = nextStarted();
        // Once bought, the paper's button must not lead to the exam buy screen; nextStarted() is
        // null if the tap started nothing.
        assertTrue(next == null || !ExaminationBuyActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    private static double balance(Activity buy) {
        // Skips the two characters "￥ ": "￥ 1000.0" gives 1000.0.
        return Double.parseDouble(text(buy, R.id.tv_account).substring(2));
    }

    /** Opens the coupon list from the buy screen, picks its only coupon and hands it back. */
    private void useTheOnlyCoupon(Activity buy) {
        // The rl_favorable row opens the coupon list.
        tap(buy.findViewById(R.id.rl_favorable));
        Intent pick = nextStarted();
        UseCouponActivity coupons = open(UseCouponActivity.class, pick);
        ListView lv = (ListView) coupons.findViewById(R.id.lv_course_coupons);
        // The user has exactly one coupon for this item.
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        // Picking the coupon sets result code 11; Robolectric does not pass results between
        // separately built activities, so the test hands it to the buy screen itself.
        assertEquals(11, shadowOf(coupons).getResultCode());
        shadowOf(buy).receiveResult(pick, 11, shadowOf(coupons).getResultIntent());
    }

    /** Taps buy (a second after any earlier tap, as the screen ignores quicker ones), confirms, waits for the close. */
    private void payFromBalance(Activity buy) {
        // A condition that never holds makes this a 1100 ms pause, just over the one-second guard.
        TestServer.waitFor(() -> false, 1100);
        tap(buy.findViewById(R.id.bt_buy));
        // Confirms in the popup that the buy tap opened.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine));
        // isFinishing turns true once payment succeeds and the screen closes itself.
        await(buy, buy::isFinishing);
    }

    @Test
    public void couponRowWithoutCouponsSaysSo() {
        // User 5 has no coupons: tapping the coupon row only shows a toast and starts nothing.
        login(5);
        Constants.COUPONOK = "ON";
        CourseDetailsActivity page = course("2", 0);
        tap(page.findViewById(R.id.bt_course_buy));
        CourseBuyActivity buy = open(CourseBuyActivity.class, nextStarted());
        await(buy, () -> text(buy, R.id.tv_yw_coupon).equals("您有0优惠券可用"));
        tap(buy.findViewById(R.id.rl_favorable));
        assertEquals("此课程没有可用的优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    // ---------------------------------------------------------------- bargain

    @Test
    public void bargainCutsThePriceThatTheBuyScreenCharges() {
        login(2);
        // The live course 3 offers a bargain, with 59 as its floor price.
        CourseDetailsActivity page = course("3", 1);
        assertEquals("我要砍价", text(page, R.id.bt_course_buy));
        assertEquals("59", text(page, R.id.tv_floor_price));
        // The first tap starts a bargain, after which the same button shows the user's bargain.
        tap(page.findViewById(R.id.bt_course_buy));
        await(page, () -> "查看我的砍价".equals(text(page, R.id.bt_course_buy)));
        tap(page.findViewById(R.id.bt_course_buy));
        // The progress dialog shows the current price 95.00 and must not say the bargain has
        // ended.
        Dialog progress = dialogShowing(page, "95.00");
        assertEquals(null, find(progress.getWindow().getDecorView(), "砍价已结束"));
        // iv_buy in the progress dialog opens a second dialog, whose own iv_buy leads to buying.
        tap(progress.findViewById(R.id.iv_buy));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy));
        Intent buy = nextStarted();
        // Skips any other activities started along the way until it reaches the buy screen.
        while (buy != null && !buy.getComponent().getClassName().equals(CourseBuyActivity.class.getName())) {
            buy = nextStarted();
        }
        CourseBuyActivity screen = open(CourseBuyActivity.class, buy);
        // The buy screen charges the bargained 95.0, not the list price.
        await(screen, () -> "95.0".equals(text(screen, R.id.tv_actual)));
    }

    // ---------------------------------------------------------------- package

    @Test
    public void packagePageListsItsCoursesAndOpensOne() {
        // Package 4 opens in KpointDetailsActivity with the same extras a course page uses.
        Intent intent = new Intent(app, KpointDetailsActivity.class).putExtra("key_free", "4").putExtra("key_zhibo", 0);
        KpointDetailsActivity page = open(KpointDetailsActivity.class, intent);
        await(page, () -> "159.0".equals(text(page, R.id.tv_course_price)));
        await(page, () -> find(page, "英语入门") != null && find(page, "商务英语") != null);
        ListView rows = (ListView) page.findViewById(R.id.lv_kpoint);
        assertEquals(2, rows.getAdapter().getCount());
        // The row order is not fixed, so the test picks whichever visible child holds 商务英语.
        int at = find(rows.getChildAt(0), "商务英语") != null ? 0 : 1;
        rows.performItemClick(rows.getChildAt(at), at, at);
        Intent next = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("key_free"));
    }

    // ---------------------------------------------------------------- downloads

    @Test
    public void downloadSelectedLessonsAndSeeThemInTheDownloadsList() {
        login(2);
        CourseDetailsActivity page = course("1", 0);
        // Opens the download chooser, which gets the course id in course_download.
        tap(page.findViewById(R.id.iv_download));
        Intent intent = nextStarted();
        assertEquals("1", intent.getStringExtra("course_download"));
        CourseDownloadActivity dl = open(CourseDownloadActivity.class, intent);
        ExpandableListView lessons = (ExpandableListView) dl.findViewById(R.id.expandable);
        // The first chapter of course 1 has three lessons.
        await(dl, () -> lessons.getExpandableListAdapter() != null && lessons.getExpandableListAdapter().getChildrenCount(0) == 3);
        tap(dl.findViewById(R.id.ll_Choice_Download));
        // Downloading with nothing selected is refused.
        assertEquals("您没有选中", ShadowToast.getTextOfLatestToast());
        tap(dl.findViewById(R.id.id_cb_select_all));
        // Select all counts 2 of the 3 lessons.
        assertEquals("(已选2)", text(dl, R.id.tv_download));
        tap(dl.findViewById(R.id.ll_Choice_Download));
        // The toast names the lesson that was queued.
        await(dl, () -> "口语练习 已添加到下载列表".equals(ShadowToast.getTextOfLatestToast()));
        DownloadActivity list = open(DownloadActivity.class, new Intent(app, DownloadActivity.class));
        await(list, () -> find(list, "口语练习") != null);
    }

    @Test
    public void downloadedLessonPlaysOfflineFromTheDownloadsList() {
        login(22);
        CourseDetailsActivity page = course("3", 1);
        tap(page.findViewById(R.id.iv_download));
        CourseDownloadActivity dl = open(CourseDownloadActivity.class, nextStarted());
        ExpandableListView lessons = (ExpandableListView) dl.findViewById(R.id.expandable);
        // Course 3 has two chapters, and select all picks a single lesson.
        await(dl, () -> lessons.getExpandableListAdapter() != null && lessons.getExpandableListAdapter().getGroupCount() == 2);
        tap(dl.findViewById(R.id.id_cb_select_all));
        assertEquals("(已选1)", text(dl, R.id.tv_download));
        tap(dl.findViewById(R.id.ll_Choice_Download));
        await(dl, () -> "第一讲录像 已添加到下载列表".equals(ShadowToast.getTextOfLatestToast()));
        DownloadActivity list = open(DownloadActivity.class, new Intent(app, DownloadActivity.class));
        // The download screen's first fragment holds the tabs as child fragments; the test takes
        // the view of the downloaded tab.
        View done = list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get().getView();
        await(done, () -> {
            // Each check moves the main looper's clock 600 ms ahead, so delayed work posted by the
            // tab gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return find(done, "第一讲录像") != null;
        });
        click(find(done, "第一讲录像"));
        Intent play = nextStarted();
        assertEquals(BaiJiaYunLocalPlayActivity.class.getName(), play.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // a phone with its storage in
        BaiJiaYunLocalPlayActivity player = open(BaiJiaYunLocalPlayActivity.class, play);
        // One second of looper time for the player to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On failure, the latest toast becomes the assertion message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ((BJPlayerView) player.findViewById(R.id.local_bj_video)).isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.top_progressbar).getVisibility());
    }

    // ---------------------------------------------------------------- 96k lessons

    @Test
    public void a96kLessonPlaysThePlaylistAndKeyFromTheEnginesLocalServer() throws Exception {
        login(22);
        CourseDetailsActivity page = course("2", 0);
        clickLesson(page, "谈判技巧");
        await(page, () -> player(page) instanceof PlayVideo96keFragment);
        // The fragment's url argument is the playlist address on a localhost server.
        String url = player(page).getArguments().getString("url");
        assertTrue(url, url.matches("http://localhost:\\d+/\\w+\\.m3u8"));
        // fetch reads it over real HTTP.
        String m3u8 = fetch(url);
        // The playlist must start with #EXTM3U and list segments K96205-0.ts and K96205-1.ts, each
        // on its own line.
        assertTrue(m3u8, m3u8.startsWith("#EXTM3U\n") && m3u8.contains("\nK96205-0.ts\n") && m3u8.contains("\nK96205-1.ts\n"));
        // (?s) lets .* cross line breaks, and the greedy leading .* makes this take the last
        // URI="…" value; with no URI, nothing is replaced and the whole playlist remains.
        String key = m3u8.replaceAll("(?s).*URI=\"([^\"]+)\".*", "$1");
        // The key must be served from the same directory as the playlist.
        assertTrue(key, key.startsWith(url.substring(0, url.lastIndexOf('/') + 1)));
        assertEquals("k96-205-a1b2c3d4", fetch(key));
    }

    /** A page left while its 96k lesson still loads releases the player: it never starts playing. */
    @Test
    public void a96kLessonLeftWhileLoadingNeverPlays() {
        login(22);
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("key_free", "2").putExtra("key_zhibo", 0);
        // The controller is kept so the fragment callback below can destroy the page.
        org.robolectric.android.controller.ActivityController<CourseDetailsActivity> c = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
        CourseDetailsActivity page = c.get();
        // A one-slot array, so the callback can store the player view it finds.
        View[] video = {null};
        // Registered with recursive false, so only fragments of the page's own manager report.
        page.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                // Fires as soon as the 96k fragment has its view; posting at the front of the main
                // queue runs the destroy before any message already waiting there.
                if (f instanceof PlayVideo96keFragment) {
                    video[0] = v.findViewById(R.id.detail_player);
                    new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> c.pause().stop().destroy()); // the user backs out at once
                }
            }
        }, false);
        clickLesson(page, "谈判技巧");
        // Waits until the player view was captured and the page destroyed.
        TestServer.waitFor(() -> video[0] != null && page.isDestroyed());
        // A 300 ms pause gives any late load time to land before the state is read.
        TestServer.waitFor(() -> false, 300);
        // CURRENT_STATE_NORMAL means the player never left its initial state.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, (int) ReflectionHelpers.getField(video[0], "mCurrentState"));
    }

    @Test
    public void a96kLessonDownloadsWithItsProgressThenPlaysOfflineFromTheDownloadsList() throws Exception {
        // one phone: the engine keeps the folder it took when the first test's app started (its statics outlive a test)
        java.lang.reflect.Field engineDir = com.calvelia.sdk.DownloadManager_.class.getDeclaredField("downloadDir");
        engineDir.setAccessible(true);
        // Makes external storage two levels above the engine's download folder: a downloadDir of
        // a/b/c gives the root a, so storage paths built by the app lead back to that folder.
        ShadowEnvironment.setExternalStorageDirectory(new java.io.File((String) engineDir.get(null)).getParentFile().getParentFile().toPath());
        login(22);
        CourseDetailsActivity page = course("2", 0);
        tap(page.findViewById(R.id.iv_download));
        CourseDownloadActivity dl = open(CourseDownloadActivity.class, nextStarted());
        ExpandableListView lessons = (ExpandableListView) dl.findViewById(R.id.expandable);
        await(dl, () -> lessons.getExpandableListAdapter() != null && lessons.getExpandableListAdapter().getGroupCount() == 2);
        tap(dl.findViewById(R.id.id_cb_select_all));
        tap(dl.findViewById(R.id.ll_Choice_Download));
        await(dl, () -> "谈判技巧 已添加到下载列表".equals(ShadowToast.getTextOfLatestToast()));
        // The app only asked for the download service; the test builds the service from that
        // Intent and sends it a start command with flags 0 and start id 1.
        Robolectric.buildService(Video96kDownLoadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        DownloadActivity list = open(DownloadActivity.class, new Intent(app, DownloadActivity.class));
        View downloading = tab(list, DownloadingFragment.class);
        View done = tab(list, DownloadedFragment.class);
        // The lesson first shows in the downloading tab, marked 下载中.
        await(downloading, () -> find(downloading, "谈判技巧") != null && find(downloading, "下载中") != null);
        // The lesson then appears in the downloaded tab.
        await(done, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return find(done, "谈判技巧") != null;
        });
        // Once finished, it is no longer listed as downloading.
        assertEquals(null, find(downloading, "谈判技巧"));
        // The lesson's folder K96205.1.10 under the 96k video path.
        java.io.File dir = new java.io.File(StorageUtils.get96kVideoPath(), "K96205.1.10");
        // Segment sizes of 3760 and 1880 bytes, joined into one string so both show on failure.
        assertEquals(3760 + "|" + 1880, new java.io.File(dir, "K96205-0.ts").length() + "|" + new java.io.File(dir, "K96205-1.ts").length());
        click(find(done, "谈判技巧"));
        Intent play = nextStarted();
        assertEquals(LocalPlayVideo96keActivity.class.getName(), play.getComponent().getClassName());
        StandardGSYVideoPlayer video = open(LocalPlayVideo96keActivity.class, play).findViewById(R.id.detail_player);
        assertTrue(video.getStartButton().isShown() && video.getStartButton().getWidth() > 0); // a play button to tap
        // Offline playback also goes through a localhost playlist; here any path characters may
        // come before .m3u8.
        String url = ReflectionHelpers.getField(video, "mUrl");
        assertTrue(url, url.matches("http://localhost:\\d+/.+\\.m3u8"));
        assertTrue(fetch(url), fetch(url).contains("\nK96205-1.ts\n"));
        // the same lesson folder copied outside the download directory is not served
        java.io.File outside = new java.io.File(app.getCacheDir(), dir.getName());
        outside.mkdirs();
        // Copies only the .96ke files into a folder of the same name under the cache directory.
        for (java.io.File f : dir.listFiles((d, name) -> name.endsWith(".96ke"))) {
            java.nio.file.Files.copy(f.toPath(), new java.io.File(outside, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // Keeps the served playlist's address prefix and uses the outside folder's path,
        // Base64-encoded without line breaks, as the file name.
        String other = url.substring(0, url.lastIndexOf('/') + 1) + android.util.Base64.encodeToString(outside.getPath().getBytes(), android.util.Base64.NO_WRAP) + ".m3u8";
        // HttpURLConnection throws FileNotFoundException when it reads a 404 or 410 response; any
        // other outcome, including a served playlist, fails the test.
        try {
            fetch(other);
            throw new AssertionError("served " + outside);
        } catch (java.io.FileNotFoundException expected) {
        }
    }

    private static View tab(DownloadActivity list, Class<?> type) {
        // Returns the view of the first child fragment of the given type inside the download
        // screen's first fragment; get() throws if there is none.
        return list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole response as UTF-8; openStream throws on an HTTP error status.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- coupons

    @Test
    public void claimACouponShowsItAndASecondClaimIsRefused() {
        login(21);
        CouponHomeActivity home = open(CouponHomeActivity.class, new Intent(app, CouponHomeActivity.class));
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycler_view);
        // User 21 has a coupon still to claim.
        await(home, () -> find(list, "立即领取") != null);
        tap(find(list, "立即领取"));
        // A successful claim shows a dialog with the coupon's amount, 10.0.
        dialogShowing(home, "10.0/");
        // The 立即领取 label stays after the claim, and a second tap is refused by toast.
        tap(find(list, "立即领取"));
        await(home, () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- search

    @Test
    public void searchFindsCoursesAndKeepsHistory() {
        // The search extra "course" sets the screen to search courses.
        SearchActivity search = open(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("search", "course"));
        type(search, "英语");
        tap(search.findViewById(R.id.rl_search_click));
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.rv_content);
        // 英语 matches three results, one of them the package 英语全能套餐.
        await(search, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // A package result opens the package page, not a course page.
        click(find(rv, "英语全能套餐"));
        assertEquals(KpointDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the same search with the server out of reach closes its dialog and takes the last results off the screen
        TestServer.unreachable(() -> {
            tap(search.findViewById(R.id.rl_search_click));
            await(search, () -> "网络开小差了，请重试一下！".equals(ShadowToast.getTextOfLatestToast()));
            // The result list is hidden and the loading dialog has closed.
            assertTrue(!rv.isShown() && !ShadowDialog.getLatestDialog().isShowing());
        });
        SearchActivity again = open(SearchActivity.class, new Intent(app, SearchActivity.class).putExtra("search", "course"));
        // A new search screen lists the earlier search 英语 in lv_search.
        await(again, () -> find(again.findViewById(R.id.lv_search), "英语") != null);
        type(again, "没有这门课");
        tap(again.findViewById(R.id.rl_search_click));
        // A query with no matches shows 没有相关搜索.
        await(again, () -> "没有相关搜索".equals(text(again, R.id.tv_no_text_search)));
    }

    /** Types into the search box as after a tap on it: it holds the focus (Robolectric tracks an activity's focus apart from its views). */
    private static void type(SearchActivity search, String text) {
        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.requestFocus();
        // Without this, Robolectric's activity would not report the box as focused even after
        // requestFocus.
        shadowOf(search).setCurrentFocus(box);
        box.setText(text);
    }

    // ---------------------------------------------------------------- news

    @Test
    public void newsListOpensAnArticleThatCanBeLikedOnce() {
        MainActivity main = startApp();
        // The menu opens a popup whose info entry shows the news list.
        tap(main.findViewById(R.id.Rl_main_menu));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_popup_info));
        await(main, () -> find(main, "如何高效学英语") != null);
        // The article 会计考试报名通知 is not in this list.
        assertEquals(null, find(main, "会计考试报名通知"));
        click(find(main, "如何高效学英语"));
        Intent next = nextStarted();
        // The article id arrives as the int extra "id".
        assertEquals(1, next.getIntExtra("id", 0));
        login(20);
        InfoDetailActivity article = open(InfoDetailActivity.class, next);
        await(article, () -> "如何高效学英语".equals(text(article, R.id.tv_info_title)));
        tap(article.findViewById(R.id.iv_like));
        await(article, () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second like on the same article is refused by toast.
        tap(article.findViewById(R.id.iv_like));
        await(article, () -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- rules a slip once broke

    /** The banner's 班级 slide opens the class it names. */
    @Test
    public void bannerClassSlideOpensThatClass() {
        MainActivity main = startApp();
        await(main, () -> find(main, "商务英语") != null);
        // The banner's first child is its ViewPager.
        ViewPager slides = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        slides.setCurrentItem(2, false); // the user swipes to the third slide
        // Idling lets the pager lay out the page it moved to.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < slides.getChildCount(); i++) {
            // The child whose left edge equals the scroll offset is the slide on screen: with
            // pages 1080 px wide, scrollX 2160 matches the child whose left is 2160.
            if (slides.getChildAt(i).getLeft() == slides.getScrollX()) {
                tap(slides.getChildAt(i));
            }
        }
        ClassDetailActivity page = open(ClassDetailActivity.class, nextStarted());
        await(page, () -> "日语会话班".equals(text(page, R.id.tv_title)));
    }

    /** The teacher tag filters by that teacher's id, not by the tag's position. */
    @Test
    public void teacherFilterListsThatTeachersCourses() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.rb_course));
        await(main, () -> find(main, "商务英语") != null);
        ViewGroup types = (ViewGroup) main.findViewById(R.id.tfl_type);
        ViewGroup teachers = (ViewGroup) main.findViewById(R.id.tfl_teacher);
        // Tag 1 of each group is 直播课程 for type and 赵老师 for teacher.
        assertEquals("直播课程", first(types.getChildAt(1)).getText().toString());
        assertEquals("赵老师", first(teachers.getChildAt(1)).getText().toString());
        tap(types.getChildAt(1));
        tap(teachers.getChildAt(1));
        // The filter applies only when confirmed.
        tap(main.findViewById(R.id.btn_determine));
        View list = main.findViewById(R.id.rv_content);
        await(list, () -> find(list, "会计基础直播") != null);
        // The teacher's live course is listed, and the recorded 商务英语 is not.
        assertEquals(null, find(list, "商务英语"));
    }

    /** The filter panel: a tag group holds one pick at a time; 可砍价 lists the courses with a bargain, marked 砍价;
     *  正在直播 the live course that runs now. */
    @Test
    public void filterPanelTakesOnePickPerGroupAndListsBargainAndLiveCourses() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.rb_course));
        await(main, () -> find(main, "商务英语") != null);
        // Opens the filter panel.
        tap(find(main, "筛选条件"));
        ViewGroup members = (ViewGroup) main.findViewById(R.id.tfl_member);
        tap(members.getChildAt(2)); // 高级会员, while 全部 is preselected
        tap(main.findViewById(R.id.btn_determine));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_content);
        // Only 商务英语 is listed for 高级会员.
        await(list, () -> list.getAdapter().getItemCount() == 1 && find(list, "商务英语") != null);
        tap(find(main, "筛选条件"));
        tap(members.getChildAt(0)); // 全部
        tap(((ViewGroup) main.findViewById(R.id.tfl_type)).getChildAt(1)); // 直播课程
        View bargain = ((ViewGroup) main.findViewById(R.id.tfl_price)).getChildAt(1);
        tap(bargain);
        tap(main.findViewById(R.id.btn_determine));
        await(list, () -> list.getAdapter().getItemCount() == 1 && find(list, "会计基础直播") != null);
        // The row carries the bargain mark.
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_bargaining_course).isShown());
        tap(find(main, "筛选条件"));
        tap(bargain);
        tap(((ViewGroup) main.findViewById(R.id.tfl_status)).getChildAt(1)); // 正在直播
        tap(main.findViewById(R.id.btn_determine));
        // With 正在直播 picked, only the live course running now is listed.
        await(list, () -> list.getAdapter().getItemCount() == 1 && find(list, "日语直播口语") != null);
    }

    /** A comment written on a live course shows in that course's comment tab. */
    @Test
    public void commentOnALiveCourseShowsInItsCommentTab() {
        login(2);
        CourseDetailsActivity page = course("3", 1);
        // The nanoTime suffix makes the posted text unique, so find() matches only this comment.
        String said = "直播讲得好 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.et_comments)).setText(said);
        // Posted from the page's own comment box, without opening the panel as the video course
        // test does.
        tap(page.findViewById(R.id.bt_comments));
        ((ViewPager) page.findViewById(R.id.viewpage_fragment)).setCurrentItem(2);
        await(page, () -> find(page, said) != null);
    }

    // ---------------------------------------------------------------- helpers

    private CourseDetailsActivity course(String id, int live) {
        // live goes into key_zhibo: 1 for a live course, 0 otherwise.
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("key_free", id).putExtra("key_zhibo", live);
        CourseDetailsActivity page = open(CourseDetailsActivity.class, intent);
        // A non-empty title shows that the page's course details have arrived.
        await(page, () -> text(page, R.id.tv_course_title).length() > 0);
        return page;
    }

    /** Taps a lesson row of the course page's chapter list. */
    private static void clickLesson(CourseDetailsActivity page, String name) {
        ExpandableListView elv = (ExpandableListView) page.findViewById(R.id.elv_catalog);
        await(elv, () -> elv.getExpandableListAdapter() != null);
        android.widget.ExpandableListAdapter a = elv.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int j = 0; j < a.getChildrenCount(g); j++) {
                // getChildView builds a new row from the adapter instead of looking on screen, so
                // rows in collapsed groups or off screen are found too.
                View row = a.getChildView(g, j, false, null, elv);
                List<TextView> texts = new ArrayList<>();
                collect(row, texts);
                if (texts.stream().anyMatch(t -> t.getText().toString().equals(name))) {
                    // The flat position counts group headers and expanded children;
                    // ExpandableListView turns a click at that position into a child click.
                    elv.performItemClick(row, elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, j)), 0);
                    // Idles so the lesson's click handling runs before the caller checks anything.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reaching here means no row in any group had that exact text.
        throw new AssertionError("no lesson " + name);
    }

    /** Waits for the condition; a time-out names the texts and the toast the user sees. */
    private static void await(View root, BooleanSupplier condition) {
        // Gives up after 10000 ms.
        if (!TestServer.waitFor(condition, 10000)) {
            List<TextView> all = new ArrayList<>();
            collect(root, all);
            StringBuilder shown = new StringBuilder();
            // Only visible texts, each preceded by |.
            all.stream().filter(View::isShown).forEach(t -> shown.append('|').append(t.getText()));
            throw new AssertionError("timed out; shown " + shown + "; toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits for the latest dialog to show the text (a loading dialog may come and go first). */
    private static Dialog dialogShowing(Activity a, String text) {
        // The dialog must be the latest one, still showing, and hold the text; an earlier loading
        // dialog fails the first two checks.
        await(a, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void await(Activity a, BooleanSupplier condition) {
        // Searches the whole window, dialogs excluded, since they have windows of their own.
        await(a.getWindow().getDecorView(), condition);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if it is
        // missing.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, all);
        // Counts visible TextViews whose whole text equals the given one.
        return (int) all.stream().filter(t -> t.isShown() && t.getText().toString().equals(text)).count();
    }

    /** Starts the app from the splash (guide already seen) and follows it to MainActivity. */
    private MainActivity startApp() {
        SPCacheUtils.putString(app, "showWelcome", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        // Up to 40 rounds of 250 ms looper time plus a 30 ms real pause, about 10 s of looper
        // time, until the splash starts the next screen.
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            TestServer.waitFor(() -> false, 30);
            next = nextStarted();
        }
        assertNotNull("splash started nothing", next);
        // MainActivity is built from the Intent the splash sent, so it keeps that Intent's extras.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** What LoginPageActivity stores for a logged-in user. */
    private void login(int userId) {
        // Both the static id and the user_id preference are set, so code that reads either one
        // sees the same user.
        Constants.ID = userId;
        SPCacheUtils.putInt(app, "user_id", userId);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and the first layout.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent nextStarted() {
        // Takes the oldest started activity Intent off Robolectric's queue and removes it; null if
        // none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static View find(Activity a, String text) {
        // Searches the activity's whole window.
        return find(a.getWindow().getDecorView(), text);
    }

    /** The first shown TextView whose text is exactly the given one. */
    private static View find(View v, String text) {
        List<TextView> all = new ArrayList<>();
        collect(v, all);
        for (TextView t : all) {
            // Only a visible view whose whole text matches counts; partial text never matches.
            if (t.isShown() && t.getText().toString().equals(text)) {
                return t;
            }
        }
        return null;
    }

    /** The first TextView in a view (a tag's label). */
    private static TextView first(View v) {
        List<TextView> all = new ArrayList<>();
        collect(v, all);
        // Throws IndexOutOfBoundsException if the view holds no TextView.
        return all.get(0);
    }

    /**
     * Depth first, each parent before its children and children in order, so find() returns the
     * first match in that order.
     */
    private static void collect(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Clicks a view as a user taps it, then lets the main looper run. */
    private static void tap(View v) {
        // Fails here, not with a NullPointerException, when the view was not found.
        assertNotNull(v);
        v.performClick();
        // Idling runs what the click posted to the main looper before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view or its nearest ancestor that listens for clicks (a list row). */
    private static void click(View v) {
        assertNotNull(v);
        // Climbs until a view has a listener, or stops at the root when none does.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // performClick returns true only if a click listener ran, so clicking a view with no
        // listener fails.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}

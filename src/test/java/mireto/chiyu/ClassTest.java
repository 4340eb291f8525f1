/*
 * Robolectric tests that drive the class screens against TestServer, which each test starts before
 * it logs in. login writes the user id into Constants.ID and the shared preferences the screens
 * read, and start builds a screen through its lifecycle and records its controller so closeScreens
 * can tear it down after each test. Because replies arrive asynchronously, tests poll with
 * TestServer.waitFor on view state (titles, rows, toasts) rather than asserting right away. The
 * helpers texts, row, tag and all walk view trees depth first; fragments walks nested fragment
 * managers. tab selects a page inside a class page's container fragment.
 */
package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.clazz.fragment.class_container.ClassContainerFragment;
import mireto.chiyu.clazz.fragment.class_content.ClassContentFragment;
import mireto.chiyu.clazz.fragment.class_teacher.ClassTeacherFragment;
import mireto.chiyu.clazz.fragment.class_credential.ClassCredentialFragment;
import mireto.chiyu.entity.BuyDataCourseAndClassEntity;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.clazz.activity.classlist.ClassListActivity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mireto.chiyu.clazz.activity.EvaluateActivity;
import mireto.chiyu.clazz.activity.RelatedToMeActivity;
import mireto.chiyu.clazz.activity.classsign.ClassSignActivity;
import mireto.chiyu.clazz.activity.mypublish.MyPublishActivity;
import mireto.chiyu.clazz.activity.publish.PublishActivity;
import mireto.chiyu.clazz.activity.publishdetail.PublishDetailActivity;
import mireto.chiyu.clazz.fragment.class_discuss.ClassDiscussFragment;
import mireto.chiyu.clazz.fragment.class_discuss.ClassDiscussPresenter;
import mireto.chiyu.clazz.fragment.class_evaluate.ClassEvaluateFragment;
import mireto.chiyu.clazz.fragment.class_group.ClassGroupFragment;
import mireto.chiyu.http.RetrofitManager;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

/** The class jobs: class list, details, study, sign-in, chat, circle, posts, evaluations. */
@RunWith(RobolectricTestRunner.class)
public class ClassTest {

    /**
     * Class the tests open by default; they expect it back titled 会计实训班, while class 6 is 日语会话班
     * and 999 is unknown.
     */
    private static final int CLASS_ID = 5;

    /** Stores what LoginPageActivity stores after a successful login. */
    private static void login(int id, String name) {
        // Id 0 stands for a logged-out user in these tests: opening the buy flow with it leads to
        // the login page.
        Constants.ID = id;
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "user_id", id);
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_name", name);
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_icon", "/images/upload/user/u" + id + ".png");
    }

    /** The screens a test opened; closed after it, so none is left laid out while the next test sets up. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup() takes the screen through create, start, resume and visible, so views exist and the
     * first requests have gone out when the screen is returned.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    @After
    public void closeScreens() {
        // Replies still on their way land first on the screens that asked for them (a closed
        // screen's presenter has no view left to take them).
        TestServer.quiet();
        for (ActivityController<?> c : opened) {
            // Runs the rest of each screen's lifecycle so its onDestroy runs before the next test;
            // the list is then cleared so a controller is torn down only once.
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    private static Intent classIntent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("classId", CLASS_ID);
    }

    /** The shown texts under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown leaves out views that are gone, invisible or under a hidden parent, and empty
        // texts are skipped. Parents come before children in child order, so a group list reads
        // top to bottom, as the exact string compare in joinedClassShowsStudyPages expects.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int id) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(id)).getAdapter();
        // A missing adapter counts as 0 so waitFor can poll a list before the screen has set it
        // up.
        return ad == null ? 0 : ad.getItemCount();
    }

    /** The fragments of a type under a fragment manager, nested ones included. */
    private static <T extends Fragment> List<T> fragments(FragmentManager fm, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                out.add(type.cast(f));
            }
            // Recurses into each fragment's child manager, because tab pages sit inside a
            // container fragment rather than directly under the activity.
            out.addAll(fragments(f.getChildFragmentManager(), type));
        }
        return out;
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Polls until at least one fragment of the type is attached, then returns the first found
        // in depth-first order.
        TestServer.waitFor(() -> !fragments(a.getSupportFragmentManager(), type).isEmpty());
        return fragments(a.getSupportFragmentManager(), type).get(0);
    }

    /** A click, then the main looper runs (ButterKnife's click debouncing re-arms through a posted task). */
    private static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** The shown row of a list that holds the text. */
    private static View row(RecyclerView rv, String text) {
        // Only the attached children are searched, i.e. rows laid out on screen; a row scrolled
        // out of view is not found. null, not an exception, lets callers poll with row(...) !=
        // null.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** The class page of a joined student, on its "in_break" page with tab i selected. */
    private static ClassDetailActivity breakTab(int i) {
        // Tapping tv_class_break brings up the class page's in_break container before its tab is
        // chosen.
        ClassDetailActivity a = classDetail();
        click(a.findViewById(R.id.tv_class_break));
        tab(a, "in_break", i);
        return a;
    }

    private static Intent nextStarted() {
        // Each call takes the next recorded start in order, so repeated calls walk through every
        // screen a tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps tab i of the class page's container of the given type ("out", "in_study", "in_break"). */
    private static void tab(FragmentActivity a, String type, int i) {
        for (ClassContainerFragment f : fragments(a.getSupportFragmentManager(), ClassContainerFragment.class)) {
            // The container is matched by its "type" argument; the main looper is then idled so
            // the chosen tab's fragment gets attached.
            if (type.equals(f.getArguments().getString("type"))) {
                ((TabLayout) f.getView().findViewById(R.id.tl_navigation)).getTabAt(i).select();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + type + " page");
    }

    private static ClassDetailActivity classDetail() {
        ClassDetailActivity a = start(ClassDetailActivity.class, classIntent(ClassDetailActivity.class));
        // The class title appearing shows that the class details reply has landed and the page is
        // filled.
        TestServer.waitFor(() -> text(a, R.id.tv_title).equals("会计实训班"));
        return a;
    }

    // the list opened from the home "more" popup shows the classes; a tap opens its details.
    @Test
    public void classListShowsClassesAndOpensDetails() {
        TestServer.start();
        login(0, "");
        ClassListActivity a = start(ClassListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class));
        // The adapter can hold items before the RecyclerView has laid out any row, so the two
        // conditions are awaited one after the other.
        TestServer.waitFor(() -> count(a, R.id.rl_class) > 0);
        RecyclerView rv = a.findViewById(R.id.rl_class);
        TestServer.waitFor(() -> rv.getChildCount() > 0);
        assertTrue(texts(rv).toString(), texts(rv).contains("会计实训班"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_course_none).getVisibility());
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLASS_ID, next.getIntExtra("classId", 0));
        // the popularity and time tabs sort downwards; tapped again, upwards: the older, less liked class comes first
        // (popularity is the 人喜欢 figure the rows show, not the sales)
        for (int t = 1; t <= 2; t++) {
            TabLayout.Tab sort = ((TabLayout) a.findViewById(R.id.tl_class)).getTabAt(t);
            sort.select();
            TestServer.waitFor(() -> count(a, R.id.rl_class) > 1 && texts(rv.getChildAt(0)).contains("会计实训班"));
            // Selecting the already selected tab again is a reselect, which the test expects to
            // turn the order around.
            sort.select();
            TestServer.waitFor(() -> count(a, R.id.rl_class) > 1 && texts(rv.getChildAt(0)).contains("日语会话班"));
        }
    }

    // a subject with no class shows the empty note; picking the class's subject lists it again.
    @Test
    public void classListFiltersBySubject() {
        TestServer.start();
        login(0, "");
        ClassListActivity a = start(ClassListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class));
        RecyclerView rv = a.findViewById(R.id.rl_class);
        TestServer.waitFor(() -> row(rv, "会计实训班") != null);
        ((TabLayout) a.findViewById(R.id.tl_class)).getTabAt(0).select();
        // Tab 0 opens a popup; its content holds the subject list, read from the latest popup
        // Robolectric recorded.
        RecyclerView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_popu_title);
        TestServer.waitFor(() -> row(subjects, "英语") != null);
        // The tap goes to the tag view inside the row's flow layout, not to the row itself.
        click(tag(row(subjects, "英语"), "英语"));
        TestServer.waitFor(() -> a.findViewById(R.id.ll_course_none).getVisibility() == View.VISIBLE);
        assertEquals("暂时没有班级哦~~", text(a, R.id.tt_course_none));
        // Beyond the empty note, the adapter must hold no item at all.
        assertEquals(0, count(a, R.id.rl_class));
        ((TabLayout) a.findViewById(R.id.tl_class)).getTabAt(0).select();
        TestServer.waitFor(() -> row(subjects, "会计") != null);
        click(tag(row(subjects, "会计"), "会计"));
        TestServer.waitFor(() -> row(rv, "会计实训班") != null);
        // the time tab sorts newest first; tapping it again turns its own arrow up
        TabLayout.Tab time = ((TabLayout) a.findViewById(R.id.tl_class)).getTabAt(2);
        time.select();
        time.select();
        TextView name = time.getCustomView().findViewById(R.id.tv_tab_name);
        // getCompoundDrawables returns left, top, right and bottom; index 2 is the arrow drawn to
        // the right of the tab name.
        assertEquals(R.drawable.up, shadowOf(name.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    /** The tag of a flow layout row that shows the text. */
    private static View tag(View row, String text) {
        ViewGroup flow = row.findViewById(R.id.item_tf);
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (texts(flow.getChildAt(i)).contains(text)) {
                return flow.getChildAt(i);
            }
        }
        // Fails with the row's shown texts so a missing tag is easy to trace.
        throw new AssertionError("no tag " + text + " in " + texts(row));
    }

    // a user who has not joined sees price and tabs; buying opens the order screen with the class.
    @Test
    public void classDetailsNotJoinedBuysThroughOrderScreen() {
        TestServer.start();
        login(2, "李老师");
        ClassDetailActivity a = classDetail();
        assertEquals("¥299.0", text(a, R.id.tv_price));
        assertEquals("原价：399.0", text(a, R.id.tv_original_price));
        assertEquals("2030-06-01~2030-09-01", text(a, R.id.tv_time));
        assertEquals("3", text(a, R.id.tv_student_num)); // 人数: those who bought it
        assertEquals(View.GONE, a.findViewById(R.id.iv_class_sign).getVisibility());
        ClassContainerFragment out = fragment(a, ClassContainerFragment.class);
        // A visitor's container holds five tabs.
        assertEquals(5, ((TabLayout) out.getView().findViewById(R.id.tl_navigation)).getTabCount());
        assertEquals("立即购买", text(a, R.id.btn_buy));
        click(a.findViewById(R.id.btn_buy));
        Intent next = nextStarted();
        assertEquals(CourseBuyActivity.class.getName(), next.getComponent().getClassName());
        // The order screen receives the class as the serializable "BuyBean" extra of type
        // CLASS_BUY, priced at the current price, 299.0.
        BuyDataCourseAndClassEntity buy = (BuyDataCourseAndClassEntity) next.getSerializableExtra("BuyBean");
        assertEquals("CLASS_BUY", buy.getType());
        assertEquals(CLASS_ID, buy.getFirstBuyBean().getCourseId());
        assertEquals(299.0, buy.getFirstBuyBean().getCurrentPrice(), 0.001);
    }

    // a class with a bargain activity offers 我要砍价; the bargain is stored and the button then shows it;
    // buying from it charges the bargained price to the balance.
    @Test
    public void classWithBargainStartsOne() {
        TestServer.start();
        login(20, "小陈");
        ClassDetailActivity a = start(ClassDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("classId", 6));
        TestServer.waitFor(() -> text(a, R.id.tv_title).equals("日语会话班"));
        assertEquals("我要砍价", text(a, R.id.btn_buy));
        click(a.findViewById(R.id.btn_buy));
        // The button's label changing shows the bargain was stored and read back.
        TestServer.waitFor(() -> text(a, R.id.btn_buy).equals("查看我的砍价"));
        click(a.findViewById(R.id.btn_buy));
        // Waits until the latest dialog is the one holding the buy icon, not just any dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy));
        Intent next = nextStarted();
        // Skips any other screens the taps started until the order screen's intent turns up.
        while (next != null && !next.getComponent().getClassName().equals(CourseBuyActivity.class.getName())) {
            next = nextStarted();
        }
        CourseBuyActivity buy = start(CourseBuyActivity.class, next);
        TestServer.waitFor(() -> text(buy, R.id.tv_account).startsWith("￥ "));
        assertEquals("189.0", text(buy, R.id.tv_actual)); // 199 less the 10 bargained off
        // substring(2) drops the "￥ " prefix, e.g. "￥ 500.0" becomes 500.0.
        double before = Double.parseDouble(text(buy, R.id.tv_account).substring(2));
        TestServer.waitFor(() -> false, 1100); // the buy button ignores a tap within a second of the last
        click(buy.findViewById(R.id.bt_buy));
        // The buy button opens a confirm popup; its confirm button places the order.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_login_determine));
        TestServer.waitFor(buy::isFinishing);
        // A fresh order screen reloads the balance, which should now be 189 lower, e.g. 500.0
        // becomes 311.0.
        CourseBuyActivity again = start(CourseBuyActivity.class, next);
        TestServer.waitFor(() -> text(again, R.id.tv_account).startsWith("￥ "));
        assertEquals(before - 189, Double.parseDouble(text(again, R.id.tv_account).substring(2)), 0.001);
    }

    // buying without a login leads to the login page instead.
    @Test
    public void buyingWithoutLoginOpensLogin() {
        TestServer.start();
        login(0, "");
        ClassDetailActivity a = classDetail();
        click(a.findViewById(R.id.btn_buy));
        assertEquals(LoginPageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // an unknown class shows the server's message.
    @Test
    public void unknownClassShowsMessage() {
        TestServer.start();
        login(2, "李老师");
        start(ClassDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClassDetailActivity.class).putExtra("classId", 999));
        // The message reaches the user as a toast, not as a page.
        TestServer.waitFor(() -> "班级不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    // a joined student gets the study pages: content groups, certificate terms, teachers; a lesson reads 开始学习 and opens its course.
    @Test
    public void joinedClassShowsStudyPages() {
        TestServer.start();
        login(3, "小红");
        ClassDetailActivity a = classDetail();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_class_sign).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_bottom_out).getVisibility());
        tab(a, "in_study", 1);
        ClassContentFragment content = fragment(a, ClassContentFragment.class);
        ExpandableListView elv = content.getView().findViewById(R.id.elv_content);
        // With both groups collapsed each group is one child view; expanding group 1 adds its
        // lesson view as child 2.
        TestServer.waitFor(() -> elv.getChildCount() == 2);
        assertEquals("[【直播】会计基础直播, 【录播】商务英语]", texts(elv).toString());
        elv.expandGroup(1);
        TestServer.waitFor(() -> elv.getChildCount() == 3);
        RecyclerView lessons = elv.getChildAt(2).findViewById(R.id.rv_content);
        TestServer.waitFor(() -> lessons.getChildCount() == 2);
        assertTrue(texts(elv.getChildAt(2)).toString(), texts(elv.getChildAt(2)).contains("商务邮件"));
        assertTrue(texts(lessons.getChildAt(0)).toString(), texts(lessons.getChildAt(0)).contains("开始学习"));
        lessons.getChildAt(0).performClick();
        Intent next = nextStarted();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Extras the lesson row hands the course screen; the test pins them as they are.
        assertEquals("2", next.getStringExtra("key_free"));
        assertEquals(0, next.getIntExtra("key_zhibo", -1));
        tab(a, "in_study", 2);
        View credential = fragment(a, ClassCredentialFragment.class).getView();
        assertTrue(texts(credential).toString(), texts(credential).contains("申请条件：完成全部课程"));
        tab(a, "in_study", 3);
        View teachers = fragment(a, ClassTeacherFragment.class).getView();
        TestServer.waitFor(() -> texts(teachers).contains("赵老师"));
    }

    // daily sign-in adds one day and ranks the student; a second sign-in the same day is refused.
    @Test
    public void signInCountsOnceADayAndRanks() {
        TestServer.start();
        login(3, "小红");
        ClassDetailActivity d = classDetail();
        click(d.findViewById(R.id.iv_class_sign));
        Intent open = nextStarted();
        assertEquals(ClassSignActivity.class.getName(), open.getComponent().getClassName());
        ClassSignActivity a = start(ClassSignActivity.class, open);
        TestServer.waitFor(() -> text(a, R.id.tv_day).endsWith("天"));
        // "N天" is stripped to the number so the count after signing can be checked as N + 1.
        int days = Integer.parseInt(text(a, R.id.tv_day).replace("天", ""));
        click(a.findViewById(R.id.bt_sign));
        TestServer.waitFor(() -> toastIs("签到成功"));
        assertEquals((days + 1) + "天", text(a, R.id.tv_day));
        click(a.findViewById(R.id.bt_sign));
        TestServer.waitFor(() -> toastIs("今天已经签到过了！"));
        // A newly opened sign screen reads the count again, so the new day must have been stored,
        // not just shown.
        ClassSignActivity again = start(ClassSignActivity.class, open);
        TestServer.waitFor(() -> text(again, R.id.tv_day).equals((days + 1) + "天"));
        RecyclerView ranks = again.findViewById(R.id.sing_list);
        TestServer.waitFor(() -> texts(ranks).contains("小红"));
    }

    // the calendar shows the month, goes back a month, and folds to one week.
    @Test
    public void signCalendarBrowsesMonthsAndFolds() {
        TestServer.start();
        login(3, "小红");
        ClassSignActivity a = start(ClassSignActivity.class, classIntent(ClassSignActivity.class));
        RecyclerView days = a.findViewById(R.id.calendar_recycler_view);
        // The month grid holds 42 cells, six rows of seven days.
        TestServer.waitFor(() -> days.getAdapter().getItemCount() == 42);
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(a, R.id.calendar_month_head));
        // Going back a month shows a toast; its arrival, counted against this snapshot, marks the
        // switch as done.
        int shown = ShadowToast.shownToastCount();
        click(a.findViewById(R.id.tv_last_month));
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown);
        // The expected header is worked out with Calendar, so January steps back to December of
        // the year before.
        c.add(Calendar.MONTH, -1);
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", text(a, R.id.calendar_month_head));
        click(a.findViewById(R.id.iv_shrink));
        // Folded, the grid keeps one week, 7 cells.
        assertEquals(7, days.getAdapter().getItemCount());
    }

    // the chat shows the history; an empty text is refused; a sent message clears the input and shows through
    // the socket.io push, as does another member's message; both are stored.
    @Test
    public void chatShowsHistorySendsAndHearsOthers() {
        TestServer.start();
        login(3, "小红");
        ClassDiscussFragment f = fragment(breakTab(0), ClassDiscussFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.rv_discuss_list);
        TestServer.waitFor(() -> texts(rv).contains("大家好"));
        EditText et = f.getView().findViewById(R.id.et_send_msg);
        et.setText("  ");
        // Waits 1.1 s with nothing to wait on before tapping send, the same spacing the buy button
        // needs.
        TestServer.waitFor(() -> false, 1100);
        click(f.getView().findViewById(R.id.bt_send_msg));
        assertTrue(toastIs("不可以发送空文本哦~"));
        et.setText("明天见");
        TestServer.waitFor(() -> false, 1100);
        // the chat's socket is connected before the message goes, so the push of it can arrive
        TestServer.waitFor(() -> ReflectionHelpers.getField(f, "socket") != null
                && ReflectionHelpers.<com.github.nkzawa.socketio.client.Socket>getField(f, "socket").connected());
        click(f.getView().findViewById(R.id.bt_send_msg));
        TestServer.waitFor(() -> toastIs("发送成功"));
        assertEquals("", et.getText().toString());
        TestServer.waitFor(() -> texts(rv).contains("明天见"));
        // another member (李老师) posts from another phone through the same path
        HashMap<String, String> post = new HashMap<>();
        post.put("userId", "2");
        post.put("otherId", String.valueOf(CLASS_ID));
        post.put("type", "13");
        post.put("content", "下午三点上课");
        post.put("showName", "李老师");
        post.put("picImg", "");
        // Posts through the interface the chat presenter declares and blocks until the server
        // answers, as a second device would.
        RetrofitManager.getInstace().create(ClassDiscussPresenter.ClassDiscussInterface.class).addComment(post).toBlocking().first();
        TestServer.waitFor(() -> texts(rv).contains("下午三点上课"));
        // A new class page shows both messages only if the server stored them.
        RecyclerView later = fragment(breakTab(0), ClassDiscussFragment.class).getView().findViewById(R.id.rv_discuss_list);
        TestServer.waitFor(() -> texts(later).containsAll(List.of("明天见", "下午三点上课")));
    }

    // the class circle lists posts; like toggles the count; a post opens its details; the menu opens the other screens.
    @Test
    public void circleListsPostsAndTogglesLike() {
        TestServer.start();
        login(3, "小红");
        View g = fragment(breakTab(1), ClassGroupFragment.class).getView();
        RecyclerView rv = g.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> row(rv, "欢迎大家来到会计班") != null);
        TextView likes = row(rv, "欢迎大家来到会计班").findViewById(R.id.tv_support_num);
        // All non-digits are dropped, e.g. "(4)" becomes 4, so the count can be compared after
        // each toggle.
        int before = Integer.parseInt(likes.getText().toString().replaceAll("\\D", ""));
        click(likes);
        TestServer.waitFor(() -> toastIs("点赞成功"));
        assertEquals("(" + (before + 1) + ")", likes.getText().toString());
        click(likes);
        TestServer.waitFor(() -> toastIs("取消点赞"));
        assertEquals("(" + before + ")", likes.getText().toString());
        click(row(rv, "欢迎大家来到会计班"));
        Intent detail = nextStarted();
        assertEquals(PublishDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the post's id, 1, as the "id" extra.
        assertEquals(1, detail.getIntExtra("id", 0));
        click(g.findViewById(R.id.fab_more));
        // The floating button shows the popup menu whose entries open the other screens.
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_popup).getVisibility());
        click(g.findViewById(R.id.tv_myPublish));
        assertEquals(MyPublishActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(g.findViewById(R.id.fab_more));
        click(g.findViewById(R.id.tv_relation));
        assertEquals(RelatedToMeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // a post with a picked picture is uploaded, created, and shown when the circle reloads.
    @Test
    public void publishPostWithImage() throws Exception {
        TestServer.start();
        login(3, "小红");
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // the first picture is large, so it is still being compressed when the small ones are done
        int[] noise = new java.util.Random(1).ints(1000 * 1000).toArray();
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                (name.equals("a.png") ? Bitmap.createBitmap(noise, 1000, 1000, Bitmap.Config.ARGB_8888)
                        : Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        View g = fragment(breakTab(1), ClassGroupFragment.class).getView();
        click(g.findViewById(R.id.fab_more));
        click(g.findViewById(R.id.tv_publish));
        Intent open = nextStarted();
        // The publish screen is opened with type 2 from the circle.
        assertEquals(2, open.getIntExtra("type", 0));
        PublishActivity p = start(PublishActivity.class, open);
        // The text box is the first child of afet_publish.
        EditText words = (EditText) ((ViewGroup) p.findViewById(R.id.afet_publish)).getChildAt(0);
        words.setText("周末一起复习");
        RecyclerView imgs = p.findViewById(R.id.rv_publish_img);
        // Tapping the first image cell brings up a popup whose pictures entry starts the picker
        // for a result.
        click(imgs.getChildAt(0));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pictures));
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        ImageGridActivity grid = start(ImageGridActivity.class, pick.intent);
        // Checking every box picks all three saved pictures, and the 完成 button returns them.
        for (CheckBox c : all(grid.getWindow().getDecorView(), CheckBox.class)) {
            c.performClick();
        }
        for (Button b : all(grid.getWindow().getDecorView(), Button.class)) {
            if (b.getText().toString().startsWith("完成")) {
                b.performClick();
            }
        }
        // Hands the grid's result back to the publish screen, then idles the looper so the image
        // list refreshes.
        shadowOf(p).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Three picked pictures give four items in the image list; the post shown later carries
        // three images.
        assertEquals(4, imgs.getAdapter().getItemCount());
        click(p.findViewById(R.id.tv_publish));
        TestServer.waitFor(() -> toastIs("发表：发布成功"));
        // A successful publish closes the screen.
        assertTrue(p.isFinishing());
        RecyclerView rv = g.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> row(rv, "周末一起复习") != null);
        assertEquals(3, ((RecyclerView) row(rv, "周末一起复习").findViewById(R.id.rv_images)).getAdapter().getItemCount());
    }

    // a post shows its comments; an empty comment is refused; a comment is added; only the author replies to others.
    @Test
    public void postDetailCommentsAndAuthorReplies() {
        TestServer.start();
        login(3, "小红");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublishDetailActivity.class).putExtra("id", 1);
        PublishDetailActivity a = start(PublishDetailActivity.class, open);
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        // The post text and the comment rows come in separate replies, so both are awaited.
        TestServer.waitFor(() -> texts(rv).contains("欢迎大家来到会计班") && row(rv, "小红回复:老师好") != null);
        click(a.findViewById(R.id.tv_send));
        assertTrue(toastIs("请输入内容"));
        ((EditText) a.findViewById(R.id.et_comment)).setText("第二章什么时候讲");
        click(a.findViewById(R.id.tv_send));
        TestServer.waitFor(() -> toastIs("评论成功") && row(rv, "小红回复:第二章什么时候讲") != null);
        EditText et = a.findViewById(R.id.et_comment);
        CharSequence hint = et.getHint();
        // For a non-author, tapping someone's comment leaves the input hint as it was.
        click(row(rv, "小红回复:老师好").findViewById(R.id.tv_content));
        assertEquals(hint, et.getHint());

        // User 2 is the post's author and may reply to a comment.
        login(2, "李老师");
        PublishDetailActivity b = start(PublishDetailActivity.class, open);
        RecyclerView rv2 = b.findViewById(R.id.rv_comment);
        // the post (and with it its author, who alone may reply) arrives apart from the comments
        TestServer.waitFor(() -> texts(rv2).contains("欢迎大家来到会计班") && row(rv2, "小红回复:老师好") != null);
        click(row(rv2, "小红回复:老师好").findViewById(R.id.tv_content));
        EditText et2 = b.findViewById(R.id.et_comment);
        assertEquals("回复小红", et2.getHint().toString());
        et2.setText("下周讲");
        click(b.findViewById(R.id.tv_send));
        // Replies show as "author回复name:text".
        TestServer.waitFor(() -> row(rv2, "李老师回复小红:下周讲") != null);
    }

    // my posts list with delete; a deleted post is gone on the next visit; nothing posted shows the empty note.
    @Test
    public void myPostsDeleteAndEmpty() {
        TestServer.start();
        login(3, "小红");
        Intent open = classIntent(MyPublishActivity.class);
        MyPublishActivity a = start(MyPublishActivity.class, open);
        RecyclerView rv = a.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> row(rv, "今天学完第一章") != null);
        assertEquals(View.GONE, a.findViewById(R.id.tv_nothing).getVisibility());
        click(row(rv, "今天学完第一章").findViewById(R.id.iv_delete));
        TestServer.waitFor(() -> toastIs("删除成功") && row(rv, "今天学完第一章") == null);
        MyPublishActivity b = start(MyPublishActivity.class, open);
        // waitFor returns false when its 1.5 s run out; the deleted post must stay absent for that
        // whole time on the reopened screen.
        assertFalse(TestServer.waitFor(() -> row(b.findViewById(R.id.rv_content), "今天学完第一章") != null, 1500));

        // User 1 has no posts in this class, so the empty note must show.
        login(1, "小明");
        MyPublishActivity none = start(MyPublishActivity.class, open);
        TestServer.waitFor(() -> none.findViewById(R.id.tv_nothing).getVisibility() == View.VISIBLE);
    }

    // comments by others on my posts are listed with the action; with none, the empty note shows.
    @Test
    public void relatedToMeListsCommentsOnMyPosts() {
        TestServer.start();
        login(2, "李老师");
        RelatedToMeActivity a = start(RelatedToMeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RelatedToMeActivity.class));
        RecyclerView rv = a.findViewById(R.id.rv_relatedToMe);
        TestServer.waitFor(() -> row(rv, "老师好") != null);
        List<String> row = texts(row(rv, "老师好"));
        // A row names the commenter with the action and quotes the post it was made on.
        assertTrue(row.toString(), row.contains("小红  评论") && row.contains("“欢迎大家来到会计班"));

        login(1, "小明");
        RelatedToMeActivity none = start(RelatedToMeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RelatedToMeActivity.class));
        TestServer.waitFor(() -> "暂时没有与我相关哦~~".equals(text(none, R.id.tt_course_none)));

        // the user backs out before the list comes: its answer no longer reaches the closed screen
        assertEquals(null, TestServer.crashIn(() -> {
            Robolectric.buildActivity(RelatedToMeActivity.class, new Intent(RuntimeEnvironment.getApplication(), RelatedToMeActivity.class)).setup().pause().stop().destroy();
            TestServer.quiet();
        }));
    }

    // visitors read evaluations without a write button; a student writes one (empty text refused) and the list shows it, once.
    @Test
    public void evaluationsReadAndWrite() {
        TestServer.start();
        login(2, "李老师");
        ClassDetailActivity out = classDetail();
        // The count before writing, compared with the class page opened at the end.
        int evaluations = Integer.parseInt(text(out, R.id.tv_evaluate_num));
        tab(out, "out", 2);
        View e = fragment(out, ClassEvaluateFragment.class).getView();
        TestServer.waitFor(() -> ((TextView) e.findViewById(R.id.tv_score)).getText().length() > 0);
        // A visitor sees no write button.
        assertEquals(View.GONE, e.findViewById(R.id.tv_evaluate).getVisibility());

        login(3, "小红");
        // Built here rather than through start so the controller stays at hand for the pause and
        // resume below.
        ActivityController<ClassDetailActivity> c = Robolectric.buildActivity(ClassDetailActivity.class, classIntent(ClassDetailActivity.class)).setup();
        opened.add(c);
        TestServer.waitFor(() -> text(c.get(), R.id.tv_title).equals("会计实训班"));
        click(c.get().findViewById(R.id.tv_class_break));
        tab(c.get(), "in_break", 2);
        View f = fragment(c.get(), ClassEvaluateFragment.class).getView();
        TestServer.waitFor(() -> f.findViewById(R.id.tv_evaluate).getVisibility() == View.VISIBLE);
        click(f.findViewById(R.id.tv_evaluate));
        Intent write = nextStarted();
        assertEquals(CLASS_ID, write.getIntExtra("otherId", 0));
        EvaluateActivity w = start(EvaluateActivity.class, write);
        assertEquals("会计实训班", text(w, R.id.tv_title));
        click(w.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> toastIs("评论内容不能为空"));
        assertFalse(w.isFinishing());
        ((RatingBar) w.findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) w.findViewById(R.id.et_evaluate)).setText("老师讲得清楚");
        click(w.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> toastIs("评论成功"));
        assertTrue(w.isFinishing());
        // The class page is paused and resumed, after which the new evaluation is expected in its
        // list.
        c.pause().resume();
        RecyclerView rv = f.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> row(rv, "老师讲得清楚") != null);
        // After writing once, the write button is hidden.
        assertEquals(View.GONE, f.findViewById(R.id.tv_evaluate).getVisibility());
        // The score expected after the 4-star evaluation.
        assertEquals("8.0", ((TextView) f.findViewById(R.id.tv_score)).getText().toString());

        login(2, "李老师"); // the tab shown afresh lists the one evaluation once
        ClassDetailActivity again = classDetail();
        assertEquals(String.valueOf(evaluations + 1), text(again, R.id.tv_evaluate_num)); // the class page counts it
        tab(again, "out", 2);
        RecyclerView list = fragment(again, ClassEvaluateFragment.class).getView().findViewById(R.id.rv_content);
        TestServer.waitFor(() -> row(list, "老师讲得清楚") != null);
        // Leaves 500 ms for late replies, so a duplicate appended by a second load would be caught
        // by the count below.
        TestServer.waitFor(() -> false, 500);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A RecyclerView only creates rows that fit; laying it out at 1080×1920 makes every row a
        // child so the count covers all of them.
        list.layout(0, 0, 1080, 1920); // all rows, as scrolling through them shows
        // Exactly one row may carry the text; a repeated load would show it twice.
        assertEquals(1, all(list, TextView.class).stream().filter(t -> t.getText().toString().equals("老师讲得清楚")).count());
    }

    private static <T extends View> List<T> all(View v, Class<T> type) {
        // Collects the root too when it matches, then its descendants depth first, like texts.
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }

}

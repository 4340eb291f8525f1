/*
 * Robolectric tests for the "me" tab of MainActivity and each screen its rows open, driven against
 * the responses TestServer serves. Every test starts TestServer and resets the service switches
 * and login in setUp. It then logs in a user from the data file, opens a screen the way the tab's
 * row does, and checks the Intent it starts or the text it shows. The helpers share one pattern:
 * clear the started-activity queue, idle the main looper around a click and read the next started
 * Intent. Results loaded over the network are polled with TestServer.waitFor before any assertion,
 * since lists and texts fill in after setup returns.
 */
package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.buynowtwo.AccountRechargeActivity;
import mireto.chiyu.activity.buynowtwo.CourseBuyActivity;
import mireto.chiyu.activity.buynowtwo.MemberBuyActivity;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.mepage.DistributionActivity;
import mireto.chiyu.activity.mepage.DownloadActivity;
import mireto.chiyu.activity.mepage.MyOrderActivity;
import mireto.chiyu.activity.mepage.about.AboutActivity;
import mireto.chiyu.activity.mepage.associator.AssociatorActivity;
import mireto.chiyu.activity.mepage.feedback.FeedbackActivity;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;
import mireto.chiyu.activity.mepage.meaccount.MeAccountActivity;
import mireto.chiyu.activity.mepage.meclazz.MeClassActivity;
import mireto.chiyu.activity.mepage.mecoupons.MeCouponsActivity;
import mireto.chiyu.activity.mepage.mecourse.MeCourseActivity;
import mireto.chiyu.activity.mepage.memessage.MeMessageActivity;
import mireto.chiyu.activity.mepage.metest.MeTestActivity;
import mireto.chiyu.activity.mepage.metestrecord.MeTestRecordActivity;
import mireto.chiyu.activity.mepage.mycollection.MyCollectionActivity;
import mireto.chiyu.activity.mepage.mycoursecard.MyCourseCardActivity;
import mireto.chiyu.activity.mepage.personalsetting.HideImageActivity;
import mireto.chiyu.activity.mepage.record.RecordActivity;
import mireto.chiyu.activity.mepage.systemset.SystemSetActivity;
import mireto.chiyu.activity.mepage.testerrortopic.TestErrorTopicActivity;
import mireto.chiyu.clazz.activity.MyCredentialActivity;
import mireto.chiyu.clazz.activity.classdetails.ClassDetailActivity;
import mireto.chiyu.test.activity.questioninfo.QuestionInfoActivity;
import mireto.chiyu.test.activity.result.ResultActivity;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

/**
 * The "My" area: MainActivity's "me" tab and the screens its rows open, against the server stand-in.
 * User 16 of stubs/stub-data.json is kept for these tests (class 5, paper 1, wrong questions, orders, messages).
 */
@RunWith(RobolectricTestRunner.class)
public class MyAreaTest {
    private Application app;

    /**
     * Runs before each test, so every test begins logged out (ID 0) with all feature switches
     * "ON", whatever an earlier test left in the static Constants fields.
     */
    @Before
    public void setUp() {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // What the splash screen takes from the stand-in's serviceSwitch.
        Constants.ACCOUNT = Constants.MEMBERS = Constants.LIVES = Constants.COUPONOK = "ON";
        Constants.EXAM = Constants.CARDSERVER = Constants.INVITE = "ON";
        Constants.ID = 0;
        // Stored before any activity is built, so screens that read DialogProtocol find it already
        // true.
        SPCacheUtils.putBoolean(app, "DialogProtocol", true);
    }

    /** What LoginPagePresenter stores for a user of the data file. */
    private void login(int id, String name) {
        // Both the static ID and the preferences are set because screens may read either one. A
        // later call overwrites both, which is how one test switches users.
        Constants.ID = id;
        SPCacheUtils.putInt(app, "user_id", id);
        SPCacheUtils.putString(app, "user_name", name);
        SPCacheUtils.putString(app, "user_icon", "");
    }

    /**
     * setup() takes the activity through create, start and resume. The tab's views appear only
     * after rb_me is clicked and the looper runs, so this polls until the name view is shown.
     */
    private MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_me).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.tv_me_name) != null && main.findViewById(R.id.tv_me_name).isShown());
        return main;
    }

    /** Opens a screen the way the "me" tab's row does. */
    private <T extends Activity> T openFromMe(int row, Class<T> type) {
        // Each call builds a fresh MainActivity, so the tab reflects the current login and server
        // data. The target is then built from the very Intent the row started, so its extras reach
        // the screen exactly as in the app.
        Intent intent = click(meTab(), row);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent click(Activity a, int id) {
        return click(a, a.findViewById(id));
    }

    /**
     * Clearing the queue first makes the return value the Intent started by this click alone, or
     * null if the click started nothing. Callers that chain getComponent() on it expect a start.
     */
    private Intent click(Activity a, View v) {
        shadowOf(app).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks on the next loop
        v.performClick();
        // The second idle runs work the click posted, such as a startActivity from a handler,
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Clicks a buy button guarded by Utils.isFastClick (one click a second). */
    private static void slowClick(View v) throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first concatenation of every shown TextView's text, EditTexts included, each followed
     * by '|'. A root holding visible "A" and "B" gives "A|B|", and hidden views add nothing.
     */
    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            b.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /**
     * Searches the whole window's text. Because views are joined by '|', a search string without
     * '|' can only match inside one view's text.
     */
    private static boolean shows(Activity a, String s) {
        return texts(a.getWindow().getDecorView()).contains(s);
    }

    /**
     * Returns 0 while the adapter is unset, so waits on rows(...) > 0 also cover a list that has
     * not loaded. It reads the first rv_content found under root.
     */
    private static int rows(View root) {
        RecyclerView rv = root.findViewById(R.id.rv_content);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row view at a position of a RecyclerView (laid out by the looper). */
    private static View row(View root, int position) {
        RecyclerView rv = root.findViewById(R.id.rv_content);
        // A view holder exists only after the RecyclerView lays out that position. Scrolling first
        // and polling lets positions beyond the screen be reached.
        rv.scrollToPosition(position);
        TestServer.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitToast(String s) {
        // Waits up to 10 s for the server-driven toast. The assertion after it fails with the
        // expected and actual texts if the wait ran out.
        TestServer.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(s, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void meTabSendsLoggedOutUserToLoginAndLoggedInUserToItsScreens() {
        // Logged out, the account row leads to login, while downloads open without a login.
        MainActivity main = meTab();
        assertEquals("登录/注册", text(main, R.id.tv_me_name));
        assertEquals(LoginPageActivity.class.getName(), click(main, R.id.tv_me_account).getComponent().getClassName());
        assertEquals(DownloadActivity.class.getName(), click(main, R.id.tv_me_download).getComponent().getClassName());

        login(16, "小王");
        MainActivity me = meTab();
        assertEquals("小王", text(me, R.id.tv_me_name));
        // The balance comes from the server after the tab is shown, so it is polled separately
        // from the name.
        TestServer.waitFor(() -> text(me, R.id.tv_me_balance).startsWith("余额：￥"));
        // LinkedHashMap keeps the rows in insertion order, so they are clicked in a fixed order.
        // Each click clears the queue, so one row's Intent cannot leak into the next check.
        Map<Integer, Class<?>> rows = new LinkedHashMap<>();
        rows.put(R.id.tv_me_profile, HideImageActivity.class);
        rows.put(R.id.tv_me_account, MeAccountActivity.class);
        rows.put(R.id.tv_me_associator, AssociatorActivity.class);
        rows.put(R.id.tv_me_class, MeClassActivity.class);
        rows.put(R.id.tv_me_coupons, MeCouponsActivity.class);
        rows.put(R.id.tv_me_test, MeTestActivity.class);
        rows.put(R.id.tv_me_test_record, MeTestRecordActivity.class);
        rows.put(R.id.tv_me_error_topic, TestErrorTopicActivity.class);
        rows.put(R.id.tv_me_collection, MyCollectionActivity.class);
        rows.put(R.id.tv_me_course_card, MyCourseCardActivity.class);
        rows.put(R.id.tv_me_message, MeMessageActivity.class);
        rows.put(R.id.tv_me_order, MyOrderActivity.class);
        rows.put(R.id.tv_me_distribution, DistributionActivity.class);
        rows.put(R.id.tv_me_feedback, FeedbackActivity.class);
        rows.put(R.id.tv_me_set, SystemSetActivity.class);
        for (Map.Entry<Integer, Class<?>> e : rows.entrySet()) {
            assertEquals(e.getValue().getName(), click(me, e.getKey()).getComponent().getClassName());
        }
        // Courses and lives open the same screen and differ only by the "mecourse" extra, 1 or 2.
        // The default 0 would mark a missing extra.
        assertEquals(1, click(me, R.id.tv_me_course).getIntExtra("mecourse", 0));
        assertEquals(2, click(me, R.id.tv_me_live).getIntExtra("mecourse", 0));
    }

    @Test
    public void walletShowsBalanceAndRecordsAndOpensRecharge() {
        login(16, "小王");
        MeAccountActivity a = openFromMe(R.id.tv_me_account, MeAccountActivity.class);
        // "+200.0" is a record from the data file, so its presence shows the record list loaded.
        // tv_money must then be a plain number such as 200 or 200.5.
        TestServer.waitFor(() -> shows(a, "+200.0"));
        assertTrue(text(a, R.id.tv_money).matches("\\d+(\\.\\d+)?"));
        Intent recharge = click(a, R.id.tv_right);
        assertEquals(AccountRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("ACCOUNT", recharge.getStringExtra("type_pay"));
    }

    @Test
    public void rechargeChecksTheAmountAndAlipayLeavesTheOrderUnpaid() throws Exception {
        login(16, "小王");
        // Built directly with type_pay "ACCOUNT", the same extra the wallet's right button adds.
        AccountRechargeActivity a = Robolectric.buildActivity(AccountRechargeActivity.class,
                new Intent(app, AccountRechargeActivity.class).putExtra("type_pay", "ACCOUNT")).setup().get();
        EditText amount = a.findViewById(R.id.et_account_pay);
        // Each buy press uses slowClick because a second press within a second of the last is
        // ignored by the button's guard.
        slowClick(a.findViewById(R.id.bt_buy));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        amount.setText("3");
        slowClick(a.findViewById(R.id.bt_buy));
        assertEquals("充值最少金额在5元以上", ShadowToast.getTextOfLatestToast());
        // Typing "0" is expected to be stripped from the field, leaving it empty.
        amount.setText("0");
        assertEquals("", amount.getText().toString());

        // The unpaid count is taken before paying so the check holds however many unpaid orders
        // earlier tests left.
        int unpaid = unpaidOrders().size();
        amount.setText("50");
        assertEquals("50", text(a, R.id.tv_actual));
        // 50 passes both the empty check and the 5-yuan minimum. The order is created but not
        // paid, so the screen stays open and one more order shows as unpaid.
        slowClick(a.findViewById(R.id.bt_buy));
        waitToast("订单已生成，请完成支付");
        assertFalse(a.isFinishing());
        assertEquals(unpaid + 1, unpaidOrders().size());
    }

    /** Order numbers in the "unpaid" tab of My orders. */
    private java.util.List<String> unpaidOrders() {
        // Opens My orders on its own and switches to page 2, the unpaid tab, without animation.
        // The tab's fragment is taken as the third fragment of the manager.
        MyOrderActivity o = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) o.findViewById(R.id.order_viewpage)).setCurrentItem(2, false);
        View unpaid = o.getSupportFragmentManager().getFragments().get(2).getView();
        // With no unpaid orders the wait runs its 3 s and the list comes back empty.
        TestServer.waitFor(() -> rows(unpaid) > 0, 3000); // an empty list gives no other sign of having loaded
        java.util.List<String> l = new java.util.ArrayList<>();
        // Row views are fetched one position at a time through row(), which scrolls each into
        // layout, so orders below the screen are read as well.
        for (int i = 0; i < rows(unpaid); i++) {
            l.add(((TextView) row(unpaid, i).findViewById(R.id.tv_order_number)).getText().toString());
        }
        return l;
    }

    @Test
    public void membershipBoughtWithTheBalanceOpensAndShowsInRecordsAndWallet() throws Exception {
        login(16, "小王");
        MeAccountActivity wallet = openFromMe(R.id.tv_me_account, MeAccountActivity.class);
        // Waiting for the records makes sure the wallet's load has finished before the balance is
        // read as a double.
        TestServer.waitFor(() -> rows(wallet.getWindow().getDecorView()) > 0);
        double balance = Double.parseDouble(text(wallet, R.id.tv_money));

        AssociatorActivity as = openFromMe(R.id.tv_me_associator, AssociatorActivity.class);
        TestServer.waitFor(() -> text(as, R.id.tv_time_name).length() > 0);
        assertEquals("您还未开通会员", text(as, R.id.tv_time_name));
        ListView plans = as.findViewById(R.id.lv_no_asociator);
        TestServer.waitFor(() -> plans.getChildCount() > 0);
        View last = plans.getChildAt(plans.getChildCount() - 1);
        // All plans must be laid out as children, with the last one ending inside the list's
        // height, so no plan row is cut off.
        assertTrue(plans.getChildCount() == plans.getAdapter().getCount() && last.getBottom() <= plans.getHeight()); // each plan row whole
        View plan = plans.getChildAt(0);
        assertEquals("1个月", ((TextView) plan.findViewById(R.id.tv_year_ass)).getText().toString()); // the plan's length in months
        // The plan's buy button starts MemberBuyActivity for a result, so it is read with
        // getNextStartedActivityForResult and not with click().
        plan.findViewById(R.id.bt_immediately).performClick();
        ShadowActivity.IntentForResult buy = shadowOf(as).getNextStartedActivityForResult();
        assertEquals(MemberBuyActivity.class.getName(), buy.intent.getComponent().getClassName());
        assertEquals("1", buy.intent.getStringExtra("associaID"));

        MemberBuyActivity m = Robolectric.buildActivity(MemberBuyActivity.class, buy.intent).setup().get();
        // The price 30.0 and the "￥ " balance are both loaded before buying. The balance payment
        // is then confirmed in a popup.
        TestServer.waitFor(() -> text(m, R.id.tv_actual).equals("30.0") && text(m, R.id.tv_account).startsWith("￥ "));
        slowClick(m.findViewById(R.id.bt_buy));
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("确定购买", ((TextView) confirm.findViewById(R.id.tv_tilte_papa)).getText().toString());
        confirm.findViewById(R.id.bt_login_determine).performClick();
        // A successful balance purchase finishes the screen with RESULT_OK.
        TestServer.waitFor(m::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());

        // Feeding RESULT_OK back to the plans screen is what makes it reload and show the
        // membership as opened.
        shadowOf(as).receiveResult(buy.intent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> text(as, R.id.tv_time_name).equals("您已开通会员"));
        Intent records = click(as, R.id.tv_right);
        RecordActivity r = Robolectric.buildActivity(RecordActivity.class, records).setup().get();
        TestServer.waitFor(() -> shows(r, "月度会员"));
        // LocalDate.plusMonths clamps to the month's last day, so the 31st followed by a 30-day
        // month gives the 30th. The "-" prefix matches the end of a "begin-end" range.
        String end = java.time.LocalDate.now().plusMonths(1).toString(); // begin-end: a month from today
        assertTrue(texts(r.getWindow().getDecorView()), shows(r, "-" + end));

        MeAccountActivity after = openFromMe(R.id.tv_me_account, MeAccountActivity.class);
        TestServer.waitFor(() -> text(after, R.id.tv_money).length() > 0);
        // The balance must drop by exactly the 30.0 price. The 0.001 tolerance absorbs double
        // parsing.
        assertEquals(balance - 30, Double.parseDouble(text(after, R.id.tv_money)), 0.001);
    }

    @Test
    public void myCoursesAndLivesListWhatTheUserOwnsAndOpenTheCoursePage() {
        // User 1 owns the live course, so this test logs in as that user and not user 16.
        login(1, "小明");
        MeCourseActivity lives = openFromMe(R.id.tv_me_live, MeCourseActivity.class);
        TestServer.waitFor(() -> shows(lives, "会计基础直播"));
        assertEquals("我的直播", text(lives, R.id.tv_title));
        Intent open = click(lives, row(lives.getWindow().getDecorView(), 0));
        assertEquals(CourseDetailsActivity.class.getName(), open.getComponent().getClassName());
        // key_free travels as a String and key_zhibo as an int. The live row sets key_zhibo to 1.
        assertEquals("3", open.getStringExtra("key_free"));
        assertEquals(1, open.getIntExtra("key_zhibo", 0));

        // A "mecourse" value that is neither 1 nor 2 makes the screen finish at once with a toast.
        MeCourseActivity wrong = Robolectric.buildActivity(MeCourseActivity.class,
                new Intent(app, MeCourseActivity.class).putExtra("mecourse", 0)).setup().get();
        assertTrue(wrong.isFinishing());
        assertEquals("请重新进入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseCardActivatesOnceAndTheCourseJoinsMyCourses() {
        login(16, "小王");
        MyCourseCardActivity a = openFromMe(R.id.tv_me_course_card, MyCourseCardActivity.class);
        // An empty card or password is rejected locally, so the toast is already set when click
        // returns and needs no waiting.
        click(a, R.id.bt_course_card);
        assertEquals("课程卡或密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_course_card)).setText("CARD016");
        ((EditText) a.findViewById(R.id.et_pwd_course)).setText("0000");
        // A wrong password, a right one and a reuse of the same card each give a server-decided
        // toast, so each is awaited in turn.
        click(a, R.id.bt_course_card);
        waitToast("卡号或密码错误");
        ((EditText) a.findViewById(R.id.et_pwd_course)).setText("1616");
        click(a, R.id.bt_course_card);
        waitToast("激活成功");
        click(a, R.id.bt_course_card);
        waitToast("该卡已被使用");

        // The activated card's course must then appear among my courses.
        MeCourseActivity courses = openFromMe(R.id.tv_me_course, MeCourseActivity.class);
        TestServer.waitFor(() -> shows(courses, "英语入门"));
    }

    @Test
    public void myClassesApplyForACertificateOnceAndOpenTheClass() {
        login(16, "小王");
        MeClassActivity a = openFromMe(R.id.tv_me_class, MeClassActivity.class);
        TestServer.waitFor(() -> shows(a, "会计实训班"));
        View row = row(a.getWindow().getDecorView(), 0);
        // The first application succeeds on the server.
        click(a, row.findViewById(R.id.tv_apply));
        waitToast("申请成功");
        MeClassActivity again = openFromMe(R.id.tv_me_class, MeClassActivity.class);
        TestServer.waitFor(() -> shows(again, "会计实训班"));
        View row2 = row(again.getWindow().getDecorView(), 0);
        // On a fresh load the same class's button gives a local "under review" toast, so nothing
        // needs waiting.
        click(again, row2.findViewById(R.id.tv_apply));
        assertEquals("证书审核中", ShadowToast.getTextOfLatestToast());
        // Clicking the row itself, not its button, opens the class with classId 5.
        Intent open = click(again, row2);
        assertEquals(ClassDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("classId", 0));

        login(3, "小红"); // granted the class's certificate in the data file
        MeClassActivity granted = openFromMe(R.id.tv_me_class, MeClassActivity.class);
        TestServer.waitFor(() -> shows(granted, "查看证书"));
        // For a user granted the certificate, the same button opens MyCredentialActivity, and that
        // Intent is reused to build the screen.
        Intent cert = click(granted, row(granted.getWindow().getDecorView(), 0).findViewById(R.id.tv_apply));
        MyCredentialActivity mine = Robolectric.buildActivity(MyCredentialActivity.class, cert).setup().get();
        TestServer.waitFor(() -> shows(mine, "会计实训结业证书"));
        // backing out before the list comes does not crash the app
        assertEquals(null, TestServer.crashIn(() -> {
            Robolectric.buildActivity(MyCredentialActivity.class, cert).setup().pause().stop().destroy();
            TestServer.quiet();
        }));
    }

    @Test
    public void myCouponsCountByStatusAndAUsableOneLeadsToTheCourses() {
        login(16, "小王");
        MeCouponsActivity a = openFromMe(R.id.tv_me_coupons, MeCouponsActivity.class);
        // Polls until the usable count is filled and nonzero, because "0" could also be the value
        // shown before loading.
        TestServer.waitFor(() -> text(a, R.id.can_use_two).length() > 0 && !text(a, R.id.can_use_two).equals("0"));
        assertEquals("1", text(a, R.id.record_two));
        assertEquals("0", text(a, R.id.overdue_two));
        Fragment canUse = a.getSupportFragmentManager().getFragments().get(0);
        // The usable tab must list exactly as many rows as the count above it.
        TestServer.waitFor(() -> rows(canUse.getView()) == Integer.parseInt(text(a, R.id.can_use_two)));
        // Using a coupon goes back to MainActivity with useRecord true.
        Intent use = click(a, row(canUse.getView(), 0).findViewById(R.id.ll));
        assertEquals(MainActivity.class.getName(), use.getComponent().getClassName());
        assertTrue(use.getBooleanExtra("useRecord", false));
        // The record tab's fragment is added only when the tab is opened, so this waits for a
        // second fragment that lists the one record counted above.
        click(a, R.id.rl_coupons_record);
        TestServer.waitFor(() -> a.getSupportFragmentManager().getFragments().size() == 2
                && rows(a.getSupportFragmentManager().getFragments().get(1).getView()) == 1);
    }

    @Test
    public void myExamsListOwnedPapersAndOpenTheirDetails() {
        login(16, "小王");
        MeTestActivity a = openFromMe(R.id.tv_me_test, MeTestActivity.class);
        TestServer.waitFor(() -> shows(a, "英语词汇测试"));
        Intent open = click(a, row(a.getWindow().getDecorView(), 0));
        assertEquals(TestDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The paper is identified by the int extra memberPaperId.
        assertEquals(1, open.getIntExtra("memberPaperId", 0));
    }

    @Test
    public void examHistoryListsRecordsAndOpensTheReport() {
        login(16, "小王");
        MeTestRecordActivity a = openFromMe(R.id.tv_me_test_record, MeTestRecordActivity.class);
        TestServer.waitFor(() -> shows(a, "英语词汇测试"));
        assertTrue(shows(a, "2024-05-06"));
        // Only the row's jump button opens the report. paperId is passed as a String.
        Intent open = click(a, row(a.getWindow().getDecorView(), 0).findViewById(R.id.btn_jump));
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("161", open.getStringExtra("paperId"));
    }

    @Test
    public void wrongQuestionBookOpensQuestionsAndDeletesAGroup() {
        login(16, "小王");
        TestErrorTopicActivity a = openFromMe(R.id.tv_me_error_topic, TestErrorTopicActivity.class);
        Spinner subjects = a.findViewById(R.id.spinner);
        // The spinner's adapter and a one-question group appear after loading. A knowledge point
        // with no wrong questions must not appear as a "0 questions" group.
        TestServer.waitFor(() -> subjects.getAdapter() != null && shows(a, "共1题"));
        assertFalse("a point without wrong questions is no group", shows(a, "共0题"));
        int before = subjects.getAdapter().getCount();
        ListView groups = a.findViewById(R.id.lv_me_error_topic);
        View group = groups.getChildAt(0);
        // Both buttons open the questions. "view all" passes the question ids in qstId, and the
        // practice button sends type "Error".
        Intent all = click(a, group.findViewById(R.id.test_all_error_topic));
        assertEquals(QuestionInfoActivity.class.getName(), all.getComponent().getClassName());
        assertTrue(all.getStringExtra("qstId").length() > 0);
        assertEquals("Error", click(a, group.findViewById(R.id.test_all_error_order)).getStringExtra("type"));

        // Delete buttons are reachable only in edit mode, so the editor icon is clicked first.
        click(a, R.id.iv_me_error_editor);
        click(a, groups.getChildAt(0).findViewById(R.id.iv_guanbi));
        waitToast("删除成功");
        // The test expects removing the group to drop one entry from the subject spinner.
        TestServer.waitFor(() -> subjects.getAdapter().getCount() == before - 1);
    }

    @Test
    public void favouritesOpenTheCourseAndTheQuestionAndUnfavouriteAPaper() {
        login(16, "小王");
        MyCollectionActivity a = openFromMe(R.id.tv_me_collection, MyCollectionActivity.class);
        TestServer.waitFor(() -> shows(a, "商务英语"));
        // The course tab is shown first. Its row opens the course with key_free "2".
        Intent open = click(a, row(a.getWindow().getDecorView(), 0).findViewById(R.id.ll_course));
        assertEquals(CourseDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("key_free"));

        // The right button opens a popup menu. Its paper and question entries switch the list
        // shown.
        click(a, R.id.tv_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_examination_menu).performClick();
        TestServer.waitFor(() -> shows(a, "会计基础模拟卷"));
        click(a, row(a.getWindow().getDecorView(), 0).findViewById(R.id.tv_cancel_collection));
        waitToast("取消收藏成功");
        // After the only favourite paper is removed, the empty-list text replaces it.
        TestServer.waitFor(() -> shows(a, "暂时没有试卷哦~~"));

        click(a, R.id.tv_right);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.id_questions_menu).performClick();
        TestServer.waitFor(() -> shows(a, "资产 = 负债 + ？"));
        Intent question = click(a, row(a.getWindow().getDecorView(), 0).findViewById(R.id.rl_test_favorites));
        assertEquals(QuestionInfoActivity.class.getName(), question.getComponent().getClassName());
        // The favourite question opens QuestionInfoActivity with its id as the String "4".
        assertEquals("4", question.getStringExtra("qstId"));
    }

    @Test
    public void systemMessagesDeleteOneAfterConfirming() {
        login(16, "小王");
        MeMessageActivity a = openFromMe(R.id.tv_me_message, MeMessageActivity.class);
        TestServer.waitFor(() -> rows(a.getWindow().getDecorView()) > 0);
        int before = rows(a.getWindow().getDecorView());
        // Deleting a message needs a long press, then the popup's confirm button.
        row(a.getWindow().getDecorView(), 0).performLongClick();
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("删除消息", ((TextView) confirm.findViewById(R.id.tv_tilte_papa)).getText().toString());
        confirm.findViewById(R.id.bt_login_determine).performClick();
        TestServer.waitFor(() -> rows(a.getWindow().getDecorView()) == before - 1);
        // A new screen reloads from the server, which proves the delete was stored and not only
        // removed from the adapter.
        MeMessageActivity again = openFromMe(R.id.tv_me_message, MeMessageActivity.class);
        TestServer.waitFor(() -> rows(again.getWindow().getDecorView()) == before - 1);
    }

    @Test
    public void myOrdersRepayAnUnpaidCourseOrderOrCancelIt() {
        login(16, "小王");
        assertEquals(MyOrderActivity.class.getName(), click(meTab(), R.id.tv_me_order).getComponent().getClassName());
        java.util.List<String> unpaid = unpaidOrders();
        // Finds the course order's position in the unpaid tab. The fresh screen below is expected
        // to list it at the same position.
        int position = unpaid.indexOf("NO20240506162");
        assertTrue(position >= 0);
        MyOrderActivity o = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) o.findViewById(R.id.order_viewpage)).setCurrentItem(2, false);
        View page = o.getSupportFragmentManager().getFragments().get(2).getView();
        // Waiting for the full count makes sure the target row is loaded before it is clicked.
        TestServer.waitFor(() -> rows(page) == unpaid.size());
        shadowOf(app).clearNextStartedActivities();
        row(page, position).findViewById(R.id.bt_order_pay).performClick();
        // Pay starts CourseBuyActivity only after a server reply, so the queue is polled instead
        // of read once.
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CourseBuyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        row(page, position).findViewById(R.id.bt_order_cancel).performClick();
        // Cancel removes the row in place. A fresh load must then no longer list the order.
        TestServer.waitFor(() -> rows(page) == unpaid.size() - 1);
        assertFalse(unpaidOrders().contains("NO20240506162"));
    }

    @Test
    public void distributionShowsTheRewardRulesAndWaitsForThePoster() {
        login(16, "小王");
        DistributionActivity a = openFromMe(R.id.tv_me_distribution, DistributionActivity.class);
        TestServer.waitFor(() -> text(a, R.id.tv_guide).contains("每邀请一个好友成功注册奖励8元"));
        assertTrue(text(a, R.id.tv_guide).contains("购买一个班级，奖励消费金额的15%"));
        // Sharing before the poster image has loaded only shows a loading toast.
        click(a, R.id.iv_share);
        assertEquals("图片加载中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackChecksTextAndContactThenSends() {
        login(16, "小王");
        FeedbackActivity a = openFromMe(R.id.tv_me_feedback, FeedbackActivity.class);
        // Empty feedback and a malformed contact are rejected locally, so their toasts are set
        // when click returns.
        click(a, R.id.bt_comments);
        assertEquals("请您先输入反馈信息！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        ((EditText) a.findViewById(R.id.et_phone)).setText("abc");
        click(a, R.id.bt_comments);
        assertEquals("您输入的联系方式有误，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_phone)).setText("myarea@example.com");
        // An e-mail address is accepted as contact, and the success toast comes after the server
        // reply.
        click(a, R.id.bt_comments);
        waitToast("提交成功，感谢您的反馈");
    }

    @Test
    public void settingsClearTheCacheAndStoreWifiOnly() throws Exception {
        // Settings open without a login, using the row on the logged-out tab.
        SystemSetActivity a = openFromMe(R.id.tv_me_set, SystemSetActivity.class);
        File junk = new File(a.getCacheDir(), "junk.bin");
        // A 4096-byte file in the cache directory makes the cache non-empty, so the clearing can
        // be seen to delete it.
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        click(a, R.id.rl_remove);
        View confirm = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("清空缓存", ((TextView) confirm.findViewById(R.id.tv_tilte_papa)).getText().toString());
        confirm.findViewById(R.id.bt_login_determine).performClick();
        // Clearing is confirmed in a popup, then runs at once: the toast and the "0.0M" size are
        // checked without waiting.
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0M", text(a, R.id.tv_digital));
        assertFalse(junk.exists());

        // The stored flag is read before the click, so the check holds from either starting value:
        // one click must invert it.
        boolean wifi = SPCacheUtils.getBoolean(app, "wifi");
        click(a, R.id.bt_wifi);
        assertEquals(!wifi, SPCacheUtils.getBoolean(app, "wifi"));
        assertEquals(AboutActivity.class.getName(), click(a, R.id.rl_about).getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheSiteProfileAndVersion() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        TestServer.waitFor(() -> text(a, R.id.about_name).length() > 0);
        assertEquals("示例教育", text(a, R.id.about_name));
        assertEquals("示例教育 版权所有", text(a, R.id.tv_about_name));
        assertTrue(text(a, R.id.tv_about_copyright).startsWith("ICP"));
        assertEquals("v 1.0.7", text(a, R.id.tv_version));
    }

    @Test
    public void downloadsListSwitchesBetweenEditAndDone() {
        // The downloads screen needs no login, and its title is Constants.TOPMARK.
        DownloadActivity a = openFromMe(R.id.tv_me_download, DownloadActivity.class);
        assertEquals(Constants.TOPMARK, text(a, R.id.tv_title));
        assertEquals("编辑", text(a, R.id.tv_right));
        // Each press of the right button toggles its label between "编辑" and "完成".
        click(a, R.id.tv_right);
        assertEquals("完成", text(a, R.id.tv_right));
        click(a, R.id.tv_right);
        assertEquals("编辑", text(a, R.id.tv_right));
    }
}

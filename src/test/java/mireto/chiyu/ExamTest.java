/*
 * Robolectric tests that drive the exam screens the way a user would, from the launcher through
 * exam home, paper lists, paper details, answering, reports and practice. Each test calls
 * TestServer.start(), stores a login with login(id), starts activities with start() and follows
 * the intents they launch. It polls with TestServer.waitFor until asynchronous results reach the
 * views. The helpers build the navigation path: home walks the launch chain, examHome picks a
 * subject and shownList waits for a fragment's list. Other helpers inspect views by walking the
 * hierarchy (texts, findText, findRecycler). Started activities stay alive, so the EventBus, the
 * preferences written by login, and the shadows' started-activity queue, latest toast and latest
 * dialog are shared state, and each test reads them right after its own clicks.
 */
package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.loginadvertising.GuideActivity;
import mireto.chiyu.activity.loginadvertising.SplashActivity;
import mireto.chiyu.activity.yingxiao.count_down_test.CountdownActivity;
import mireto.chiyu.test.activity.answer.AnswerActivity;
import mireto.chiyu.test.activity.passthrough.PassThroughActivity;
import mireto.chiyu.test.activity.practise.PractiseActivity;
import mireto.chiyu.test.activity.practise_order.PractiseOrderActivity;
import mireto.chiyu.test.activity.questioninfo.QuestionInfoActivity;
import mireto.chiyu.test.activity.result.ResultActivity;
import mireto.chiyu.test.activity.testdetails.TestDetailsActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

/** The exam jobs: exam home, lists, paper details, answering, results, practice. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /** Screens of earlier tests are never destroyed here, so they would stay registered on the shared EventBus. */
    @org.junit.Before
    public void freshEventBus() throws Exception {
        // Setting the static default instance to null makes the next EventBus.getDefault() build a
        // new bus, so subscribers registered by activities of earlier tests get none of this
        // test's events.
        java.lang.reflect.Field f = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // The field is private static, so access has to be opened before it can be written.
        f.setAccessible(true);
        // The receiver argument is null because the field is static.
        f.set(null, null);
    }

    /** Stores what LoginPageActivity stores after a successful login. */
    private static void login(int id) {
        // Both the static Constants.ID and the preferences are written, because the method mirrors
        // a successful login.
        Constants.ID = id;
        SPCacheUtils.putInt(RuntimeEnvironment.getApplication(), "user_id", id);
        // The user name is "u" followed by the id, so login(5) stores "u5", the userName that
        // timedPaperEnrolThenCountdown expects in the countdown intent.
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "user_name", "u" + id);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and work queued in onCreate has begun. The instance is never destroyed afterwards.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent on the application context, with no extras until the caller adds
        // them.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Used after clicks whose navigation happens only once a response arrives, where next() alone
     * would still read null.
     */
    private static Intent awaitNext() {
        // A one-element array lets the lambda write its result out, since a lambda may only
        // capture effectively final locals.
        Intent[] got = new Intent[1];
        // The assignment inside the condition both stores the intent and tests it, so the intent
        // taken from the queue is the one returned.
        TestServer.waitFor(() -> (got[0] = next()) != null);
        return got[0];
    }

    private static Intent next() {
        // getNextStartedActivity removes the intent it returns from the queue and gives null when
        // the queue is empty. Each launch can therefore be read once, and a read right after a
        // synchronous click sees that click's launch when nothing older is still queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** From the launcher to MainActivity, as the program starts. */
    private static MainActivity home() throws Exception {
        // Starts at the splash screen and follows each launched intent until the current activity
        // is the MainActivity.
        Activity current = start(SplashActivity.class, intent(SplashActivity.class));
        while (!(current instanceof MainActivity)) {
            Intent n = null;
            // Each round advances the main looper clock by 250 ms and sleeps 20 ms of real time
            // for background work. With at most 40 rounds, a screen gets 10 seconds of looper time
            // and about 0.8 seconds of real time to launch its successor.
            for (int i = 0; i < 40 && n == null; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(20);
                n = next();
            }
            // A GuideActivity that has launched nothing is moved on by its start button. The loop
            // then repeats without changing current, to collect the intent that the tap started.
            if (n == null && current instanceof GuideActivity) {
                current.findViewById(R.id.btn_start_main).performClick();
                continue;
            }
            // Any other screen that launches nothing in the 40 rounds fails the test, and the
            // message names the screen.
            assertNotNull(current.getClass().getSimpleName() + " started nothing", n);
            // The class named by the intent's component is loaded by name and started with that
            // same intent, so its extras reach the new screen.
            current = start(Class.forName(n.getComponent().getClassName()).asSubclass(Activity.class), n);
        }
        return (MainActivity) current;
    }

    /** The visible texts under a view (attached or not). */
    private static List<String> texts(View view) {
        // Depth-first, in child order. A view that is not VISIBLE (INVISIBLE or GONE) is skipped
        // with its whole subtree, and empty TextViews add nothing. Only each view's own visibility
        // is checked, not attachment, so adapter rows built with getView(position, null, parent)
        // can be read too. Example: a visible row holding a visible "A" and a gone "B" gives
        // ["A"]. Buttons and EditTexts are TextViews, so their texts are included.
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Reads the current text of a view that must be a TextView; any other view type makes the cast
     * throw.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // The click uses a freshly built row rather than the one on screen, and passes the
        // position as the item id too, so a listener reading the id sees the position. When
        // indexOf misses a name, the -1 it returns is passed on as the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Home, the "more" popup's exam entry, and a subject picked in the picker that appears. */
    private static MainActivity examHome(String subject) throws Exception {
        // The stored subject is emptied first, so the "subjectid" read after the pick cannot be
        // one left by an earlier test.
        SPCacheUtils.putString(RuntimeEnvironment.getApplication(), "subjectid", "");
        MainActivity main = home();
        // Rl_main_menu opens the "more" popup. The idle that follows runs the queued main-thread
        // work so the popup exists before getLatestPopupWindow reads it.
        main.findViewById(R.id.Rl_main_menu).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ll_popup_test).performClick();
        AdapterView<?>[] found = new AdapterView<?>[1];
        // Dialogs shown by earlier tests stay in ShadowDialog's list, so only a dialog that is
        // showing and holds gv_test_dialog counts. A pass that finds none keeps the earlier
        // result.
        TestServer.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                found[0] = d.isShowing() && d.findViewById(R.id.gv_test_dialog) != null ? d.findViewById(R.id.gv_test_dialog) : found[0];
            }
            return found[0] != null;
        });
        AdapterView<?> grid = found[0];
        // Each cell's label is its first visible text. Collecting all labels lets a subject be
        // chosen by name, whatever its place in the grid.
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            subjects.add(texts(grid.getAdapter().getView(i, null, grid)).get(0));
        }
        clickItem(grid, subjects.indexOf(subject));
        return main;
    }

    /** The exam home of the subject, an entry of it tapped, and the RecyclerView rv_content of the fragment then shown in
     *  the main container, once its first row is on screen. */
    private static RecyclerView shownList(String subject, int entry) throws Exception {
        // Opens the subject's exam home and taps the given entry view, which replaces the fragment
        // in fl_main_content.
        MainActivity main = examHome(subject);
        main.findViewById(entry).performClick();
        RecyclerView[] rv = new RecyclerView[1];
        TestServer.waitFor(() -> {
            // The lookup stays null until the fragment transaction has run and the fragment's view
            // exists, so every part is null-checked on each poll.
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_content);
            rv[0] = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_content);
            // An adapter with at least one item means the list data has arrived. Rows on screen
            // are waited for separately below, because layout can lag behind the data.
            return rv[0] != null && rv[0].getAdapter() != null && rv[0].getAdapter().getItemCount() > 0;
        });
        // This second wait uses the 2000 timeout argument for the RecyclerView to lay out its
        // first row. The assertion then requires that row to be shown and to have a visible rect
        // in the window, not merely to exist.
        TestServer.waitFor(() -> rv[0].getChildCount() > 0, 2000);
        assertTrue("no row on screen", rv[0].getChildCount() > 0 && rv[0].getChildAt(0).isShown()
                && rv[0].getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect()));
        return rv[0];
    }

    // the "more" popup opens the exam home; the subject picker stores the choice and the lists follow it.
    @Test
    public void examHomePicksSubjectAndOpensPaper() throws Exception {
        // Every test starts the server before it logs in or opens a screen, since the screens load
        // their data in onCreate.
        TestServer.start();
        login(1);
        MainActivity main = examHome("会计");
        // Picking "会计" stores "5" under subjectid, the value the hot list and the other lists are
        // filtered by.
        assertEquals("5", SPCacheUtils.getString(main, "subjectid"));
        ListView hot = main.findViewById(R.id.lv_test_hot);
        // The hot list is filled asynchronously after the pick, so the wait is for exactly the one
        // paper of that subject.
        TestServer.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 1);
        assertTrue(texts(hot.getAdapter().getView(0, null, hot)).contains("试卷----会计基础模拟卷"));
        clickItem(hot, 0);
        // The row click launches synchronously, so next() is read without waiting.
        Intent n = next();
        assertEquals(TestDetailsActivity.class.getName(), n.getComponent().getClassName());
        // Details screens receive the paper under the key memberPaperId; the answer screen,
        // further on, uses paperId.
        assertEquals(2, n.getIntExtra("memberPaperId", 0));
        // the paid paper is not bought: only buying is offered, no way into its questions
        TestDetailsActivity d = start(TestDetailsActivity.class, n);
        TestServer.waitFor(() -> text(d, R.id.test_title_content).length() > 0);
        assertEquals("立即购买", text(d, R.id.bt_test_buy));
        // isShown is false when either button or one of its parents is hidden, so neither way into
        // the questions is reachable.
        assertTrue(!d.findViewById(R.id.bt_test_random).isShown() && !d.findViewById(R.id.bt_test_last).isShown());
    }

    // an entry button lists the chosen subject's papers of that kind; a tap opens the paper.
    @Test
    public void paperListByTypeOpensDetails() throws Exception {
        TestServer.start();
        login(1);
        // iv_topic_libray is the question-bank entry of the exam home.
        RecyclerView rv = shownList("英语", R.id.iv_topic_libray);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).toString(), texts(rv).contains("练习题库--英语练习题库"));
        rv.getChildAt(0).performClick();
        // The row tap opens the details of paper 3, the same paper that randomPractise(3) and the
        // sequential practice tests load.
        assertEquals(3, next().getIntExtra("memberPaperId", 0));
    }

    // "全部资讯" lists the exam articles of the subject; a tap opens the article.
    @Test
    public void examNewsListOpensArticle() throws Exception {
        TestServer.start();
        login(1);
        RecyclerView rv = shownList("会计", R.id.ll_all_test);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).toString(), texts(rv).contains("会计考试报名通知"));
        rv.getChildAt(0).performClick();
        Intent n = next();
        // News rows open InfoDetailActivity with the article id under "id", not under
        // memberPaperId.
        assertEquals(mireto.chiyu.activity.infodetail.InfoDetailActivity.class.getName(), n.getComponent().getClassName());
        assertEquals(2, n.getIntExtra("id", 0));
    }

    private static TestDetailsActivity details(int paperId) {
        TestDetailsActivity a = start(TestDetailsActivity.class, intent(TestDetailsActivity.class).putExtra("memberPaperId", paperId));
        // A non-empty title is the sign that the details response has been bound to the screen.
        TestServer.waitFor(() -> text(a, R.id.test_title_content).length() > 0);
        return a;
    }

    // a free paper shows its details, its favourite is stored, and the main button opens the paper.
    @Test
    public void paperDetailsFavouriteAndStart() {
        TestServer.start();
        login(2);
        TestDetailsActivity a = details(1);
        // Paper 1 is free and has three questions, which is why its main button offers the exam
        // directly.
        assertEquals("英语词汇测试", text(a, R.id.test_title_content));
        assertEquals("3题", text(a, R.id.tv_examination_timushu));
        assertEquals("免费", text(a, R.id.tv_test_price));
        // The first tap stores the favourite, and the success toast is its confirmation.
        a.findViewById(R.id.iv_collection).performClick();
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second screen is opened after the store, so its favourite state is read from the
        // server after the change.
        TestDetailsActivity again = details(1);
        // Tapping the first screen's icon again toggles the stored favourite off, which the cancel
        // toast confirms.
        a.findViewById(R.id.iv_collection).performClick();
        TestServer.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Button buy = again.findViewById(R.id.bt_test_buy);
        // For a free paper the main button reads 开始考试 and launches the answer screen at once, with
        // the paper under paperId.
        assertEquals("开始考试", buy.getText().toString());
        buy.performClick();
        Intent n = next();
        assertEquals(AnswerActivity.class.getName(), n.getComponent().getClassName());
        assertEquals(1, n.getIntExtra("paperId", 0));
    }

    /** The page fragment of the answer pager at a position, made current. */
    private static Fragment page(ViewPager vp, int position) {
        // setCurrentItem alone does not build the page; the idle runs the pager's pending work so
        // the page's fragment and view exist before they are read.
        vp.setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // instantiateItem is used to get the page's fragment object; the cast holds only for
        // adapters that hold Fragments.
        return (Fragment) vp.getAdapter().instantiateItem(vp, position);
    }

    private static void pick(ViewPager vp, int position, int... options) {
        // A page's options are the children of ll_options. The indexes are clicked in the order
        // given, so several indexes select several options on a multiple-choice page.
        ViewGroup opts = page(vp, position).getView().findViewById(R.id.ll_options);
        for (int o : options) {
            opts.getChildAt(o).performClick();
        }
    }

    // answers given, handed in; the report's score is computed from them against the stored answers.
    @Test
    public void answerPaperSubmitAndSeeScore() {
        TestServer.start();
        login(3);
        AnswerActivity a = start(AnswerActivity.class, intent(AnswerActivity.class).putExtra("paperId", 1));
        ViewPager vp = a.findViewById(R.id.vp_content);
        // The pager adapter is set only once the paper has loaded, so every page access waits for
        // it.
        TestServer.waitFor(() -> vp.getAdapter() != null);
        // pages: title, single (A right), title, multiple (AC right), title, judge (B right), card
        assertEquals(7, vp.getAdapter().getCount());
        // a 考试 paper shows neither the answer nor its analysis, before or after answering
        View single = page(vp, 1).getView();
        // Checked before any pick. The same view is checked after the pick below, because the view
        // object stays the same while the page is kept.
        assertTrue(!single.findViewById(R.id.tv_correct_answer).isShown() && !single.findViewById(R.id.tv_parsing).isShown());
        pick(vp, 1, 0);
        assertTrue(!single.findViewById(R.id.tv_your_answer).isShown());
        pick(vp, 3, 0);
        pick(vp, 5, 1);
        // The last page is the answer card, and the submit button is used from there.
        page(vp, 6);
        TextView submit = a.findViewById(R.id.tv_sheet_submit);
        submit.performClick();
        // Submitting waits for the server before the report is launched, so the intent is polled
        // for.
        Intent n = awaitNext();
        assertEquals(ResultActivity.class.getName(), n.getComponent().getClassName());
        ResultActivity r = start(ResultActivity.class, n);
        RecyclerView rv = r.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> rv.findViewById(R.id.tv_score) != null);
        // The report's first row carries the score. With two of the three questions right, 4.0 is
        // expected.
        assertEquals("得分数：4.0", ((TextView) rv.findViewById(R.id.tv_score)).getText().toString());
        // two of three right: the ring shows 66%
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888));
        // Drawing the ring onto a bitmap canvas records its drawn texts in the canvas shadow.
        // Event 0 is the first text drawn.
        rv.findViewById(R.id.progress_round).draw(canvas);
        // Two right of three is 2/3 = 0.666…, and the ring shows 66%, so the percentage is cut
        // off, not rounded to 67.
        assertEquals("66%", shadowOf(canvas).getDrawnTextEvent(0).text);
        // "only wrong ones" keeps just the multiple-choice question answered A instead of AC
        r.findViewById(R.id.tv_check_error).performClick();
        List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(1, shown.size());
        // getIsAsr returns the right answer, AC, while the pick was A only, which is why the
        // question counts as wrong.
        assertEquals("AC", ((mireto.chiyu.test.entity.bean.QuestionBean) shown.get(0)).getIsAsr());
    }

    /** The cell with the given number in a section row of the answer card, laid out. */
    private static TextView cardCell(ListView lv, int section, String number) {
        // A card row is built from the adapter and not attached. Measuring it at an exact 1080
        // width and at most 600 high, then laying it out, gives its cells their sizes before they
        // are read and clicked.
        View row = lv.getAdapter().getView(section, null, lv);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        // findText returns the first TextView, depth-first, whose whole text equals the number, so
        // "1" is found only inside the row built here.
        return (TextView) findText(row, number);
    }

    // the answer card has a row per section, fills the answered question's cell, and a tap opens that question.
    @Test
    public void answerCardMarksAndJumps() {
        TestServer.start();
        login(2);
        AnswerActivity a = start(AnswerActivity.class, intent(AnswerActivity.class).putExtra("paperId", 1));
        ViewPager vp = a.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> vp.getAdapter() != null);
        pick(vp, 1, 0);
        ListView lv = page(vp, 6).getView().findViewById(R.id.lv_end_pager);
        assertEquals(3, lv.getAdapter().getCount());
        // An answered cell is drawn with white text. Only the single choice in section 0 was
        // answered, so section 1's cell "1" has another colour.
        int white = a.getResources().getColor(R.color.White);
        assertEquals(white, cardCell(lv, 0, "1").getCurrentTextColor());
        assertTrue(white != cardCell(lv, 1, "1").getCurrentTextColor());
        cardCell(lv, 2, "1").performClick();
        // Each section is a title page followed by its question, so section s's first question is
        // page 2s+1. Section 2 therefore jumps to page 5.
        assertEquals(5, vp.getCurrentItem());
    }

    // a paper of a single-choice, a comprehensive, a short-answer and a fill-in question, under its type's rules,
    // answered page by page; each answer is stored under its own question and the score comes from them.
    @Test
    public void comprehensiveShortAnswerAndFillInPaper() {
        TestServer.start();
        login(4);
        AnswerActivity a = start(AnswerActivity.class, intent(AnswerActivity.class).putExtra("paperId", 6));
        ViewPager vp = a.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> vp.getAdapter() != null);
        // pages: title, single choice, title, comprehensive (two sub-questions), title, short answer, title, fill-in (two blanks), card
        assertEquals(9, vp.getAdapter().getCount());
        // tv_pause_start is hidden for this paper's type, per the rules of the type.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_pause_start).getVisibility());
        pick(vp, 1, 0);
        View comp = page(vp, 3).getView();
        // The page is laid out at full screen size so that its sub-question RecyclerView creates
        // its rows and getChildAt can reach them.
        comp.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        comp.layout(0, 0, 1080, 1920);
        RecyclerView subs = comp.findViewById(R.id.rv_content);
        assertEquals(2, subs.getAdapter().getItemCount());
        // Answers stay hidden on the sub-questions too, before any option is tapped.
        assertTrue(!subs.getChildAt(0).findViewById(R.id.tv_correct_answer).isShown());
        ((ViewGroup) ((ViewGroup) subs.getChildAt(0).findViewById(R.id.ll_options)).getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) ((ViewGroup) subs.getChildAt(1).findViewById(R.id.ll_options)).getChildAt(0)).getChildAt(1).performClick();
        ((TextView) ((ViewGroup) page(vp, 5).getView().findViewById(R.id.ll_options)).getChildAt(0)).setText("Hello");
        // tv_collection is GONE on this paper, checked while the short-answer page is current.
        assertEquals(View.GONE, a.findViewById(R.id.tv_collection).getVisibility());
        ViewGroup blanks = page(vp, 7).getView().findViewById(R.id.ll_options);
        // One input row per blank, two for this fill-in question.
        assertEquals(2, blanks.getChildCount());
        ((mireto.chiyu.test.adapter.GapFillingAdapter.ViewHolder) blanks.getChildAt(0).getTag()).et_opt_content.setText("狗");
        ((mireto.chiyu.test.adapter.GapFillingAdapter.ViewHolder) blanks.getChildAt(1).getTag()).et_opt_content.setText("猫");
        ListView card = page(vp, 8).getView().findViewById(R.id.lv_end_pager);
        // The fill-in row of the card, section 3, marks its cell white once the blanks hold text.
        assertEquals(a.getResources().getColor(R.color.White), cardCell(card, 3, "1").getCurrentTextColor());
        // the comprehensive row has a cell per sub-question, and each opens the comprehensive question's page
        cardCell(card, 1, "2").performClick();
        // Cell "2" is the second sub-question, yet it opens page 3, the page of the whole
        // comprehensive question.
        assertEquals(3, vp.getCurrentItem());
        // Back to the card page, the one whose submit button hands the paper in.
        vp.setCurrentItem(8);
        a.findViewById(R.id.tv_sheet_submit).performClick();
        ResultActivity r = start(ResultActivity.class, awaitNext());
        RecyclerView rv = r.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> rv.findViewById(R.id.tv_score) != null);
        List<String> stored = new ArrayList<>();
        for (Object q : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            stored.add(((mireto.chiyu.test.entity.bean.QuestionBean) q).getUserAnswer());
        }
        // single choice, the comprehensive question and its two sub-questions, short answer, fill-in
        assertEquals("[A, , A, B, Hello, 狗,猫]", stored.toString());
        // the single choice (2), both sub-questions (2 + 2), the short answer (4, subjective) and both blanks (2) are right
        assertEquals("得分数：12.0", ((TextView) rv.findViewById(R.id.tv_score)).getText().toString());
        // The short answer's 4 is reported on its own, and it is also part of the total: 2 + 2 + 2
        // + 4 + 2 = 12.
        assertEquals("4.0", ((TextView) rv.findViewById(R.id.tv_subjective_score)).getText().toString());
    }

    // 考试套餐 lists the package; its page lists the papers it holds and offers a bargain, which is stored.
    @Test
    public void examPackageListsItsPapersAndBargains() throws Exception {
        TestServer.start();
        login(2);
        // iv_examination_package lists the 考试套餐 entries of the subject.
        RecyclerView rv = shownList("英语", R.id.iv_examination_package);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(texts(rv).toString(), texts(rv).contains("考试套餐--英语考试套餐"));
        rv.getChildAt(0).performClick();
        // The row tap opens the package in the same details screen that papers use.
        TestDetailsActivity a = start(TestDetailsActivity.class, next());
        TestServer.waitFor(() -> text(a, R.id.test_title_content).length() > 0);
        ListView papers = a.findViewById(R.id.lv_content_test);
        assertEquals(2, papers.getAdapter().getCount());
        // Row 1 is read, and it shows a paper's title together with its question count.
        assertTrue(texts(papers.getAdapter().getView(1, null, papers)).containsAll(java.util.Arrays.asList("英语综合测试", "共4道题目")));
        Button buy = a.findViewById(R.id.bt_test_buy);
        assertEquals("我要砍价", buy.getText().toString());
        // The floor price is shown together with the bargain button.
        assertEquals("5", text(a, R.id.tv_floor_price));
        buy.performClick();
        // The label changes to 查看砍价 only after the bargain is stored, so the wait covers the
        // server round trip.
        TestServer.waitFor(() -> "查看砍价".equals(buy.getText().toString()));
    }

    // a paper list's filter panel and sorts. 价格降序 puts the dearest paper first; a tag group holds one pick at a time:
    // 免费 lists the free papers, unmarked, and 可砍价 after it only the papers that have a bargain, marked 砍价; 试卷 of the
    // paper type 考试 only the papers of that type.
    @Test
    public void paperListFiltersAndSorts() throws Exception {
        TestServer.start();
        login(1);
        RecyclerView rv = shownList("英语", R.id.iv_examination_package);
        // Climbs the parents from the list to the DropDownMenu that holds the tabs and the filter
        // panel.
        View menu = rv;
        while (!(menu instanceof mireto.chiyu.view.DropDownMenu)) {
            menu = (View) menu.getParent();
        }
        // Tabs are found by their labels, so a tab's position does not matter.
        findText(menu, "筛选条件").performClick();
        // btn_clear drops every filter, which brings the list to all five papers of every kind.
        menu.findViewById(R.id.btn_clear).performClick(); // every kind of paper
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 5);
        findText(menu, "排序").performClick();
        // Position 2 of the sort list is 价格降序. Afterwards the dearest paper, the package, must
        // lead the list.
        clickItem(menu.findViewById(R.id.mLvSort), 2); // 价格降序
        TestServer.waitFor(() -> rv.getChildCount() > 0 && texts(rv.getChildAt(0)).contains("考试套餐--英语考试套餐"));
        findText(menu, "筛选条件").performClick();
        ViewGroup prices = menu.findViewById(R.id.tfl_teacher);
        // tfl_teacher holds the price tags, and child 0 is 免费.
        prices.getChildAt(0).performClick(); // 免费
        menu.findViewById(R.id.btn_determine).performClick();
        // Four free papers. Neither the package nor any 砍价 mark may remain.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 0);
        assertTrue(texts(rv).toString(), !texts(rv).contains("砍价") && !texts(rv).contains("考试套餐--英语考试套餐"));
        findText(menu, "筛选条件").performClick();
        // Child 2 is 可砍价. Picking it in the same group replaces 免费, so only the one bargain paper
        // is left.
        prices.getChildAt(2).performClick(); // 可砍价
        menu.findViewById(R.id.btn_determine).performClick();
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertTrue(texts(rv).toString(), texts(rv).containsAll(java.util.Arrays.asList("考试套餐--英语考试套餐", "砍价")));
        findText(menu, "筛选条件").performClick();
        // A second tap on the picked tag clears it, leaving the price group empty before the type
        // filters are set.
        prices.getChildAt(2).performClick(); // 可砍价 off
        ((ViewGroup) menu.findViewById(R.id.tfl_type)).getChildAt(0).performClick(); // 试卷
        ((ViewGroup) menu.findViewById(R.id.tfl_price)).getChildAt(0).performClick(); // 考试
        menu.findViewById(R.id.btn_determine).performClick();
        // With type 试卷 and paper type 考试, one paper matches.
        TestServer.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertTrue(texts(rv).toString(), texts(rv).contains("试卷--英语词汇测试"));
    }

    // a timed paper is enrolled for, then its main button opens the countdown before the start.
    @Test
    public void timedPaperEnrolThenCountdown() {
        TestServer.start();
        login(5);
        TestDetailsActivity a = details(5);
        Button buy = a.findViewById(R.id.bt_test_buy);
        // A timed paper not yet enrolled offers 立即报名.
        assertEquals("立即报名", buy.getText().toString());
        buy.performClick();
        // The label turns to 立即做题 only after the enrolment response.
        TestServer.waitFor(() -> "立即做题".equals(buy.getText().toString()));
        buy.performClick();
        Intent n = next();
        assertEquals(CountdownActivity.class.getName(), n.getComponent().getClassName());
        // The start time and the login name from login(5) are passed to the countdown as extras.
        assertEquals("2099-01-01 09:00:00", n.getStringExtra("time"));
        assertEquals("u5", n.getStringExtra("userName"));
        // A freshly opened details screen also shows the enrolled state, so it comes from the
        // server, not from the first screen.
        assertEquals("立即做题", ((Button) details(5).findViewById(R.id.bt_test_buy)).getText().toString());
    }

    // the countdown enables entry at the start time and opens the paper in timed mode.
    @Test
    public void countdownEnablesEntryAtStart() {
        TestServer.start();
        login(5);
        // The start time is three seconds ahead, formatted in the same pattern as the time extra
        // above.
        String soon = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault())
                .format(new java.util.Date(System.currentTimeMillis() + 3000));
        CountdownActivity c = start(CountdownActivity.class, intent(CountdownActivity.class).putExtra("time", soon)
                .putExtra("name", "日语定时考试").putExtra("id", 5).putExtra("number", 0));
        View enter = c.findViewById(R.id.bt_login);
        // Entry is disabled before the start time.
        assertTrue(!enter.isEnabled());
        // Four seconds of looper time is more than the three-second gap, so the countdown reaches
        // the start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(enter.isEnabled());
        enter.performClick();
        Intent n = next();
        assertEquals(AnswerActivity.class.getName(), n.getComponent().getClassName());
        // Entry opens the answer screen in "timed" mode with the paper id that was passed as "id".
        assertEquals("timed", n.getStringExtra("type"));
        assertEquals(5, n.getIntExtra("paperId", 0));
    }

    /** Random practice of a paper, opened as its 随机练习 button opens it, once its pages are built. */
    private static PractiseActivity randomPractise(int paperId) {
        // The extras are the ones the 随机练习 button passes: a question count of 30, the paper id and
        // the type "Practise".
        PractiseActivity a = start(PractiseActivity.class, intent(PractiseActivity.class)
                .putExtra("questionsNum", 30).putExtra("id", paperId).putExtra("type", "Practise"));
        TestServer.waitFor(() -> ((ViewPager) a.findViewById(R.id.vp_content)).getAdapter() != null);
        return a;
    }

    // random practice shows one page per question and an answer card; "退出" on the card just closes.
    @Test
    public void randomPractiseShowsQuestionsAndCard() {
        TestServer.start();
        login(1);
        PractiseActivity a = randomPractise(3);
        ViewPager vp = a.findViewById(R.id.vp_content);
        // Practice has no title pages: three question pages plus the card, and the counter shows
        // "/3".
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals("/3", text(a, R.id.tv_question_count));
        // Page 0 is the first question, not a title page as in an exam.
        pick(vp, 0, 0);
        page(vp, 3);
        // In practice the card's button reads 退出 and only closes the screen, with no report
        // launched.
        assertEquals("退出", text(a, R.id.tv_sheet_submit));
        a.findViewById(R.id.tv_sheet_submit).performClick();
        assertTrue(a.isFinishing());
    }

    // in practice, an answer typed or tapped in a 综合 question's sub-question, also after its list was
    // scrolled, stays with that sub-question and is sent for its id; each sub-row holds its own options once.
    @Test
    public void practiseComprehensiveAnswersStayWithTheirSubQuestions() {
        TestServer.start();
        login(4);
        PractiseActivity a = randomPractise(8);
        ViewPager vp = a.findViewById(R.id.vp_content);
        assertEquals(3, vp.getAdapter().getCount()); // two 综合 questions, in random order, and the card
        // The two 综合 questions come in random order, so each page is recognised by its number of
        // sub-questions.
        for (int p = 0; p < 2; p++) {
            RecyclerView subs = page(vp, p).getView().findViewById(R.id.rv_content);
            // Rows appear only after the page's list has been laid out, so the wait comes before
            // any row is read.
            TestServer.waitFor(() -> subs.getChildCount() > 0);
            // A single sub-row is the one-blank fill-in question.
            if (subs.getAdapter().getItemCount() == 1) {
                blank(subs, 0, 0).setText("狗"); // 「犬」
                continue;
            }
            // Scrolling far down reaches the last sub-question. Fewer than five rows on screen
            // means rows are being reused, so the later checks cover answers surviving reuse of a
            // row.
            subs.scrollBy(0, 5000); // down to the last sub-question, a fill-in
            assertTrue(subs.getChildCount() < 5);
            blank(subs, 4, 1).setText("あか");
            // Back at the top, sub-questions 0 and 1 get their options tapped.
            subs.scrollBy(0, -5000);
            ((ViewGroup) options(subs, 0).getChildAt(0)).getChildAt(0).performClick(); // 「私」: 我
            ((ViewGroup) options(subs, 1).getChildAt(0)).getChildAt(1).performClick(); // 「赤い」: 红色的
            subs.scrollBy(0, 5000);
            // After scrolling down again the blank must still hold its own text, not lose it or
            // take another sub-question's.
            assertEquals("あか", blank(subs, 4, 1).getText().toString());
        }
        // TestServer.quiet() is called before the stored records are read.
        TestServer.quiet();
        // A TreeSet sorts the ids and keeps each once, however often a question's progress was
        // sent.
        java.util.Set<Integer> sent = new java.util.TreeSet<>();
        for (com.google.gson.JsonElement r : TestServer.stored("orderProgress")) {
            if (r.getAsJsonObject().get("userId").getAsInt() == 4 && r.getAsJsonObject().get("paperId").getAsInt() == 8) {
                sent.add(r.getAsJsonObject().get("questionId").getAsInt());
            }
        }
        // Only the sub-questions answered here may appear, each under its own id.
        assertEquals("[11, 12, 15, 17]", sent.toString());
    }

    /** The options of a 综合 question's sub-row on screen, once every shown sub-row is checked to hold its own options once. */
    private static ViewGroup options(RecyclerView subs, int position) {
        // Every row on screen is checked, not just the requested one. A fill-in (type 7) must hold
        // one input per entry of getFillList, and any other type exactly one option group. Options
        // added twice on rebinding fail here, with the question content as the message.
        for (int i = 0; i < subs.getChildCount(); i++) {
            View row = subs.getChildAt(i);
            mireto.chiyu.test.entity.bean.QuestionBean q = (mireto.chiyu.test.entity.bean.QuestionBean)
                    ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) subs.getAdapter()).getData().get(subs.getChildAdapterPosition(row));
            assertEquals(q.getQstContent(), q.getQstType() == 7 ? q.getFillList().size() : 1, ((ViewGroup) row.findViewById(R.id.ll_options)).getChildCount());
        }
        // The requested row must be on screen; findViewHolderForAdapterPosition gives null for a
        // row that is not laid out.
        return subs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_options);
    }

    private static EditText blank(RecyclerView subs, int position, int index) {
        // Each blank row's tag holds its GapFillingAdapter.ViewHolder, whose et_opt_content is the
        // input. The options check above runs on every call.
        return ((mireto.chiyu.test.adapter.GapFillingAdapter.ViewHolder) options(subs, position).getChildAt(index).getTag()).et_opt_content;
    }

    // sequential practice pages the paper's questions; the card lists them and jumps to one; "重新做题" closes.
    @Test
    public void sequentialPractiseCardJumps() {
        TestServer.start();
        login(4);
        PractiseOrderActivity a = start(PractiseOrderActivity.class, intent(PractiseOrderActivity.class)
                .putExtra("id", "3").putExtra("type", "Practise"));
        ViewPager vp = a.findViewById(R.id.vp_content);
        // Three question pages and the card; the wait lasts until all four exist.
        TestServer.waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 4);
        assertEquals("/3", text(a, R.id.tv_question_count));
        Fragment card = page(vp, 3);
        RecyclerView[] rv = new RecyclerView[1];
        // The card's list is found by searching its view, and the wait lasts until all three
        // numbered cells are laid out.
        TestServer.waitFor(() -> card.getView() != null && (rv[0] = findRecycler(card.getView())) != null
                && rv[0].getChildCount() == 3);
        assertEquals(java.util.Arrays.asList("1", "2", "3"), texts(rv[0]));
        // Tapping cell "2" moves the pager to the second question, page 1.
        findText(rv[0], "2").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, vp.getCurrentItem());
        // tv_another_do closes the screen, which isFinishing confirms.
        a.findViewById(R.id.tv_another_do).performClick();
        TestServer.waitFor(a::isFinishing);
    }

    // the note typed in the analysis panel's dialog is what the server keeps and shows next time.
    @Test
    public void practiseNoteKeepsTheTypedText() {
        TestServer.start();
        login(1);
        // The nano time makes the note unique, so a note stored by an earlier run cannot satisfy
        // the wait.
        String typed = "先看题干 " + System.nanoTime();
        // Round 0 types and saves the note. Round 1 opens a new screen and only waits for the
        // stored note to be shown.
        for (int round = 0; round < 2; round++) {
            PractiseOrderActivity a = start(PractiseOrderActivity.class, intent(PractiseOrderActivity.class)
                    .putExtra("id", "3").putExtra("type", "Practise"));
            ViewPager vp = a.findViewById(R.id.vp_content);
            TestServer.waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 4);
            Fragment order = page(vp, 0);
            TestServer.waitFor(() -> order.getView() != null && order.getView().findViewById(R.id.pullView) != null);
            View q = order.getView(), pull = q.findViewById(R.id.pullView);
            TextView note = q.findViewById(R.id.et_note);
            // The analysis is hidden until the page is pulled.
            assertTrue(!q.findViewById(R.id.tv_parsing).isShown());
            // A synthetic drag: down at the top, moved 2000 px down, and released, dispatched
            // straight to pullView. MotionEvent.obtain takes down time, event time, action, x, y
            // and meta state.
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 2000, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 2000, 0));
            if (round == 0) {
                // The test point 词汇 appearing shows the analysis data has loaded. The idle then
                // lets the panel lay out.
                TestServer.waitFor(() -> "词汇".equals(((TextView) q.findViewById(R.id.tv_test_point)).getText().toString()));
                shadowOf(android.os.Looper.getMainLooper()).idle();
                // the pull opens the analysis panel
                View parsing = q.findViewById(R.id.tv_parsing);
                // A height above zero means the panel was laid out open, not merely marked
                // visible.
                assertTrue(parsing.isShown() && parsing.getHeight() > 0);
                q.findViewById(R.id.iv_note_edit_parsing).performClick();
                // The note icon opens an AlertDialog whose own view is the EditText.
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                ((EditText) shadowOf(d).getView()).setText(typed);
                d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // In both rounds et_note must show the typed text, in round 1 only as read back from
            // the server.
            TestServer.waitFor(() -> typed.equals(note.getText().toString()));
        }
    }

    private static RecyclerView findRecycler(View v) {
        // Depth-first; the view itself is checked first and the first RecyclerView found is
        // returned, or null when there is none.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        // Matches the whole text exactly and returns the first match, depth-first. Unlike texts(),
        // it also returns hidden views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = findText(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    // right picks pass the level and the completion dialog shows the time; a wrong pick shows defeat.
    @Test
    public void passThroughCompleteAndDefeat() {
        TestServer.start();
        login(1);
        // Paper 4 is a pass-through level of two questions.
        PassThroughActivity a = start(PassThroughActivity.class, intent(PassThroughActivity.class).putExtra("id", 4));
        ViewPager vp = a.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> vp.getAdapter() != null);
        assertEquals(2, vp.getAdapter().getCount());
        pick(vp, 0, 0);
        // A right pick moves the pager on to the next question by itself.
        assertEquals(1, vp.getCurrentItem());
        pick(vp, 1, 1);
        // The second right pick ends the level, and the completion dialog shows 用时：.
        TestServer.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("用时："));
        PassThroughActivity b = start(PassThroughActivity.class, intent(PassThroughActivity.class).putExtra("id", 4));
        ViewPager vp2 = b.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> vp2.getAdapter() != null);
        // The dialog shown before the pick is kept, so the defeat dialog can be told apart from
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(vp2, 0, 1);
        // A wrong pick leaves the pager on the first question and shows a new dialog.
        assertEquals(0, vp2.getCurrentItem());
        assertTrue(ShadowDialog.getLatestDialog() != before);
    }

    // 继续答题 in the exit dialog closes it, and the level clock runs on.
    @Test
    public void passThroughContinueKeepsTheClockRunning() {
        TestServer.start();
        login(4);
        PassThroughActivity a = start(PassThroughActivity.class, intent(PassThroughActivity.class).putExtra("id", 4));
        ViewPager vp = a.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> vp.getAdapter() != null);
        // Five seconds of looper time gives the clock a value before the exit dialog opens.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // iv_exit opens the exit dialog, and btn_pt_continue closes it.
        a.findViewById(R.id.iv_exit).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_pt_continue).performClick();
        TestServer.waitFor(() -> !exit.isShowing());
        TextView clock = a.findViewById(R.id.tv_timing);
        // The clock text must change over three more seconds, so the timer was not stopped by the
        // dialog.
        String shown = clock.getText().toString();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, clock.getText().toString());
    }

    // a paper's page lists who handed it in, latest first; a pass-through paper shows how many took it and its
    // champion with the champion's time, or 无 while nobody has passed.
    @Test
    public void latestTakersAndThePassThroughChampion() {
        TestServer.start();
        login(2);
        TestDetailsActivity page = details(9);
        View tab = findText(page.getWindow().getDecorView(), "最新同学");
        ((View) tab.getParent()).performClick();
        RecyclerView takers = page.findViewById(R.id.recyclerview_test);
        TestServer.waitFor(() -> takers.getAdapter() != null && takers.getChildCount() == 2);
        // Two takers, the latest first.
        assertEquals(java.util.Arrays.asList("小芳", "小红"), texts(takers));
        // Paper 9 shows a count of 2, and 小红 as champion with that champion's time.
        assertEquals(java.util.Arrays.asList("2", "小红", "00:05:00"), champion(9)); // 小红's score 10 beats 小芳's 2
        // Paper 10 has nobody who passed: a count of 0 and 无 for both name and time.
        assertEquals(java.util.Arrays.asList("0", "无", "无"), champion(10));
    }

    /** The pass-through start dialog's 挑战人数, 擂主 and 擂主用时. */
    private static List<String> champion(int paperId) {
        // The dialog shown before the start is kept, so only a newer one counts.
        Dialog before = ShadowDialog.getLatestDialog();
        start(PassThroughActivity.class, intent(PassThroughActivity.class).putExtra("id", paperId));
        Dialog[] d = new Dialog[1];
        // The dialog counts only once it is showing and its count field is filled, so the three
        // values are read after they are bound.
        TestServer.waitFor(() -> (d[0] = ShadowDialog.getLatestDialog()) != before && d[0].findViewById(R.id.tv_user_count) != null
                && ((TextView) d[0].findViewById(R.id.tv_user_count)).length() > 0 && d[0].isShowing());
        List<String> out = new ArrayList<>();
        // Read in a fixed order: 挑战人数, 擂主, 擂主用时.
        for (int id : new int[]{R.id.tv_user_count, R.id.tv_champion_name, R.id.tv_cost_time}) {
            out.add(((TextView) d[0].findViewById(id)).getText().toString());
        }
        return out;
    }

    // a member opens a paid paper of the member type it holds as VIP免费 and its button starts it.
    @Test
    public void memberStartsAPaperOfItsMemberType() {
        TestServer.start();
        // User 23 holds the member type of paper 2, which for user 1 offered only 立即购买.
        login(23);
        TestDetailsActivity a = details(2);
        // The member price label arrives after loading, so it is waited for.
        TestServer.waitFor(() -> "VIP免费".equals(text(a, R.id.tv_test_price)));
        Button start = a.findViewById(R.id.bt_test_buy);
        assertEquals("开始考试", start.getText().toString());
        start.performClick();
        Intent n = next();
        assertEquals(AnswerActivity.class.getName(), n.getComponent().getClassName());
        ViewPager vp = start(AnswerActivity.class, n).findViewById(R.id.vp_content);
        // More than one page means the paper's questions loaded for the member.
        TestServer.waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getCount() > 1);
    }

    // on a paper whose type shows option figures, the report counts the answers that picked each option.
    @Test
    public void reportCountsThePicksOfEachOption() {
        TestServer.start();
        login(2);
        // Paper 11 is of a type that shows option figures in its report.
        AnswerActivity a = start(AnswerActivity.class, intent(AnswerActivity.class).putExtra("paperId", 11));
        ViewPager vp = a.findViewById(R.id.vp_content);
        TestServer.waitFor(() -> vp.getAdapter() != null);
        pick(vp, 1, 1); // B
        // The last page is the card, whichever page count the paper has.
        page(vp, vp.getAdapter().getCount() - 1);
        a.findViewById(R.id.tv_sheet_submit).performClick();
        ResultActivity r = start(ResultActivity.class, awaitNext());
        RecyclerView rv = r.findViewById(R.id.rv_content);
        // Two rows: the score header and the one question.
        TestServer.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Scrolling by the list's height brings the question row, which holds rv_option_rate, into
        // layout.
        rv.scrollBy(0, rv.getHeight()); // down to the question under the score
        RecyclerView options = rv.findViewById(R.id.rv_option_rate);
        TestServer.waitFor(() -> options.getChildCount() == 2);
        // The only answer picked B, so A shows 0人 and B 1人.
        assertEquals(java.util.Arrays.asList("0人", "1人"), texts(options));
    }

    // question details show the question; the favourite is stored and read back.
    @Test
    public void questionInfoFavourite() {
        TestServer.start();
        login(2);
        QuestionInfoActivity a = questionInfo("1,3");
        // The ids "1,3" give one page per question.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_question)).getAdapter().getCount());
        a.findViewById(R.id.iv_collection).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String first = ShadowToast.getTextOfLatestToast();
        // The first toast may say either, since the favourite state can remain from earlier runs.
        // The second screen's tap must then give the opposite toast.
        String other = "收藏成功".equals(first) ? "取消收藏成功" : "收藏成功";
        questionInfo("1,3").findViewById(R.id.iv_collection).performClick();
        TestServer.waitFor(() -> other.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Question details of the ids, once the first question's page is laid out on screen (the page names the question
     *  that the favourite button acts on only from then). */
    private static QuestionInfoActivity questionInfo(String qstIds) {
        QuestionInfoActivity a = start(QuestionInfoActivity.class, intent(QuestionInfoActivity.class).putExtra("qstId", qstIds));
        ViewPager vp = a.findViewById(R.id.vp_question);
        // The wait lasts until the first page has a width, because before that the page has not
        // yet named the question that the favourite button acts on.
        TestServer.waitFor(() -> vp.getAdapter() != null && vp.getChildCount() > 0 && vp.getChildAt(0).getWidth() > 0);
        return a;
    }
}

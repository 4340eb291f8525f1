package mireto.chiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.coursedetails.CourseDetailsActivity;
import mireto.chiyu.activity.loginadvertising.SplashActivity;
import mireto.chiyu.utils.Constants;
import mireto.chiyu.utils.SPCacheUtils;

/** Rules of the course area that a slip once broke: the catalogue's teacher filter, comments on a live course. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.start();
        Constants.ID = 0;
    }

    /** The teacher tag filters by that teacher's id, not by the tag's position. */
    @Test
    public void teacherFilterListsThatTeachersCourses() {
        MainActivity main = startApp();
        tap(main.findViewById(R.id.rb_course));
        TestServer.waitFor(() -> find(main.getWindow().getDecorView(), "商务英语") != null);
        ViewGroup types = (ViewGroup) main.findViewById(R.id.tfl_type);
        ViewGroup teachers = (ViewGroup) main.findViewById(R.id.tfl_teacher);
        assertEquals("直播课程", texts(types.getChildAt(1)).get(0));
        assertEquals("赵老师", texts(teachers.getChildAt(1)).get(0));
        tap(types.getChildAt(1));
        tap(teachers.getChildAt(1));
        tap(main.findViewById(R.id.btn_determine));
        View list = main.findViewById(R.id.rv_content);
        TestServer.waitFor(() -> find(list, "会计基础直播") != null);
        assertEquals(null, find(list, "商务英语"));
    }

    /** A comment written on a live course shows in that course's comment tab. */
    @Test
    public void commentOnALiveCourseShowsInItsCommentTab() {
        Constants.ID = 2;
        SPCacheUtils.putInt(app, "user_id", 2);
        Intent intent = new Intent(app, CourseDetailsActivity.class).putExtra("key_free", "3").putExtra("key_zhibo", 1);
        CourseDetailsActivity page = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        TestServer.waitFor(() -> ((TextView) page.findViewById(R.id.tv_course_title)).getText().length() > 0);
        String said = "直播讲得好 " + System.nanoTime();
        ((EditText) page.findViewById(R.id.et_comments)).setText(said);
        tap(page.findViewById(R.id.bt_comments));
        ((ViewPager) page.findViewById(R.id.viewpage_fragment)).setCurrentItem(2);
        TestServer.waitFor(() -> find(root, said) != null);
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the app from the splash (guide already seen) and follows it to MainActivity. */
    private MainActivity startApp() {
        SPCacheUtils.putString(app, "showWelcome", "1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            TestServer.waitFor(() -> false, 30);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("splash started nothing", next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The first shown TextView whose text is exactly the given one. */
    private static View find(View v, String text) {
        List<TextView> all = new ArrayList<>();
        collect(v, all);
        for (TextView t : all) {
            if (t.isShown() && t.getText().toString().equals(text)) {
                return t;
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<TextView> all = new ArrayList<>();
        collect(v, all);
        List<String> out = new ArrayList<>();
        all.forEach(t -> out.add(t.getText().toString()));
        return out;
    }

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
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

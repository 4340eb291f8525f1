/*
 * Starts the app's launcher activity under Robolectric, then advances the main looper and picks up
 * each activity that the current one starts, building it in turn until a MainActivity is reached.
 * A GuideActivity that starts nothing has its start button pressed instead; any other screen that
 * starts nothing fails the test. At the end it prints the last screen's class and the text of
 * every shown, non-empty TextView.
 */
package mireto.chiyu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mireto.chiyu.activity.MainActivity;
import mireto.chiyu.activity.loginadvertising.GuideActivity;

/**
 * The start: runs the app in Robolectric from the manifest's launcher against the server stand-in,
 * follows it to MainActivity and prints the visible texts of the screen it lands on.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + TestServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Activity current = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        while (!(current instanceof MainActivity)) {
            Intent next = null;
            // This runs up to 20 rounds, each idling the looper for 500ms and then sleeping 50ms
            // in real time, while waiting for the current activity to start another.
            for (int i = 0; i < 20 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(50);
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null && current instanceof GuideActivity) {
                current.findViewById(R.id.btn_start_main).performClick();
                // After the click, the loop waits again with the same activity.
                continue;
            }
            if (next == null) {
                throw new AssertionError(current.getClass().getSimpleName() + " started nothing");
            }
            current = launch(next);
        }
        // Before printing, this waits on a condition that is always false, with 3000 as the limit.
        TestServer.waitFor(() -> false, 3000);
        System.out.println("==== " + current.getClass().getName());
        print(current.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("---- starting " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the named class is not an Activity; setup() then
        // takes the activity through create, start and resume so that its views exist.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown is false for a view that is hidden itself or has a hidden ancestor.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

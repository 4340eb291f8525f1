/*
 * Checks that the roll-call countdown, started for 3000 ms with a 1000 ms interval, shows the
 * whole seconds left in the given TextView: 3 at the start, then 2 one second later.
 */
package mireto.chiyu.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RollCallTimeCountUtilTest {

    @Test
    public void rollCallCountdownShowsWholeSecondsLeft() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        new RollCallTimeCountUtil(RuntimeEnvironment.getApplication(), 3000, 1000, textView).start();
        // Runs the main-looper tasks that are already due, so the first tick has written its text
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", textView.getText().toString());
        // Moves the looper clock on by one interval, so the next tick fires with about 2000 ms
        // left and shows 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("2", textView.getText().toString());
    }
}

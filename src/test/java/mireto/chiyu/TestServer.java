package mireto.chiyu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The one shared way to start the server stand-in and wait for the app to show what it answered. */
public final class TestServer {

    private TestServer() {
    }

    /** Starts the stand-in (once) and points the app's RetrofitManager at it through main.url. */
    public static String start() {
        String url = StubServer.start();
        System.setProperty("main.url", url);
        return url;
    }

    /** Runs the main looper until the condition holds, letting the stand-in's answers arrive; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        if (!waitFor(condition, 10000)) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** Runs the main looper until the condition holds or the time is up; tells whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

package mireto.chiyu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import mireto.chiyu.http.RetrofitManager;

import stubserver.StubServer;

/** The one shared way to start the server stand-in and wait for the app to show what it answered. */
public final class TestServer {

    private TestServer() {
    }

    /**
     * Starts the stand-in (once) and points the app's RetrofitManager (main.url) and the 96k engine (video.url) at it. Also
     * re-enables ButterKnife's clicks: its debounce flag is static and stays off when a test ends
     * right after a click, before the main looper ran the post that turns it back on.
     */
    public static String start() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String url = StubServer.start();
        System.setProperty("main.url", url);
        System.setProperty("video.url", url); // the 96k video host (common/getVideoInfoByIndex) is the same stand-in
        return url;
    }

    /** Runs the steps with the app's server out of reach (a closed port), then points the app back at the stand-in. */
    public static void unreachable(Runnable steps) {
        org.robolectric.util.ReflectionHelpers.setStaticField(RetrofitManager.class, "retrofit", null);
        System.setProperty("main.url", "http://127.0.0.1:1/");
        try {
            steps.run();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(RetrofitManager.class, "retrofit", null);
            start();
        }
    }

    /** Runs the steps with the main thread's uncaught handler (which ends the app on a device) only recording; gives what reached it, or null. */
    public static Throwable crashIn(Runnable steps) {
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            steps.run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        return crash[0];
    }

    /** Runs the main looper until no request of the app has been on its way for a while (5 s at most). */
    public static void quiet() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) RetrofitManager.getInstace().callFactory()).dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = calls.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3, 5000);
    }

    /** A copy of the records of one kind that the stand-in keeps (what the server stored). */
    public static com.google.gson.JsonArray stored(String kind) {
        synchronized (StubServer.class) {
            com.google.gson.JsonObject db = org.robolectric.util.ReflectionHelpers.getField(
                    org.robolectric.util.ReflectionHelpers.getStaticField(StubServer.class, "handlers"), "db");
            return db.has(kind) ? db.getAsJsonArray(kind).deepCopy() : new com.google.gson.JsonArray();
        }
    }

    /** Runs the main looper until the condition holds, letting the stand-in's answers arrive; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        if (!waitFor(condition, 10000)) {
            throw new AssertionError("timed out waiting for the app");
        }
    }

    /** Runs the main looper, letting its clock follow real time, until the condition holds or the time is up; tells whether it held. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

/*
 * Writes error and info messages to Logcat under the single tag "TAG".
 */
package mireto.chiyu.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "TAG";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}

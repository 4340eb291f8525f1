// Stand-in for the BaiJiaYun SDK's log helper (vendor-distributed, not served by the registry).
package com.baijiayun.plugins.database.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "BJY";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

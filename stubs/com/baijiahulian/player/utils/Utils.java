// Stand-in for the BaiJiaYun player SDK's time formatter (vendor-distributed, not served by the registry).
package com.baijiahulian.player.utils;

import java.util.Locale;

public class Utils {

    /** Seconds as mm:ss, or hh:mm:ss from one hour on. */
    public static String formatDuration(int seconds) {
        return formatDuration(seconds, seconds >= 3600);
    }

    public static String formatDuration(int seconds, boolean withHours) {
        int s = seconds % 60;
        int m = seconds / 60 % 60;
        int h = seconds / 3600;
        if (withHours) {
            return String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, s);
    }
}

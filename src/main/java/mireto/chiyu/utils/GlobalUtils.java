package mireto.chiyu.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Locale;

import mireto.chiyu.BuildConfig;

public class GlobalUtils {
    //在线咨询页面（占位地址）
    private static final String ADVISORY_URL = BuildConfig.MAIN_URL + "/advisory";

    /**
     * Formats a size given in KB (the callers pass bytes / 1024).
     */
    public static String formatBytes(long kb) {
        // Below 1024 KB the number is shown whole, e.g. 512 -> "512KB".
        if (kb < 1024) {
            return kb + "KB";
        }
        // From 1024 KB up it shows MB with two decimals, e.g. 1536 -> "1.50MB". The decimal
        // separator follows the device locale.
        return String.format(Locale.getDefault(), "%.2fMB", kb / 1024f);
    }

    /**
     * Sets the left and right margins (dp) of every tab, which narrows the indicator under it.
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The first child of the TabLayout is taken to hold one view per tab, each with
        // LinearLayout params; if it doesn't, the casts throw.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.leftMargin = Utils.dp2px(leftDip);
            params.rightMargin = Utils.dp2px(rightDip);
            // Setting the params again makes the tab re-measure with the new margins.
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    //在线咨询
    public static void startAdvisory(Activity activity) {
        // Hands the URL to whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ADVISORY_URL)));
    }
}

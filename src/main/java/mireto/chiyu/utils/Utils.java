/*
 * Static helpers shared by the screens: toasts and progress dialogs, dp/px conversion, keyboard
 * and tab indicator tweaks, a one-second click throttle, login gating, version comparison, input
 * checks, date and duration formatting, and recursive folder size and deletion. The only mutable
 * state is lastClickTime, read and written by isFastClick. The date helpers build a new
 * SimpleDateFormat on each call, so no formatter is shared between threads.
 */
package mireto.chiyu.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mireto.chiyu.MyAppliction;
import mireto.chiyu.activity.mepage.loginpage.LoginPageActivity;

public class Utils {
    //服务器时间格式
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Time of the last click that isFastClick let through. It starts at 0, so the first click
     * always passes.
     */
    private static long lastClickTime;

    public static void setToast(String msg) {
        // Uses the static MyAppliction.mContext rather than a caller's context, so no Activity is
        // needed.
        Toast.makeText(MyAppliction.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void setToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(ProgressDialog progressDialog) {
        // Shows only a dialog that is not already up, so repeated calls do not re-show it. The
        // fixed loading message is set each time.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("加载中...");
            progressDialog.show();
        }
    }

    public static void exitProgressDialog(ProgressDialog progressDialog) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating. At density 2.75,
        // 3 dp is 8.25 and gives 8, while 5 dp is 13.75 and gives 14. Density comes from the
        // system resources, not an Activity's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        // Same rounding in the other direction: 10 px at density 3 is 3.33, which gives 3.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(MyAppliction.mContext, resId);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view the decor view is used instead; hideSoftInputFromWindow only needs
        // a token from this window.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets the left and right margins (dp) of every tab, which narrows the indicator under it.
     */
    public static void setIndicatorWidth(TabLayout tabLayout, int margin) {
        // Expects the TabLayout's first child to be the strip holding one view per tab with
        // LinearLayout params. The dp margin is converted once per side for each tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.leftMargin = dp2px(margin);
            params.rightMargin = dp2px(margin);
            tabView.setLayoutParams(params);
        }
    }

    /**
     * True when more than a second has passed since the last click that got through.
     */
    public static boolean isFastClick() {
        // True means the click should be handled. A click within 1000 ms of the last accepted one
        // returns false and leaves lastClickTime unchanged, so the window counts from the accepted
        // click. With an accepted click at 5000 ms, a click at 5600 gives false, 6000 also gives
        // false, and 6001 gives true.
        long time = System.currentTimeMillis();
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    //未登录时去登录页
    public static boolean isUserLogin(Context context) {
        // A Constants.ID above 0 counts as logged in. Otherwise the login screen is started from
        // the given context, and false tells the caller to stop.
        if (Constants.ID > 0) {
            return true;
        }
        context.startActivity(new Intent(context, LoginPageActivity.class));
        return false;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Empty string when the package manager cannot find this package.
            return "";
        }
    }

    /**
     * -1 when version1 is older than version2, 1 when newer, 0 when equal (dot-separated numbers).
     */
    public static int compareVersion(String version1, String version2) {
        // split takes a regex, so the dot is escaped. Missing parts count as 0, so "1.2" against
        // "1.2.0" gives 0. Parts compare as numbers, so "1.10" against "1.9" gives 1. A part that
        // is not a number makes parseInt throw NumberFormatException.
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        for (int i = 0; i < Math.max(v1.length, v2.length); i++) {
            int a = i < v1.length ? Integer.parseInt(v1[i]) : 0;
            int b = i < v2.length ? Integer.parseInt(v2[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    //去掉<p>标签
    public static String clearLabelP(String html) {
        // Removes opening and closing p tags together with any attributes, keeping the text
        // between them: "<p class=a>Hi</p>" becomes "Hi".
        return html.replaceAll("</?p[^>]*>", "");
    }

    public static boolean isPhoneNumber(String str) {
        // Eleven digits, starting with 1, with a second digit from 3 to 9.
        return str.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isQQ(String str) {
        // Five to eleven digits with no leading zero.
        return str.matches("^[1-9]\\d{4,10}$");
    }

    public static boolean isEmail(String str) {
        return str.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    //手机号中间四位显示为*
    public static String getPhone(String phone) {
        // Null or anything not exactly 11 characters comes back unchanged. Otherwise characters 3
        // to 6 are masked, so "12345678901" becomes "123****8901".
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A duration in milliseconds as HH:mm:ss.
     */
    public static String getTimeShort(long ms) {
        // Truncates to whole seconds, and hours are not capped at 24. 3725000 ms is 3725 s, shown
        // as 01:02:05.
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A duration in milliseconds as hours:minutes:seconds, without padding, e.g. "1:5:0".
     */
    public static String formatDuring(long ms) {
        // Integer division at each step with no zero padding: 3725000 ms gives "1:2:5".
        return ms / 3600000 + ":" + ms % 3600000 / 60000 + ":" + ms % 60000 / 1000;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as epoch milliseconds; 0 when it does not parse.
     */
    public static long dateTimeMsLong(String time) {
        try {
            // Parsed in the default time zone, so the same text gives different instants on
            // devices set to different zones.
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String dateTimeMs(String time) {
        // Unparseable input gives "0".
        return String.valueOf(dateTimeMsLong(time));
    }

    //秒
    public static String dataBargain(String time) {
        // Whole seconds, truncated; unparseable input gives "0".
        return String.valueOf(dateTimeMsLong(time) / 1000);
    }

    //"yyyy-MM-dd HH:mm:ss" 截取为 "yyyy-MM-dd"
    public static String timeToShort(String time) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            // Text that does not parse is returned unchanged rather than shortened.
            return time;
        }
    }

    //毫秒时间戳 -> "HH:mm"
    public static String timeMinute(String time) {
        // Expects a decimal epoch-millisecond string; anything else makes Long.parseLong throw
        // NumberFormatException.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(time)));
    }

    public static String getDateTimeFromMillisecond(Long millisecond) {
        // The Long is unboxed for new Date(long), so null throws NullPointerException.
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date(millisecond));
    }

    //当前日期 yyyy-MM-dd
    public static String getCurrentTime_zqdgs() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public static String getCurrentTime_Today1() {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date());
    }

    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // A plain file, or a path that cannot be listed, gives null from listFiles, so the file's
        // own length is used. That length is 0 for a missing path.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            // Subfolders are summed recursively; only file lengths are counted.
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static String FormetFileSize(long size) {
        // Thresholds are 1024, 1024² and 1024³, shown with one decimal place: 1536 gives "1.5K"
        // and 1023 gives "1023B".
        DecimalFormat df = new DecimalFormat("0.0");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return df.format(size / 1024d) + "K";
        } else if (size < 1073741824) {
            return df.format(size / 1048576d) + "M";
        }
        return df.format(size / 1073741824d) + "G";
    }

    public static String getAutoFileOrFilesSize(String filePath) {
        return FormetFileSize(getFolderSize(new File(filePath)));
    }

    /**
     * Deletes what is inside path, and path itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        // Children are deleted first, each together with its own folder, because File.delete
        // removes a directory only when it is empty. With deleteThisPath false, the top folder
        // itself is kept.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}

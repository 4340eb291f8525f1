/*
 * Resolves a color resource through the application context, so callers need no Context.
 */
package mireto.chiyu.utils;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import mireto.chiyu.MyAppliction;

public class ColorUtils {

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(MyAppliction.mContext, resId);
    }
}

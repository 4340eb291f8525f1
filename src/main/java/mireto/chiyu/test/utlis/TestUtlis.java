/*
 * Maps a sell type key to its Chinese display label.
 */
package mireto.chiyu.test.utlis;

import android.text.TextUtils;

public class TestUtlis {

    public static String Selltype(String sellType) {

        // TextUtils.equals also treats a null argument as a non-match here.
        if (TextUtils.equals(sellType, "examPackage")) {
            return "考试套餐";
        } else if (TextUtils.equals(sellType, "passThrough")) {
            return "闯关";
        } else if (TextUtils.equals(sellType, "practiceQuestion")) {
            return "练习题库";
        } else if (TextUtils.equals(sellType, "examPaper")) {
            return "试卷";
        } else if (TextUtils.equals(sellType, "examTimed")) {
            return "定时试卷";
        }
        // Any key not listed, or null, yields null.
        return null;
    }
}

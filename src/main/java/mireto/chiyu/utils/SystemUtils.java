/*
 * Reports the device manufacturer, and a model name with all whitespace removed. If Build.MODEL is
 * null, the model is an empty string.
 */
package mireto.chiyu.utils;

import android.os.Build;

public class SystemUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        String model = Build.MODEL;
        if (model != null) {
            // Removes every whitespace run, so "A B C" becomes "ABC".
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

}

/*
 * Shows toasts through one shared Toast made with the application context. Each call updates its
 * text and duration and shows it again, so a new message replaces the one on screen instead of
 * queuing behind it.
 */
package mireto.chiyu.course96k;

import android.content.Context;
import android.widget.Toast;

import mireto.chiyu.MyAppliction;

/**
 * Toast封装类
 */

public class ToastUtil {

    /**
     * Created on first use and reused afterwards. Toast.makeText needs a thread with a Looper, so
     * the first call must come from one.
     */
    private static Toast toast = null;

    private static Toast initToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(MyAppliction.getApplication(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }


    /**
     * 短时间显示Toast
     */
    public static void showShort(CharSequence message) {
        initToast(message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast（重载，接收int）
     */
    public static void showShort(int message) {
        // The int overloads treat message as a string resource id; getText keeps any styling.
        initToast(MyAppliction.getApplication().getResources().getText(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(CharSequence message) {
        initToast(message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast（重载，接收int）
     */
    public static void showLong(int message) {
        initToast(MyAppliction.getApplication().getResources().getText(message), Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param message
     * @param duration （Toast.LENGTH_LONG Or Toast.LENGTH_SHORT）
     */
    public static void show(CharSequence message, int duration) {
        initToast(message, duration).show();
    }

    /**
     * 自定义显示Toast时间（重载，接收int）
     *
     * @param message
     * @param duration （Toast.LENGTH_LONG Or Toast.LENGTH_SHORT）
     */
    public static void show(Context context, int message, int duration) {
        // The given context is used only to look up the text; the shared toast still belongs to
        // the application context.
        initToast(context.getResources().getText(message), duration).show();
    }

}

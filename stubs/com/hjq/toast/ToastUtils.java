// Stand-in for hjq Toast (com.hjq.toast, not served by the registry): shows a short android.widget.Toast with
// the application context given to init(), from any thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served by the registry): shows the app's
// version dialog; its commit button (@id/versionchecklib_version_dialog_commit) downloads the APK with OkHttp into
// the download path as <package>.apk (an existing file is reused unless forceRedownload), with a progress
// notification if asked, then opens the package installer. A failed download shows the app's failed dialog,
// whose @id/versionchecklib_failed_dialog_retry downloads again. The ids are the app's (res/values/ids.xml).
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {

    private static final String CHANNEL = "version_service_id";
    private static final int NOTIFICATION_ID = 1;

    private final UIData versionBundle;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean showDownloadingDialog = true;
    private boolean showNotification = true;
    private String downloadAPKPath;
    private boolean forceRedownload;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private CustomVersionDialogListener customVersionDialogListener;
    private CustomDownloadFailedListener customDownloadFailedListener;

    public DownloadBuilder(UIData versionBundle) {
        this.versionBundle = versionBundle;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        showDownloadingDialog = show;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean show) {
        showNotification = show;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String path) {
        downloadAPKPath = path;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean force) {
        forceRedownload = force;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) {
        notificationBuilder = builder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        customVersionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        customDownloadFailedListener = listener;
        return this;
    }

    public void executeMission(final Context context) {
        // A null customVersionDialogListener throws here in this stub, unlike AllenVersionChecker,
        // which shows its own built-in version dialog when no custom one is set.
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, versionBundle);
        dialog.show();
        wire(context, dialog, "versionchecklib_version_dialog_commit", true);
        wire(context, dialog, "versionchecklib_version_dialog_cancel", false);
    }

    private void wire(final Context context, final Dialog dialog, String idName, final boolean download) {
        View button = dialog.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (download) {
                        download(context);
                    }
                }
            });
        }
    }

    private void download(final Context context) {
        final File apk = new File(downloadAPKPath, context.getPackageName() + ".apk");
        if (!forceRedownload && apk.exists()) {
            install(context, apk);
            return;
        }
        final ProgressDialog progressDialog = showDownloadingDialog ? ProgressDialog.show(context, null, "0%") : null;
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (showNotification && Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, "download", NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(notificationBuilder.getIcon())
                .setContentTitle("正在下载")
                .setOnlyAlertOnce(true);
        // The download runs on a plain thread with a new OkHttpClient, where AllenVersionChecker
        // runs it from its own service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                int lastPercent = -1;
                Request request = new Request.Builder().url(versionBundle.getDownloadUrl()).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        apk.getParentFile().mkdirs();
                        long total = body.contentLength();
                        long done = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    progress(manager, notification, progressDialog, percent);
                                }
                            }
                        }
                        ok = true;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    ok = false;
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        finished(context, apk, success, manager, notification, progressDialog);
                    }
                });
            }
        }).start();
    }

    private void progress(final NotificationManager manager, final NotificationCompat.Builder notification,
                          final ProgressDialog progressDialog, final int percent) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (showNotification) {
                    notification.setProgress(100, percent, false).setContentText(percent + "%");
                    manager.notify(NOTIFICATION_ID, notification.build());
                }
                if (progressDialog != null) {
                    progressDialog.setMessage(percent + "%");
                }
            }
        });
    }

    private void finished(Context context, File apk, boolean success, NotificationManager manager,
                          NotificationCompat.Builder notification, ProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (showNotification) {
            notification.setProgress(0, 0, false).setContentTitle(success ? "下载完成" : "下载失败").setContentText("");
            if (notificationBuilder.isRingtone()) {
                notification.setDefaults(android.app.Notification.DEFAULT_SOUND);
            }
            manager.notify(NOTIFICATION_ID, notification.build());
        }
        if (success) {
            install(context, apk);
        } else if (customDownloadFailedListener != null) {
            final Dialog dialog = customDownloadFailedListener.getCustomDownloadFailed(context, versionBundle);
            dialog.show();
            wire(context, dialog, "versionchecklib_failed_dialog_retry", true);
            wire(context, dialog, "versionchecklib_failed_dialog_cancel", false);
        }
    }

    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no installer reachable for a file:// APK on this system
        }
    }
}

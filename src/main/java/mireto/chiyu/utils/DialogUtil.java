/*
 * Shows the app's dialogs: a single loading spinner kept in a static field, a confirm-or-retry
 * dialog for the version checker, a confirm dialog and a text-input dialog whose confirm button
 * goes through a Callback, and an activation notice. Only one loading dialog exists at a time,
 * because showing a new one first dismisses the old one.
 */
package mireto.chiyu.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import mireto.chiyu.R;
import mireto.chiyu.test.Interface.Callback;

public class DialogUtil {
    /**
     * The loading dialog now shown, or null. As a Dialog it keeps its Context reachable until
     * cancelLoadingDialog clears it.
     */
    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context context) {
        // Dismissing first keeps a second call from leaving an earlier spinner on screen with
        // nothing left to close it.
        cancelLoadingDialog();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loadingDialog = dialog;
    }

    public static void cancelLoadingDialog() {
        // When no dialog is shown, or it was already closed, this only clears the field.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * A dialog for the version checker to show: its buttons carry the checker's ids for confirm
     * (or retry) and cancel.
     */
    public static Dialog showDoubleButtonDialog(Context context, String msg, boolean isRetry) {
        // The null listeners leave both buttons with just the default action of closing the
        // dialog. The ids set below are what the version checker looks for.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(isRetry ? "重试" : "确定", null)
                .setNegativeButton("取消", null)
                .create();
        // create() builds the button views. Without it getButton returns null, because the dialog
        // has not been shown yet.
        dialog.create();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setId(isRetry ? R.id.versionchecklib_failed_dialog_retry : R.id.versionchecklib_version_dialog_commit);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setId(isRetry ? R.id.versionchecklib_failed_dialog_cancel : R.id.versionchecklib_version_dialog_cancel);
        return dialog;
    }

    /**
     * Confirm hands the dialog and the message to the callback, which dismisses it; cancel closes it.
     */
    public static void showDoubleButtonKaoShiDialog(Context context, String title, final String msg, final Callback callback) {
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // The dialog has to be shown before getButton returns a button. Setting the click listener
        // afterwards replaces the default one, so confirm no longer closes the dialog by itself.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the original message, not user input. The callback has to
                // dismiss the dialog, since back and outside touches cannot close it; only cancel
                // does.
                callback.back(dialog, msg);
            }
        });
    }

    public static void correctDialog(Context context, String title, Callback callback) {
        // Opens the same input dialog with an empty field.
        correctDialog(context, title, "", callback);
    }

    /**
     * An input dialog: confirm hands the dialog and the typed text to the callback, which decides
     * whether to dismiss it; cancel closes it.
     */
    public static void correctDialog(Context context, String title, String text, final Callback callback) {
        // The EditText is the whole content view. Its text is read only when confirm is pressed.
        final EditText editText = new EditText(context);
        editText.setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an entry of only spaces arrives as an empty string. The
                // dialog stays open until the callback dismisses it.
                callback.back(dialog, editText.getText().toString().trim());
            }
        });
    }

    //课程卡激活成功
    public static void courseCardDialog(Context context) {
        // A single OK button that only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage("激活成功")
                .setPositiveButton("确定", null)
                .show();
    }
}

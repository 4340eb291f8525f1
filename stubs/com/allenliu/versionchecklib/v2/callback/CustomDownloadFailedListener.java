// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served by the registry): the app's
// "download failed" dialog; its buttons @id/versionchecklib_failed_dialog_retry / _cancel are wired by the library.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomDownloadFailedListener {
    Dialog getCustomDownloadFailed(Context context, UIData versionBundle);
}

// Stand-in for AllenVersionChecker v2 (com.allenliu.versionchecklib, not served by the registry): the app's
// "new version" dialog; its buttons @id/versionchecklib_version_dialog_commit / _cancel are wired by the library.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {
    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}

/*
 * Checks and requests storage, camera and microphone permissions for GuideActivity under request
 * code 0, then routes the outcome to showReadAndWritePermission when granted or
 * RefuseReadAndWritePermission otherwise.
 */
package mireto.chiyu.activity.loginadvertising;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GuideActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWREADANDWRITEPERMISSION = 0;

  /**
   * All four are requested together; the check at 336 passes only if the activity already holds
   * every one.
   */
  private static final String[] PERMISSION_SHOWREADANDWRITEPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private GuideActivityPermissionsDispatcher() {
  }

  static void showReadAndWritePermissionWithCheck(GuideActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWREADANDWRITEPERMISSION)) {
      target.showReadAndWritePermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWREADANDWRITEPERMISSION, REQUEST_SHOWREADANDWRITEPERMISSION);
    }
  }

  static void onRequestPermissionsResult(GuideActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWREADANDWRITEPERMISSION: {
        // Any single denied entry sends the flow to the refusal path, which exits the app.
        if(PermissionUtils.verifyPermissions(grantResults)) {
          target.showReadAndWritePermission();
        } else {
          target.RefuseReadAndWritePermission();
        }
        break;
      }
      default:
        break;
    }
  }
}

/*
 * Runs Home2Activity.logon only once READ_PHONE_STATE is granted. logonWithPermissionCheck calls
 * logon directly when the permission is held. Otherwise it calls showWhy when the system suggests
 * a rationale, or requests the permission at once. A result passed to onRequestPermissionsResult
 * under REQUEST_LOGON calls logon on grant and routes a denial to showNeverAskAgain or showDenied.
 */
package net.belterio.jy.jyjy.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class Home2ActivityPermissionsDispatcher {
  /**
   * Request code that ties the system's answer back to the logon flow; results with any other code
   * are ignored.
   */
  private static final int REQUEST_LOGON = 0;

  private static final String[] PERMISSION_LOGON = new String[] {"android.permission.READ_PHONE_STATE"};

  private Home2ActivityPermissionsDispatcher() {
  }

  static void logonWithPermissionCheck(Home2Activity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOGON)) {
      target.logon();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOGON)) {
        target.showWhy(new Home2ActivityLogonPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_LOGON, REQUEST_LOGON);
      }
    }
  }

  static void onRequestPermissionsResult(Home2Activity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOGON:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.logon();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // showNeverAskAgain runs; otherwise showDenied runs.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOGON)) {
          target.showNeverAskAgain();
        } else {
          target.showDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class Home2ActivityLogonPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale prompt does not keep a finished activity alive; proceed
     * and cancel do nothing once the activity is gone.
     */
    private final WeakReference<Home2Activity> weakTarget;

    private Home2ActivityLogonPermissionRequest(Home2Activity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      Home2Activity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_LOGON, REQUEST_LOGON);
    }

    @Override
    public void cancel() {
      Home2Activity target = weakTarget.get();
      if (target == null) return;
      target.showDenied();
    }
  }
}

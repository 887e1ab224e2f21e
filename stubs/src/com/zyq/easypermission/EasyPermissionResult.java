// Stand-in for EasyPermissionResult (com.zyq.easypermission): the outcome callbacks of one
// permission request; callers override the ones they need.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {
    /** Every asked permission is granted. */
    public void onPermissionsAccess(int requestCode) {
    }

    /** Some permissions were refused; they are listed. */
    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }

    /**
     * Some were refused with "don't ask again". Return true to handle that yourself; false lets
     * EasyPermission show its alert leading to the app's settings page.
     */
    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }

    /** The app's settings page is being opened from the alert. */
    public void openAppDetails() {
    }
}

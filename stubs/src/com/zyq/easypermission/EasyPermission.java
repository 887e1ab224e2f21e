// Stand-in for EasyPermission (com.zyq.easypermission): a builder that checks the permissions on
// the application context and, for those missing, asks through the current Activity's own
// permission request. EasyPermissionHelper hands the Activity's result back here.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    private int requestCode;
    private String[] perms = {};
    private EasyPermissionResult result = new EasyPermissionResult() {
    };
    private PermissionAlertInfo alertInfo;
    private boolean autoOpenAppDetails;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    /** true: after a "don't ask again" refusal, the alert offers the app's settings page. */
    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public boolean hasPermission(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(EasyPermissionHelper.application(), p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Granted already: onPermissionsAccess at once; otherwise the Activity asks. */
    public EasyPermission requestPermission() {
        if (hasPermission(perms)) {
            result.onPermissionsAccess(requestCode);
        } else {
            EasyPermissionHelper.getInstance().pending.put(requestCode, this);
            ActivityCompat.requestPermissions(EasyPermissionHelper.topActivity(), perms, requestCode);
        }
        return this;
    }

    void onRequestResult(Activity activity, String[] permissions, int[] grantResults) {
        List<String> refused = new ArrayList<>();
        boolean neverAsk = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            refused.add(permissions[i]);
            neverAsk |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
        }
        if (refused.isEmpty()) {
            result.onPermissionsAccess(requestCode);
            return;
        }
        result.onPermissionsDismiss(requestCode, refused);
        if (neverAsk && !result.onDismissAsk(requestCode, refused) && autoOpenAppDetails && alertInfo != null) {
            new AlertDialog.Builder(activity).setTitle(alertInfo.title).setMessage(alertInfo.message).setCancelable(false)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("去设置", (d, w) -> {
                        result.openAppDetails();
                        EasyPermissionHelper.getInstance().pending.put(requestCode, this);
                        EasyPermissionHelper.getInstance().goToAppSettings(requestCode);
                    }).show();
        }
    }

    /** Back from the settings page: the grants are read again. */
    void onSettingsResult() {
        if (hasPermission(perms)) result.onPermissionsAccess(requestCode);
        else result.onPermissionsDismiss(requestCode, missing());
    }

    private List<String> missing() {
        List<String> list = new ArrayList<>();
        for (String p : perms) if (!hasPermission(p)) list.add(p);
        return list;
    }
}

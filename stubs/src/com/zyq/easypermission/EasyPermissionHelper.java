// Stand-in for EasyPermissionHelper (com.zyq.easypermission): hands the Activity's permission and
// activity results to the EasyPermission that asked with that request code, and opens the app's
// page in the system settings. The current Activity is read from the process's ActivityThread.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;
import java.util.Map;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    final SparseArray<EasyPermission> pending = new SparseArray<>();

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission p = pending.get(requestCode);
        pending.remove(requestCode);
        if (p != null) p.onRequestResult(activity, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyPermission p = pending.get(requestCode);
        pending.remove(requestCode);
        if (p != null) p.onSettingsResult();
    }

    public void goToAppSettings(int requestCode) {
        Activity activity = topActivity();
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
    }

    static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The resumed Activity, or else any one not finishing. */
    static Activity topActivity() {
        try {
            Object thread = Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
            Field records = thread.getClass().getDeclaredField("mActivities");
            records.setAccessible(true);
            Activity found = null;
            for (Object record : ((Map<?, ?>) records.get(thread)).values()) {
                Field f = record.getClass().getDeclaredField("activity");
                f.setAccessible(true);
                Activity a = (Activity) f.get(record);
                if (a == null || a.isFinishing()) continue;
                if (found == null || a instanceof LifecycleOwner
                        && ((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) found = a;
            }
            return found;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

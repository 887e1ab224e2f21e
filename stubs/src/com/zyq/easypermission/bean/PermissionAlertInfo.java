// Stand-in for PermissionAlertInfo (com.zyq.easypermission): the title and message of the dialog
// shown when permissions were refused.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    public final String title, message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }
}

package com.yc.drvingtrain.ydj.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * 签名校验：比较本应用签名证书的 SHA1 指纹与给定的指纹
 */
public class SignCheck {
    private final Context context;
    private final String realCer;

    /**
     * @param realCer 正确的证书指纹，形如 8D:1E:...:64
     */
    public SignCheck(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /**
     * 本应用签名证书的 SHA1 指纹（大写、冒号分隔），取不到时为 null
     */
    private String getCertificateSHA1Fingerprint() {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean check() {
        return realCer.equalsIgnoreCase(getCertificateSHA1Fingerprint());
    }

    /**
     * 签名不符时提示，只能退出应用
     */
    public void showCheckErrorTips() {
        new AlertDialog.Builder(context)
                .setTitle("警告")
                .setMessage("应用签名校验失败，请前往官方渠道下载正版应用")
                .setCancelable(false)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppManager.ExitApp(context);
                    }
                })
                .show();
    }
}

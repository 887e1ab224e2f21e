package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 下载图片保存到相册（Pictures 目录），并通知媒体库
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String url) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        DownloadUtil.get().download(url, dir, "download_code_" + System.currentTimeMillis() + ".jpg", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                show("图片已保存到相册");
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                show("图片保存失败");
            }

            private void show(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(appContext, msg);
                    }
                });
            }
        });
    }
}

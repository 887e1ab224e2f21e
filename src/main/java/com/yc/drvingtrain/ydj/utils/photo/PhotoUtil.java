package com.yc.drvingtrain.ydj.utils.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照(请求码1)、相册(2)、裁剪(3)
 */
public class PhotoUtil {
    // 拍照文件名，以分隔符开头，拼在存储目录后
    public static final String imageName = File.separator + "head_photo.jpg";

    /**
     * 拍照存到外部存储根目录，无 SD 卡时存到 files 目录
     */
    public static void photograph(Activity activity) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : activity.getFilesDir();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, UriPathUtils.getUri(activity, dir + imageName));
        activity.startActivityForResult(intent, 1);
    }

    public static void selectPictureFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 裁剪后图片的保存路径
     */
    public static String getPath(Context context) {
        return context.getExternalCacheDir() + File.separator + "head_crop.jpg";
    }

    /**
     * 按 width x height 裁剪 uri 的图片，结果写到 outUri
     */
    public static void startPhotoZoom(Activity activity, Uri uri, int width, int height, Uri outUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 按大小采样解码，再缩放到 w x h；文件不存在时返回 null
     */
    public static Bitmap convertToBitmap(String path, int w, int h) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = Math.max(1, Math.min(opts.outWidth / w, opts.outHeight / h));
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}

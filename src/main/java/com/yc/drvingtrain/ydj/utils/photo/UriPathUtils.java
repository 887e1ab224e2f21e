package com.yc.drvingtrain.ydj.utils.photo;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriPathUtils {

    /**
     * 文件路径转 Uri
     */
    public static Uri getUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}

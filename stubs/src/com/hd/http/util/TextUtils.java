// Stand-in for com.hd.http.util.TextUtils: the empty-text check.
package com.hd.http.util;

public final class TextUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}

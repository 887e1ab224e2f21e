/*
 * Callback that receives a single string result when an operation completes.
 */
package com.yc.drvingtrain.ydj.ui;

public interface ResultListener {
    void onResult(String result);
}

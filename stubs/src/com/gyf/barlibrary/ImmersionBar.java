// Stand-in for ImmersionBar (com.gyf.barlibrary): a builder that applies the status-bar colour,
// dark status-bar icons and fitsSystemWindows of the activity's content to its Window on init().
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class ImmersionBar {
    private final Activity activity;
    private int color = Color.TRANSPARENT;
    private boolean darkFont, fits;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar transparentStatusBar() {
        color = Color.TRANSPARENT;
        return this;
    }

    /** colorRes is a colour resource id. */
    public ImmersionBar statusBarColor(int colorRes) {
        color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** true pads the content below the status bar; false lets it draw under the bar. */
    public ImmersionBar fitsSystemWindows(boolean fitsSystemWindows) {
        fits = fitsSystemWindows;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | (darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0));
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
            content.getChildAt(0).requestApplyInsets();
        }
    }
}

/*
 * Builds a popup window for choosing a car type. LearnCarWindow keeps the window manager and a
 * listener. initWindo inflates the given layout at full screen width and two-thirds of the screen
 * height, then hands the inflated view to the listener so the caller can wire up the car-type
 * controls.
 */
package com.yc.drvingtrain.ydj.utils.popwindo;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 学车的pop弹窗
 */

public class LearnCarWindow {

    private CommonPopupWindow window;
    private WindowManager manager;
    private Context mConxt;
    private CarTypeViewLinstener linstener;

    /**
     * The context must provide WINDOW_SERVICE, because initWindo reads the display size through
     * this manager.
     */
    public LearnCarWindow(Context mConxt, CarTypeViewLinstener linstener){
        this.mConxt=mConxt;
        this.linstener=linstener;
        this.manager = (WindowManager) mConxt.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Each call builds a new window and replaces the stored one. For example, a 1080x1920 display
     * gives a 1080x1280 window.
     */
    public CommonPopupWindow initWindo(int view){
        window = new CommonPopupWindow.Builder(mConxt)
                .setView(view)
                .setWidthAndHeight(manager.getDefaultDisplay().getWidth()
                        , manager.getDefaultDisplay().getHeight()*2/3)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                     // This only forwards the inflated view. The listener must bind its own click
                     // handlers on it.
                     linstener.getCarType(view);
                    }
                })
                .setOutsideTouchable(false)
                .create();
        return window;
    }

    public interface CarTypeViewLinstener{
     void getCarType(View view);
    }

}

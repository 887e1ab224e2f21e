package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯：文字从屏幕右侧向左循环滚动
 */
public class MarqueeText extends AppCompatTextView {
    private float textLength;
    private float viewWidth;
    private float step;
    private boolean isStarting;

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按当前文字和屏幕宽度初始化，从右侧开始
     */
    public void init(WindowManager windowManager) {
        textLength = getPaint().measureText(getText().toString());
        viewWidth = windowManager.getDefaultDisplay().getWidth();
        step = 0;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        canvas.drawText(getText().toString(), viewWidth - step, getBaseline(), paint);
        if (!isStarting) {
            return;
        }
        step += 2;
        if (step > viewWidth + textLength) {
            step = 0;
        }
        postInvalidateDelayed(16);
    }
}

package com.yc.drvingtrain.ydj.wedget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框：默认暗文，页面通过 setTransformationMethod 切换明文/暗文。
 */
public class ChangEditPassText extends AppCompatEditText {

    public ChangEditPassText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}

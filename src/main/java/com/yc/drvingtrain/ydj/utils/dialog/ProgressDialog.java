/*
 * Dialog that inflates the custom_wait_dialog layout when created and shows the constructor's
 * message in that layout's text view.
 */
package com.yc.drvingtrain.ydj.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.xian.R;

public class ProgressDialog extends Dialog {

    private Context context;
    private String msg;
    public ProgressDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        this.context = context;
        this.msg = msg;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(context, R.layout.custom_wait_dialog, null);
        TextView tv = (TextView)v.findViewById(R.id.tv_MyDialog);
        // A null or empty msg leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(msg)){
            tv.setText(msg);
        }
        setContentView(v);
    }
    
    @Override
    protected void onStop() {
        // Only delegates to Dialog.onStop.
        super.onStop();
    }

}

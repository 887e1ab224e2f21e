/*
 * Turns each parsed response into a CallBack outcome and manages the shared loading dialog around
 * it. The constructor may show the dialog, and onNext and onError always dismiss it, whether it
 * was shown or not. Errorcode 0 goes to success and 401 opens a re-login dialog. Any other code,
 * or a transport or parse failure, goes to fail with a message.
 */
package com.yc.drvingtrain.ydj.mode.network;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonSyntaxException;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.ui.CallBack;
import com.yc.drvingtrain.ydj.utils.AlertDialogView;
import com.yc.drvingtrain.ydj.utils.AppManager;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.dialog.HttpUiTips;
import com.yc.drvingtrain.ydj.xian.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class RxObserverHttp<T extends BaseBean> implements Observer<T> {

    private CallBack callBack;
    private ReqTag reqTag;
    private Context mContext;
    private boolean isShowLoading;

    public RxObserverHttp(ReqTag reqTag, CallBack callBack, Context context, boolean isShowLoading) {
        this.callBack = callBack;
        this.reqTag = reqTag;
        this.mContext = context;
        this.isShowLoading = isShowLoading;

        // Builds the dialog text from resources, so context must be non-null whenever
        // isShowLoading is true.
        if (isShowLoading) {
            HttpUiTips.showDialog(context, context.getResources().getString(R.string.loading));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // Dismisses before the callbacks run, so a callback that starts another request with its
        // own dialog is not closed by this one.
        HttpUiTips.dismissDialog(mContext);
        try {
            if (t.errorcode == 0) {
                callBack.success(reqTag, t);
            } else {
                // On 401 neither success nor fail is called, so the caller gets no result. The
                // dialog's button finishes activities back to the login screen instead.
                if (t.errorcode == 401) {
                    logoutDialog(t.message);
                } else {
                    callBack.fail(reqTag, t.message);
                }
            }
        } catch (Exception e) {
        }

    }

    private void logoutDialog(String message) {
        // Built on mContext, so that context must still be able to show a dialog when a 401
        // arrives.
        AlertDialogView.Builder loginDialog = new AlertDialogView.Builder(mContext);
        loginDialog.setTitle(R.string.tishi);
        loginDialog.setMessage(message);
        loginDialog.setPositiveButton(R.string.message_relogin, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 登录过期 跳转到登录界面
                AppManager.finishAllToLoginActivity(mContext);
            }
        });
        loginDialog.createSignLogin().show();
    }

    @Override
    public void onError(Throwable e) {
        // Kept for any other throwable, such as an HTTP error status: no toast is shown, but fail
        // still receives this text.
        String msg = "服务端错误";
        HttpUiTips.dismissDialog(mContext);
        if(e instanceof ConnectException || e instanceof UnknownHostException){
            msg = "网络异常，请检查网络";
            ToastUtil.showLong(mContext,msg);
        }else if(e instanceof TimeoutException || e instanceof SocketTimeoutException){
            msg = "网络不畅，请稍后再试！";
            ToastUtil.showLong(mContext,msg);
        }else if(e instanceof JsonSyntaxException){
            msg = "数据解析异常";
            ToastUtil.showLong(mContext,msg);
        }
        // Called for every error type, after any toast, with the message chosen above. Example: a
        // SocketTimeoutException shows a toast and passes "网络不畅，请稍后再试！" to fail.
        callBack.fail(reqTag, msg);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {

    }
}

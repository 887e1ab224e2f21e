package com.yc.drvingtrain.ydj.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.zxing.Result;
import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.ui.ResultListener;
import com.yc.drvingtrain.ydj.xian.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * 扫一扫：扫到的文字交给 setOnResultListener 设置的监听，并以 resultCode 101、"resultString" 返回，然后关闭。
 */
public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {
    private static ResultListener resultListener;
    private ZXingScannerView scannerView;

    public static void setOnResultListener(ResultListener listener) {
        resultListener = listener;
    }

    @Override
    public void initView() {
        setTitle("扫一扫");
        setLeft_tv();
        scannerView = (ZXingScannerView) $findById(R.id.scanner_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        String text = result.getText();
        setResult(101, new Intent().putExtra("resultString", text));
        if (resultListener != null) {
            resultListener.onResult(text);
        }
        finish();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_scan;
    }

    @Override
    public Object careatView() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}

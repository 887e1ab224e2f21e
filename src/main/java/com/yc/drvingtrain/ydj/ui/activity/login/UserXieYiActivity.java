/*
 * Shows a web page whose address and title come from the intent extras "URL" and "title". initView
 * sets up the WebView, keeps http and https links inside the view and hands other schemes to the
 * system through ACTION_VIEW. It passes page progress, start, finish and error events to
 * webViewCallback, which drives the progress bar. The back key walks the WebView history before
 * leaving, and the lifecycle methods forward pause, resume and destroy to the WebView. The page
 * has no presenter or view callback.
 */
package com.yc.drvingtrain.ydj.ui.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.yc.drvingtrain.ydj.base.BaseActivity;
import com.yc.drvingtrain.ydj.presenter.BasePresenter;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 公共的WebView页
 */

public class UserXieYiActivity extends BaseActivity {

    private ProgressBar progressBar;
    private WebView mWebView;


    /**
     * 创建 WebSettings 实例，用WebSettings来控制WebView的一些设置
     */
    @Override
    public void initView() {
        // The extra is passed to loadUrl unchanged at the end of this method.
        String url = getIntent().getStringExtra("URL");
        setTitle(getIntent().getStringExtra("title"));
        setLeft_tv();

        mWebView = (WebView) findViewById(R.id.wb);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings settings = mWebView.getSettings();

        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setAllowFileAccess(true);//设置是否允许WebView使用File协议
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片

        // LOAD_NO_CACHE makes every load fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置是否使用缓存
        // Overview mode and the wide viewport together fit the page width to the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局

        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebView.setHorizontalScrollbarOverlay(false);

        settings.setJavaScriptEnabled(true);

        // 允许HTTPS页面加载HTTP资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, so it is guarded by the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Every density other than medium and low falls to default, e.g. a 480 dpi screen gets
        // FAR.
        switch(getResources().getDisplayMetrics().densityDpi){
            default:
                settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            case DisplayMetrics.DENSITY_LOW:
                settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
        }


        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {//按键监听，返回上一个页面，而不是退出系统
                // Only ACTION_DOWN is handled; the matching ACTION_UP falls through and returns
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // When there is no history left, returning false lets the activity handle back
                    // and close.
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // webViewCallback is set when the object is built, before initView runs, so this
                // check passes.
                if (webViewCallback != null){
                    webViewCallback.onProgressChanged(view, newProgress);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null url leaves it to the WebView's default handling.
                if (url == null) return false;//当url为空时直接返回

                try {
                    // "http" also matches "https", so both load in this view; schemes such as tel:
                    // or mailto: go to the system.
                    if (url.startsWith("http")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {

                    // If no activity can handle the intent, the exception is swallowed and true
                    // stops the WebView from loading the link itself.
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (webViewCallback != null){
                    webViewCallback.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (webViewCallback != null){
                    webViewCallback.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (webViewCallback != null){
                    webViewCallback.onReceivedError(view, request, error);
                }
            }
        });

         // Loading starts only after both clients are set, so events from the first page reach the
         // progress bar.
         mWebView.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        // The WebView is paused before the activity, and on resume it is resumed first.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy tears down the activity.
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
        }
        super.onDestroy();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back rule as the key listener, for back presses that reach the activity instead of
        // the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Progress from 0 to 100 goes straight to the bar; the bar is shown when a page starts and
     * hidden when it finishes or fails.
     */
    private WebViewCallback webViewCallback = new WebViewCallback() {

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            progressBar.setProgress(progress);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            progressBar.setVisibility(View.GONE);
        }


        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            progressBar.setVisibility(View.GONE);
        }
    };

    @Override
    protected void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

   /**
    * The set of page events the WebView clients above pass on; webViewCallback is the only
    * implementation.
    */
   public interface WebViewCallback{

       void onProgressChanged(WebView webView, int progress);

       void onPageStarted(WebView webView, String s, Bitmap bitmap);

       void onPageFinished(WebView webView, String s);


        void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error);


    }

    @Override
    public Object careatView() {
        return null;
    }

    @Override
    public BasePresenter creatPresenter() {
        return null;
    }

    @Override
    public int getLayout() {
        // This layout must contain the ids wb and progressBar that initView looks up.
        return R.layout.fragment_message;
    }
}

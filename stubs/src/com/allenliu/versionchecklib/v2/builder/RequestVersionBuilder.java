// Stand-in for the version-check builder (com.allenliu.versionchecklib v2). excuteMission sends the
// request through OkHttp, the parameters in the query string; the reply body goes to
// RequestVersionListener on the main thread. An update it returns is offered in a dialog whose
// download button opens the APK address; turning down a forced update calls ForceUpdateListener.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestVersionBuilder {
    private String url;
    private HttpRequestMethod method = HttpRequestMethod.GET;
    private HttpParams params = new HttpParams();
    private RequestVersionListener listener;
    private ForceUpdateListener forceUpdateListener;

    public RequestVersionBuilder setRequestUrl(String url) {
        this.url = url;
        return this;
    }

    public RequestVersionBuilder setRequestMethod(HttpRequestMethod method) {
        this.method = method;
        return this;
    }

    public RequestVersionBuilder setRequestParams(HttpParams params) {
        this.params = params;
        return this;
    }

    public RequestVersionBuilder request(RequestVersionListener listener) {
        this.listener = listener;
        return this;
    }

    public RequestVersionBuilder setForceUpdateListener(ForceUpdateListener listener) {
        forceUpdateListener = listener;
        return this;
    }

    public void excuteMission(Context context) {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        Request.Builder request = new Request.Builder().url(u.build());
        if (method == HttpRequestMethod.POST) request.post(new FormBody.Builder().build());
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean ok = response.isSuccessful();
                String body = response.body().string();
                main.post(() -> {
                    if (!ok) {
                        listener.onRequestVersionFailure("HTTP " + response.code());
                        return;
                    }
                    UIData data = listener.onRequestVersionSuccess(body);
                    if (data != null) show(context, data);
                });
            }
        });
    }

    private void show(Context context, UIData data) {
        new AlertDialog.Builder(context).setTitle(data.title).setMessage(data.content).setCancelable(forceUpdateListener == null)
                .setPositiveButton("立即更新", (d, w) -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.downloadUrl))))
                .setNegativeButton("取消", (d, w) -> {
                    if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
                }).show();
    }
}

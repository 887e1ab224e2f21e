/*
 * Downloads a URL through the service obtained from RetrifitFactory and writes the body to
 * destDir/fileName. It reports progress, then completion or failure, to a DownloadCallBack. The
 * stream copy runs in the subscriber, on whatever thread the observable emits on. Each callback is
 * posted to a Handler bound to the main looper, so listeners run on the UI thread. The callback is
 * read from a field when each post runs, so starting a second download on the same instance sends
 * the first download's remaining events to the new callback.
 */
package com.yc.drvingtrain.ydj.mode.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownloadFileRetrofit {

    private DownloadCallBack downloadCallBack;
    private Handler handler;


    public DownloadFileRetrofit() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Stores the callback first, then subscribes. Errors from the request itself reach postError
     * through the second subscribe argument.
     */
    public void downloadFile(Context context,String url, final String destDir,final String fileName,DownloadCallBack dcb) {
        this.downloadCallBack = dcb;
        RetrifitFactory.getIntence(context).myServerInterfface.downloadFile(url)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                long current = 0; //当前长度
                long contentLength=0; //文件总长度
                long lastRefreshTime = 0;  //最后一次刷新的时间
                long lastCurrent =0;  //最后一次刷新的位置
                try {
                    ResponseBody responseBody = response.body();
                    is = responseBody.byteStream();
                    contentLength = responseBody.contentLength();
                    // A body length of -1 means unknown, so the Content-Length header is tried
                    // next; getContentLength gives -1 again if the header is missing or not a
                    // number.
                    if (contentLength<0){
                        contentLength = getContentLength(response.headers().get("Content-Length"));
                    }

                    File dir = new File(destDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    file = new File(dir, fileName);
                    // An existing file with the same name is deleted first, so the download always
                    // starts from an empty file.
                    if (file.exists()){
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        current += len;
                        long duration =System.currentTimeMillis()-lastRefreshTime;
                        // 进度回调至多每200毫秒一次，下载结束时必回调
                        if (duration >=200 || current ==contentLength){
                            // Durations under one second are raised to 1000 ms, so the integer
                            // division below never divides by zero. For example, 60000 new bytes
                            // after 300 ms give 300/1000 = 0, so duration becomes 1000 and speed
                            // is 60000. 50000 bytes after 2500 ms give 2500/1000 = 2, so speed is
                            // 25000. On the first read lastRefreshTime is 0, so duration is the
                            // whole clock value and the first speed is near 0.
                            if (duration/1000 ==0){
                                duration =1000;
                            }
                            long speed =(current - lastCurrent)/(duration/1000);
                            // Progress is current divided by total; for example, 512 of 2048 bytes
                            // gives 0.25.
                            postProgress(current,contentLength,current*1.0f/contentLength,speed);
                            lastRefreshTime = System.currentTimeMillis();
                            lastCurrent = current;
                        }
                    }
                    // Completion is posted only after the read loop ends, so the listener gets the
                    // file once every read has been written.
                    fos.flush();
                    postCompleted(file);
                } catch (Exception e) {
                    // A failure in the body, directory, file or copy steps goes to the callback on
                    // the main thread; a partly written file is left in place.
                    postError(e);
                }finally {
                    // Both streams are closed whether or not the copy succeeded; a failure while
                    // closing is only printed.
                    try {
                        if (fos!=null){
                            fos.close();
                        }
                        if (is!=null){
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, this::postError);
    }

    /**
     * A null or non-numeric header value makes Long.valueOf throw, which is turned into -1, the
     * same unknown marker that contentLength uses.
     */
    private long getContentLength(String value){
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            return -1;
        }
    }

    private void postProgress(final long currentSize,final long totalSize,final float progress,final  long speed){
        // With no callback set, events are dropped rather than posted.
        if (downloadCallBack==null){
            return;
        }
        // Posting to the main-looper Handler moves the listener call off the download thread, so
        // the listener may touch UI state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallBack.onProgress(currentSize,totalSize,progress,speed);
            }
        });
    }

    private void postCompleted(final File file){
        if (downloadCallBack==null){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallBack.onCompleted(file);
            }
        });
    }

    private void postError(final Throwable throwable){
        if (downloadCallBack==null){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallBack.onError(throwable);
            }
        });
    }

    /**
     * Receives download events on the main thread: onProgress may fire many times, followed by
     * onCompleted or onError.
     */
    public interface DownloadCallBack{
        void onProgress(long currentSize, long totalSize, float progress, long speed);
        void onCompleted(File file);
        void onError(Throwable throwable);
    }
}

package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Base64;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.yc.drvingtrain.ydj.base.MyApplication;
import com.yc.drvingtrain.ydj.mode.bean.BaseBean;
import com.yc.drvingtrain.ydj.mode.bean.CameraTimerBean;
import com.yc.drvingtrain.ydj.mode.bean.PeoperFaceBean;
import com.yc.drvingtrain.ydj.mode.bean.ReqTag;
import com.yc.drvingtrain.ydj.mode.bean.UpLoadPhotoBean;
import com.yc.drvingtrain.ydj.mode.network.HttpUtils;
import com.yc.drvingtrain.ydj.ui.CallBack;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 学时学习拍照：用相机（android.hardware.Camera）预览并拍照。
 * 视频学时页拍照后上传人脸比对（face_compare.do），结果回调 FaceCallBack；
 * 旧的视频页拍照后发 EventBus 消息 "EvantAction.message,照片路径"。
 */
public class InitTimetoTakePic {
    private static InitTimetoTakePic instance;
    private Context context;
    private Camera camera;
    private TextureView preview;
    private File paiFile;
    private int threshold;
    private FaceCallBack faceCallBack;

    public interface FaceCallBack {
        void onFace(PeoperFaceBean bean);
    }

    public interface CameraTimerCallBack {
        void onCameraReady(CameraTimerBean bean);
    }

    public static InitTimetoTakePic getInstance(Context context) {
        if (instance == null) {
            instance = new InitTimetoTakePic();
        }
        instance.context = context;
        instance.paiFile = new File(context.getCacheDir(), "pai.jpg");
        return instance;
    }

    /**
     * 在 llView 中放入相机预览
     */
    public void initView(FrameLayout llView) {
        preview = new TextureView(context);
        llView.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 用 initView 的预览拍一张照片，保存后发出照片路径
     */
    public void start() {
        if (preview == null) {
            return;
        }
        openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT, preview, false, new Runnable() {
            @Override
            public void run() {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera c) {
                        save(data);
                        release();
                        EventBus.getDefault().postSticky(EvantAction.message + "," + paiFile.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * 打开相机预览到 textureView，就绪后回调 timerCallBack（开始拍照倒计时）；takePhoto 的比对结果回调 faceCallBack
     */
    public void start(Context context, int cameraId, FaceCallBack faceCallBack, int threshold, TextureView textureView,
                      boolean isFullScreen, final CameraTimerCallBack timerCallBack) {
        this.context = context;
        this.faceCallBack = faceCallBack;
        this.threshold = threshold;
        openCamera(cameraId, textureView, isFullScreen, new Runnable() {
            @Override
            public void run() {
                timerCallBack.onCameraReady(new CameraTimerBean());
            }
        });
    }

    /**
     * 拍照、保存，并按阈值上传人脸比对
     */
    public void takePhoto(boolean isFullScreen) {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                byte[] jpeg = save(data);
                release();
                faceCompare(jpeg);
            }
        });
    }

    public File getPaiFile() {
        return paiFile;
    }

    public String getPai() {
        return paiFile.getAbsolutePath();
    }

    private void openCamera(int cameraId, TextureView view, boolean isFullScreen, final Runnable ready) {
        release();
        camera = Camera.open(cameraId);
        // 前置摄像头竖屏预览需转 90 度，横屏（全屏）不转
        camera.setDisplayOrientation(isFullScreen ? 0 : 90);
        view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                startPreview(surface, ready);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        if (view.isAvailable()) {
            startPreview(view.getSurfaceTexture(), ready);
        }
    }

    private void startPreview(SurfaceTexture surface, Runnable ready) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surface);
            camera.startPreview();
            ready.run();
        } catch (IOException e) {
            release();
        }
    }

    private void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 按手机方向（MyApplication.mRotate）把照片转正后写入 paiFile，返回写入的 JPEG
     */
    private byte[] save(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null && MyApplication.mRotate != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(MyApplication.mRotate);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            data = out.toByteArray();
        }
        try (FileOutputStream os = new FileOutputStream(paiFile)) {
            os.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 字段同 PhotoParameBean：img_data（Base64 的 JPEG）、img_url（照片名）、threshold（比对阈值）
     */
    private void faceCompare(byte[] jpeg) {
        MediaType text = MediaType.parse("text/plain");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("img_data", RequestBody.create(text, Base64.encodeToString(jpeg, Base64.NO_WRAP)));
        map.put("img_url", RequestBody.create(text, paiFile.getName()));
        map.put("threshold", RequestBody.create(text, String.valueOf(threshold)));
        new HttpUtils(context).setFaceCompare(new ReqTag(), map, new CallBack() {
            @Override
            public void success(ReqTag reqTag, BaseBean baseBean) {
                faceCallBack.onFace(((UpLoadPhotoBean) baseBean).data);
            }

            @Override
            public void fail(ReqTag reqTag, String msg) {
                // 请求失败按比对不通过处理，提示失败原因
                JsonObject face = new JsonObject();
                face.addProperty("msg", msg);
                faceCallBack.onFace(new Gson().fromJson(face, PeoperFaceBean.class));
            }
        });
    }
}

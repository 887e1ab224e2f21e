/*
 * Downloads replacement question-bank text files and records which bank version was fetched.
 * getInstance hands out one shared instance. showNoticeDialog stores names, URLs, size and car
 * type in fields, then shows a dialog. Its download button wipes the user's cached answers,
 * counters, wrong and collected lists, and runs DownloadTask over two URLs in turn. DownloadTask
 * streams each file into the external cache, drives the dialog's progress views and, on success,
 * saves the bean's change flag for the chosen car type through SpUtils. A second path, through
 * DownloadUtil, mdownApkRunnable and mHandler, updates the same views with message codes.
 */
package com.yc.drvingtrain.ydj.version;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yc.drvingtrain.ydj.mode.bean.home_bean.QuestionsIsChangeBean;
import com.yc.drvingtrain.ydj.utils.DownloadUtil;
import com.yc.drvingtrain.ydj.utils.ReservoirUtils;
import com.yc.drvingtrain.ydj.utils.SpUtils;
import com.yc.drvingtrain.ydj.utils.ToastUtil;
import com.yc.drvingtrain.ydj.utils.UtilsTools;
import com.yc.drvingtrain.ydj.xian.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UpdateManager {
    /* 下载中 */
    private static final int DOWN_UPDATE = 1;
    /* 下载失败 */
    private static final int DOWN_FAILED = 3;
    /**
     * These are message codes for mHandler. DOWN_NOSDCARD (0) is declared further down.
     */
    private static final int DOWN_OVER = 2;
    /**
     * There is one shared instance, so dialogs, views and download settings carry over between
     * callers.
     */
    private static UpdateManager updateManager;
    private static final int DOWN_FILE_ERR = 4;

    private TextView update_progress_percent;
    private Dialog noticeDialog, latestOrFailDialog;
    private String updateMsg = "";
    /**
     * Both size strings are formatted as "x.xxMB" and shown together as "done/total".
     */
    private String apkFileSize;
    private String tmpFileSize;
    /**
     * This holds the percentage reported by DownloadUtil. It is written on the download thread and
     * read when DOWN_UPDATE is handled.
     */
    private int progress;
    private boolean interceptFlag;
    private int curVersionCode;
    private Context mContext;
    private String name, name2, urlString = "", urlString2 = "", savePath = "", apkFilePath = "", tmpFilePath = "", curVersionName = "";
    private TextView mProgressText;
    private ProgressBar mProgress;
    private ProgressDialog mProDialog;
    private static final String TAG = "UpdateManager";
    private Thread downLoadThread;
    /**
     * This is the bank size in megabytes, supplied by the caller. It feeds the size label and
     * turns a percentage into megabytes.
     */
    private float total;

    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DIALOG_TYPE_FAIL = 1;
    /**
     * dataBean and carTypeInteger decide which change flag is saved after a successful download: 1
     * trolley, 2 freight train, 3 passenger car, 4 motorcycle.
     */
    private QuestionsIsChangeBean.DataBean dataBean;
    private int carTypeInteger;
    private OnCheckFinished callBack;

    /**
     * These two lists run in parallel: entry i of the names is saved from entry i of the URLs.
     * They are rebuilt on every download click, and DownloadTask uses their size to spot the last
     * file.
     */
    private List<String> fileNameList;
    private List<String> fileUrlList;
    /**
     * The instance is created lazily, and interceptFlag is reset to false on every call.
     */
    public static UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        updateManager.interceptFlag = false;
        return updateManager;
    }

    /**
     * Messages carry only a code. The values to show are put in progress, tmpFileSize and
     * apkFileSize before sending. DOWN_UPDATE needs the views that showNoticeDialog assigns.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
                // 正在下载
                case DOWN_UPDATE:
                    update_progress_percent.setText(progress + "%");
                    mProgress.setProgress(progress);
                    mProgressText.setText(tmpFileSize + "/" + apkFileSize);
                    break;
                // 下载完成
                case DOWN_OVER:
                    // On completion the handler shows a toast and then closes the dialog.
                    showToast(R.string.downloaded);
                    noticeDialog.dismiss();
                    break;
                // All failure codes close the dialog without telling the user.
                case DOWN_FAILED:
                    noticeDialog.dismiss();
                    break;
                case DOWN_NOSDCARD:
                    noticeDialog.dismiss();
                    break;
                case DOWN_FILE_ERR:
                    noticeDialog.dismiss();
                    break;

            }
        }
    };
    /**
     * Posting through mHandler lets background code show a toast. It uses the context stored by
     * showNoticeDialog.
     */
    private void showToast(final int msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showLong(mContext, msg);
            }
        });
    }
    // 没有SD卡
    private static final int DOWN_NOSDCARD = 0;

    /**
     * 下载题库文件
     */
    private void downloadFile() {
        // Each call starts a fresh thread that runs mdownApkRunnable.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    /**
     * 下载文件的线程
     */
    private Runnable mdownApkRunnable = new Runnable() {

        public void run() {
            // This saves urlString to exercisesloader/Download under the external cache directory,
            // named name + ".txt".
            DownloadUtil.get().download(urlString, mContext.getExternalCacheDir().getAbsolutePath()+File.separator+"exercisesloader"+File.separator+"Download", name+".txt", new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // A file of 107008 bytes or less is treated as bad. No flag is saved and the
                    // dialog closes.
                    if(file.length()<=107008L) {
                        mHandler.sendEmptyMessage(DOWN_FILE_ERR);
                    }else {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        Log.v("TAG", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中"+file);
                        // Only the flag for the current car type is copied from dataBean into
                        // SpUtils.
                        if (carTypeInteger == 1) {
                            SpUtils.put(mContext, "trolleyQuestionsIsChange", dataBean.getTrolleyQuestionsIsChange());
                        }
                        if (carTypeInteger == 2) {
                            SpUtils.put(mContext, "freightTrainQuestionsIsChange", dataBean.getFreightTrainQuestionsIsChange());
                        }
                        if (carTypeInteger == 3) {
                            SpUtils.put(mContext, "passengerCarQuestionsChange", dataBean.getPassengerCarQuestionsChange());

                        }
                        if (carTypeInteger == 4) {
                            SpUtils.put(mContext, "motorcycleQuestionsIsChange", dataBean.getMotorcycleQuestionsIsChange());
                        }
                    }
                }

                @Override
                public void onDownloading(int progress) {
                    Log.v("TAG", "下載進度"+progress);
                    //M为单位
                    DecimalFormat df=new DecimalFormat("0.00");
                    apkFileSize=total+"MB";
                    // For example, progress 40 with a total of 12.5 gives 0.4 × 12.5, shown as
                    // "5.00MB".
                    tmpFileSize= df.format((double)progress*0.01*total)+"MB";
                    UpdateManager.this.progress=progress;
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // 下载失败
                    mHandler.sendEmptyMessage(DOWN_FAILED);

                }
            });
        }
    };

    /**
     * params[0] is the file name and params[1] must parse as an integer car type, or
     * Integer.valueOf throws. params[2] is passed on to UtilsTools.downFile. The result is always
     * an empty string.
     */
    class ReadCourseFileAsyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String savePath = mContext.getExternalCacheDir().getAbsolutePath() + File.separator + "exercisesloader"
                    + File.separator + "Download";
            // The old file is deleted before the fresh download starts.
            UtilsTools.deleteFile(savePath + params[0] + ".txt");
              UtilsTools.downFile(mContext, params[0], dataBean,Integer.valueOf(params[1]),params[2]);


            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    private class DownloadTask extends AsyncTask<String, Integer, Integer> {
        private final Activity context;
        private boolean isResult = false;
        /**
         * This is set for each file from the Content-Length header. It is -1 when the server sends
         * no length.
         */
        private long fileTotal;//文件总长度
        /**
         * This is the index of the file being fetched. onProgressUpdate reads it to decide whether
         * to add the 50-point offset.
         */
        private int cPo=0;
        public DownloadTask(Activity context) {
            this.context = context;
        }

        /**
         * 依次下载所有地址对应的文件
         *
         * @param params
         * @return 0 下载成功 -1 下载失败
         */
        @Override
        protected Integer doInBackground(String... params) {
            // tip keeps the latest result. The loop stops at the first -1, so a failed first file
            // means the second is never tried. With no URLs the result is 0.
            int tip = 0;
            for (int i = 0; i < params.length; i++) {
                cPo=i;
                    //设置进度条滚动
                if(i==params.length-1) {
                    if(Build.VERSION.SDK_INT>=26)
                        mProgress.setProgress(50);
                }else {
                    if(Build.VERSION.SDK_INT>=26)
                        mProgress.setProgress(0);
                }
                String savePath = context.getExternalCacheDir().getAbsolutePath() + File.separator + "exercisesloader" + File.separator + "Download";
                // Files are looked up by the same index as the URL.
                tip = downFile(fileUrlList.get(i), savePath, fileNameList.get(i));

                if (tip == -1) {
                    break;
                }
            }

            return tip;
        }

        protected void onProgressUpdate(Integer... values) {
            Log.v("TAG", "下載進度"+values[0]);
            // Each file reports 0 to 50. The last file adds 50, so with two files a value of 30 on
            // the second shows as 80%.
            if(cPo==fileUrlList.size()-1) {
                update_progress_percent.setText(values[0]+50 + "%");
                mProgress.setProgress(values[0]+50);
            }else {
                update_progress_percent.setText(values[0] + "%");
                mProgress.setProgress(values[0]);
            }
            //M为单位
            DecimalFormat df=new DecimalFormat("0.00");
            apkFileSize=total+"MB";
            // The megabyte text uses the raw 0–50 value. For example, a total of 20 and a value of
            // 30 gives "6.00MB".
            tmpFileSize= df.format((double)values[0]*0.01*total)+"MB";
            mProgressText.setText(tmpFileSize + "/" + apkFileSize);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            Log.v("TAG", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中"+integer);
            // Only a full success saves the change flag for the car type, so a failed download
            // leaves the old flag in place.
            if (integer == 0) {
                if (carTypeInteger == 1) {
                    SpUtils.put(mContext, "trolleyQuestionsIsChange", dataBean.getTrolleyQuestionsIsChange());
                }
                if (carTypeInteger == 2) {
                    SpUtils.put(mContext, "freightTrainQuestionsIsChange", dataBean.getFreightTrainQuestionsIsChange());
                }
                if (carTypeInteger == 3) {
                    SpUtils.put(mContext, "passengerCarQuestionsChange", dataBean.getPassengerCarQuestionsChange());

                }
                if (carTypeInteger == 4) {
                    SpUtils.put(mContext, "motorcycleQuestionsIsChange", dataBean.getMotorcycleQuestionsIsChange());
                }
                showToast(R.string.downloaded);
                noticeDialog.dismiss();

            } else {
                // On failure the user sees the failure toast and the dialog closes.
                showToast(R.string.downloadedFail);
                noticeDialog.dismiss();

            }
        }

        //从Url地址下载文件
        public int downFile(String urlStr, String path, String title_name) {
            //执行写入成功与否的判断
            if (writeToSDfromInput(path, title_name, getInputStreamFormUrl(urlStr)) == null) {
                // -1 comes from a missing input stream or a write that throws part way.
                return -1;
            } else {
                return 0;
            }
        }

        /**
         * 讲输入流中的数据写入SD卡
         *
         * @param path 文件存储路径
         * @param file 文件名称
         * @return 返回创建文件
         */
        public File writeToSDfromInput(String path, String file, InputStream inputstream) {
            // 连接失败时没有输入流
            if (inputstream == null) {
                return null;
            }
            // The target folder is created if it is missing.
            File file1 = new File(path);
            if (!file1.exists()) {
                file1.mkdirs();
            }

            // FileOutputStream replaces any existing file with the same name.
            File file2 = new File(path + "/" + file);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Data is copied in 2 KB chunks until read returns -1.
            byte buffer[] = new byte[2 * 1024];
            int temp;
            int downloadSize = 0;
            try {
                while ((temp = inputstream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, temp);
                    downloadSize += temp;
                    // Progress is scaled to 0–50 per file. For example, 4096 of 8192 bytes gives
                    // 25.
                    publishProgress((int) (((float) downloadSize / fileTotal) * 50));
                }
                outputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The file is returned only after the whole stream has been written.
            return file2;
        }

        /**
         * 读取Url地址的InputStream
         *
         * @param url_adress
         * @return InputStream
         */
        public InputStream getInputStreamFormUrl(String url_adress) {
            // This returns null on a malformed URL or any I/O error, and downFile then reports -1.
            InputStream inputstream = null;
            URL url = null;
            HttpURLConnection urlconnect = null;
            try {
                url = new URL(url_adress);
                urlconnect = (HttpURLConnection) url.openConnection();
                urlconnect.setRequestMethod("GET");
                // Asking for identity encoding stops the connection from unzipping transparently,
                // so the Content-Length matches the bytes actually read.
                urlconnect.setRequestProperty("Accept-Encoding", "identity");
                fileTotal = urlconnect.getContentLength();
                inputstream = urlconnect.getInputStream();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return inputstream;
        }
    }

    /**
     * Clearing the field lets the next showNoticeDialog build a new dialog instead of returning
     * early.
     */
    public void onDestroy() {
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    /**
     * The fields are overwritten before the isShowing check, so a call made while the dialog is
     * open still changes them. The button's listener, however, uses this call's parameters for
     * names and URLs.
     */
    public void showNoticeDialog(int type, Context context, String name, final QuestionsIsChangeBean.DataBean dataBean, int carTypeInteger, String urlString, float total, String name2, String urlString2) {
        mContext=context;
        this.total=total;
        this.name=name;
        this.name2=name2;
        this.dataBean = dataBean;
        this.carTypeInteger = carTypeInteger;
        this.urlString=urlString;
        this.urlString2=urlString2;

        // Only one dialog is shown at a time. A repeat call returns here without changing the
        // view.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }

        noticeDialog = new Dialog(mContext, R.style.dialog_style);
        final View view = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_download, null);
        View cancle = view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        final View ll_progress=view.findViewById(R.id.ll_progress);
        final LinearLayout button_layout=view.findViewById(R.id.button_layout);
        update_progress_percent = (TextView) view.findViewById(R.id.update_progress_percent);
        //题库大小
        TextView tiku_size=view.findViewById(R.id.tiku_size);
        tiku_size.setText("题库大小:"+total+"M");

        mProgress=(ProgressBar) view.findViewById(R.id.update_progress);
        mProgressText=(TextView) view.findViewById(R.id.update_progress_text);
        //下载
        TextView download=(TextView) view.findViewById(R.id.download);
        download.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //下载之前需要删除存入手机内部存储设备中的文件
                String savePath = mContext.getExternalCacheDir().getAbsolutePath() + File.separator + "exercisesloader"
                        + File.separator + "Download";
                // Both previous bank files are deleted, so the new download starts from empty
                // files.
                UtilsTools.deleteFile(savePath+File.separator+name+".txt");
                UtilsTools.deleteFile(savePath+File.separator+name2+".txt");
                //删除该用户的题库数据目录
                String userId = (String) SpUtils.get(mContext, "userId", "");
                String path=mContext.getExternalCacheDir().getAbsolutePath() + "/exercisesloader/json/"+userId+"/";
                // The user's cached question data folder is removed, so stale answers are not read
                // back.
                UtilsTools.deleteFolderFile(path,true);
                String carType = UtilsTools.getCarType(context);
                // The right and error counts, totals and saved positions for this user and car
                // type are reset to 0.
                SpUtils.put(context, userId+"rightNumKe4"+carType, 0);
                SpUtils.put(context, userId+"rightNumKe1"+carType, 0);

                SpUtils.put(context, userId+"errorNumKe4"+carType, 0);
                SpUtils.put(context, userId+"errorNumKe1"+carType, 0);

                SpUtils.put(context, "counts4"+carType, 0);
                SpUtils.put(context, "counts"+carType, 0);

                SpUtils.put(context, userId + "positionRecored" + carType, 0);
                SpUtils.put(context, userId + "position" + carType, 0);
                /*
                清空错题集和收藏列表
                key = type + carType + SP_WRONG_RIGHT_ + userId
                */

                ReservoirUtils.setWrongRightInfo(type + carType + "SP_WRONG_RIGHT_" + userId, null);
                ReservoirUtils.setCollectedInfo(type + carType + "SP_COLLECTED_" + userId, null);

                // The buttons are hidden in favour of the progress area, so the download cannot be
                // started twice from this dialog.
                button_layout.setVisibility(View.GONE);
                ll_progress.setVisibility(View.VISIBLE);
                fileNameList = new ArrayList<String>();
                fileNameList.clear();
                fileNameList.add(name+".txt");
                fileNameList.add(name2+".txt");
                fileUrlList = new ArrayList<String>();
                fileUrlList.clear();
                fileUrlList.add(urlString);
                fileUrlList.add(urlString2);
                // The context must be an Activity, or this cast throws. DownloadTask uses it to
                // find the cache directory.
                new DownloadTask((Activity) context).execute(urlString,urlString2);



            }
        });




        noticeDialog.setContentView(view);
        // The dialog is not cancelable, so it closes only through the cancel button or when the
        // download ends.
        noticeDialog.setCancelable(false);
        noticeDialog.show();
    }
    /**
     * This stores the listener for update checks.
     */
    public void setCallBack(OnCheckFinished callBack) {
        this.callBack = callBack;
    }
    /**
     * 检查升级的异步回调接口
     *
     */
    public interface OnCheckFinished {
        /**
         * 需要跟新的情况下回调这个方法
         */
        void onNeedToUpdate();
    }
}

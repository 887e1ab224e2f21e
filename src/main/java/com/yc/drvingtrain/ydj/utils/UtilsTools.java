package com.yc.drvingtrain.ydj.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yc.drvingtrain.ydj.mode.bean.ShunXuLianxiBean;
import com.yc.drvingtrain.ydj.mode.bean.home_bean.QuestionsIsChangeBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 车型、题库文件相关的工具
 */
public class UtilsTools {
    /**
     * 题库版本标记在 SpUtils 中的键，下标为题库车型 1 小车、2 货车、3 客车、4 摩托车 减一
     */
    private static final String[] CHANGE_KEYS = {"trolleyQuestionsIsChange", "freightTrainQuestionsIsChange",
            "passengerCarQuestionsChange", "motorcycleQuestionsIsChange"};

    /**
     * 学车类型：没有身份证号时用账号的学车类型（空为 C1），有身份证号时用学员档案的车型
     */
    public static String getCarType(Context context) {
        String idcardno = (String) SpUtils.get(context, "idcardno", "");
        if (TextUtils.isEmpty(idcardno)) {
            String driveTypeName = (String) SpUtils.get(context, "userDriveTypeName", "");
            return TextUtils.isEmpty(driveTypeName) ? "C1" : driveTypeName;
        }
        return (String) SpUtils.get(context, "drivetypename", "");
    }

    /**
     * 当前车型所用的题库：1 小车、2 货车（A2 B2）、3 客车（A1 A3 B1）、4 摩托车（D E F）
     */
    public static int getExercisesModel2(Context context) {
        String carType = getCarType(context);
        if ("A2".equals(carType) || "B2".equals(carType)) {
            return 2;
        }
        if ("A1".equals(carType) || "A3".equals(carType) || "B1".equals(carType)) {
            return 3;
        }
        if ("D".equals(carType) || "E".equals(carType) || "F".equals(carType)) {
            return 4;
        }
        return 1;
    }

    /**
     * 题库文件名（不含 .txt）：题库车型加科目，如小车科目一为 "11"
     */
    public static String getFileName(Context context, int type) {
        return getExercisesModel2(context) + "" + type;
    }

    /**
     * 服务端的题库版本与本地保存的不同时返回当前题库车型（需下载），相同返回 0
     */
    public static int getExercisesModel(Context context, QuestionsIsChangeBean.DataBean data) {
        int model = getExercisesModel2(context);
        String saved = (String) SpUtils.get(context, CHANGE_KEYS[model - 1], "");
        return saved.equals(changeMark(data, model)) ? 0 : model;
    }

    private static String changeMark(QuestionsIsChangeBean.DataBean data, int model) {
        switch (model) {
            case 1:
                return data.getTrolleyQuestionsIsChange();
            case 2:
                return data.getFreightTrainQuestionsIsChange();
            case 3:
                return data.getPassengerCarQuestionsChange();
            default:
                return data.getMotorcycleQuestionsIsChange();
        }
    }

    /**
     * 下载题库文件 name.txt，成功后保存该车型的题库版本
     */
    public static void downFile(final Context context, String name, final QuestionsIsChangeBean.DataBean data, final int model, String url) {
        String dir = context.getExternalCacheDir().getAbsolutePath() + File.separator + "exercisesloader" + File.separator + "Download";
        DownloadUtil.get().download(url, dir, name + ".txt", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                SpUtils.put(context, CHANGE_KEYS[model - 1], changeMark(data, model));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
            }
        });
    }

    public static boolean exercisesFileIsExists(String fileName, File dir) {
        return new File(dir, fileName).exists();
    }

    /**
     * 读题库文件（json 数组），流式解析
     */
    public static List<ShunXuLianxiBean.DataBean> readTextFileBigJson(String fileName, File dir) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(new File(dir, fileName)), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<ShunXuLianxiBean.DataBean>>() {
            }.getType());
        }
    }

    /**
     * 把题目集合按题库文件的格式写到 dir/fileName；isCover 为 false 时已有文件不覆盖
     */
    public static void writeToFile(String fileName, List<ShunXuLianxiBean.DataBean> list, File dir, boolean isCover) {
        File file = new File(dir, fileName);
        if (!isCover && file.exists()) {
            return;
        }
        dir.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Gson().toJson(list, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 删除目录下的所有文件，deleteThisPath 为 true 时连目录本身一起删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}

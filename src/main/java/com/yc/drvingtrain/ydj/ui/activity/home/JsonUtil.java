/*
 * Reads a text file from the app's assets into one string, joining lines without separators and
 * trimming the result. On IOException the stack trace is printed and whatever was read so far,
 * possibly an empty string, is returned.
 */
package com.yc.drvingtrain.ydj.ui.activity.home;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonUtil {

    /**

     * 从assets 文件夹中获取文件并读取数据

     */

    public static String getLocalJson(Context context, String fileName) {

        String result = "";

        StringBuilder stringBuilder = new StringBuilder();

        try {

            AssetManager assetManager = context.getAssets();

            BufferedReader bf = new BufferedReader(new InputStreamReader(

                    assetManager.open(fileName)));

            String line;

            while ((line = bf.readLine()) != null) {

                // readLine drops line terminators, so a multi-line JSON file becomes a single
                // line.
                stringBuilder.append(line);

            }

        } catch (IOException e) {

            e.printStackTrace();

        }

        result = stringBuilder.toString().trim();

        return result;

    }






}

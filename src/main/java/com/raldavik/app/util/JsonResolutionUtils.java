/*
 * Reads a text file from the app's assets as UTF-8 and returns its contents as one string.
 */
package com.raldavik.app.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class JsonResolutionUtils {

    /**
     * 读取asset下的json文件
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Each line is trimmed and joined with no separator, so indentation and line
                // breaks disappear.
                stringBuilder.append(line.trim());
            }
        } catch (IOException e) {
            // A missing or unreadable file returns whatever was read before the failure, possibly
            // an empty string.
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }

}

/*
 * Reads the asset file "emoji" as UTF-8, one list entry per line. On an IOException it prints the
 * stack trace and returns null. The stream is closed in finally in both cases, and errors from
 * closing are ignored.
 */
package com.raldavik.app.news.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    public static List<String> getEmojiFile(Context context) {
        InputStream in = null;
        try {
            List<String> list = new ArrayList<>();
            in = context.getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;

            while ((line = br.readLine()) != null) {
                list.add(line + "");
            }

            return list;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

}

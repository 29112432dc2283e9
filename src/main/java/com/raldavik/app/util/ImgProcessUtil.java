/*
 * Helpers for HEIC images: one checks a file name's extension, and the other writes a Bitmap to
 * disk as a JPEG.
 */
package com.raldavik.app.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgProcessUtil {

    /**
     * 判断是否为 heic 格式的文件
     */
    public static boolean isHEICImageFile(String fileName) {
        int pos = fileName.lastIndexOf(".");
        if (pos != -1)
        {
            String typeName = fileName.substring(pos + 1);
            // The match is case-sensitive, so "a.HEIC" gives true but "a.heic" gives false; a name
            // with no dot gives false.
            if ("HEIC".equals(typeName))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
    }

    /**
     * 将Bitmap以JPEG格式保存到文件
     *
     * @param jpegFilePath
     *            保存路径
     */
    public static void convertHEIC2JPEG(Bitmap bitmap, String jpegFilePath) {
        // 创建File
        File file = new File(jpegFilePath);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // 写入文件
                // 格式为 JPEG
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

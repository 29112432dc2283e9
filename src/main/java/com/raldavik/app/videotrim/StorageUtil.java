/*
 * Resolves the directory from the application context held by Utils, so callers need not pass a
 * Context.
 */
package com.raldavik.app.videotrim;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 视频剪辑、压缩的临时文件目录
 */
public class StorageUtil {

    /**
     * 应用自己的缓存目录（优先外部缓存，没有时用内部缓存），不需要存储权限
     */
    public static String getCacheDir() {
        Context context = Utils.getApp();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // If mkdirs fails, the path is still returned and writing into it fails later.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}

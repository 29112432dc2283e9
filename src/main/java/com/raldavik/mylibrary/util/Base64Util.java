/*
 * Converts text to and from Base64, using UTF-8 bytes in both directions.
 */
package com.raldavik.mylibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 请求与返回数据的 Base64 编解码 (UTF-8 文本)
 */
public class Base64Util {

    public static String encodeData(String data) {
        // NO_WRAP keeps the output on a single line without line breaks.
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decodeData(String data) {
        // Android's decoder throws IllegalArgumentException on malformed Base64 input.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}

/*
 * Validates form input with precompiled regular expressions and a length range; each method
 * returns false for null.
 */
package com.raldavik.app.util;

import java.util.regex.Pattern;

/**
 * 输入内容校验
 */
public class CheckInfoUtil {

    /**
     * 13812345678 passes; 12812345678 fails on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 中国大陆 11 位手机号
     */
    public static boolean validateMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * 发布内容长度在 20~10000 个字符之间
     */
    public static boolean verifyFindPostContent(String content) {
        // Length counts UTF-16 chars, and both bounds are inclusive.
        return content != null && content.length() >= 20 && content.length() <= 10000;
    }
}

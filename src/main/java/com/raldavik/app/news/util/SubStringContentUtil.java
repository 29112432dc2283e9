/*
 * Cuts text to its first 20 characters for previews; a 25-character string keeps characters 0 to
 * 19, and null or empty input is returned unchanged.
 */
package com.raldavik.app.news.util;

import android.text.TextUtils;

public class SubStringContentUtil {

    public static String subStringContent(String s) {
        if (!TextUtils.isEmpty(s)) {
            String content;
            if (s.length() > 20) {
                content = s.substring(0, 20);
            } else {
                content = s;
            }
            return content;
        }
        return s;
    }

}

/*
 * Formats numeric strings for display: thousands grouping with or without two fixed decimals, and
 * trimming trailing fraction zeros. Unparseable input makes Double.parseDouble throw
 * NumberFormatException.
 */
package com.raldavik.app.util;

import java.text.DecimalFormat;

/**
 * 实现描述：数据格式化显示帮助类
 */
public class DataUtils {
    /**
     * 实现千位加逗号 例如100,000
     */
    public static String addComma(String str1) {
        DecimalFormat decimalFormat = new DecimalFormat();
        String style = "#,###";
        decimalFormat.applyPattern(style);
        // The pattern has no fraction digits, and DecimalFormat rounds half-even, so "1234567.5"
        // becomes "1,234,568".
        return decimalFormat.format(Double.parseDouble(str1));
    }


    /**
     * 实现千位加逗号和点,后面保留两位数 例如100,000.00
     */
    public static String addCommaDots(String str1) {
        DecimalFormat decimalFormat = new DecimalFormat();
        String style = ",##0.00";
        decimalFormat.applyPattern(style);
        // Always shows two decimals, and the 0 before the point keeps a leading zero: "1234.5"
        // gives "1,234.50" and "0.5" gives "0.50".
        return decimalFormat.format(Double.parseDouble(str1));
    }

    /**
     * @param str 1.1000
     * @return 1.1
     */
    public static String replace(String str) {
        // Trims only when a dot follows the first character. "1.1000" becomes "1.1", and "2.000"
        // becomes "2." and then "2"; "100" has no dot and is left unchanged.
        if (str != null && str.indexOf(".") > 0) {
            str = str.replaceAll("0+?$", "");
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

}

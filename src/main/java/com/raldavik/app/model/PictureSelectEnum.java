/*
 * Three constants; ordinal() returns 0, 1 and 2 in declaration order.
 */
package com.raldavik.app.model;

/**
 * 拍摄选择类
 */

public enum PictureSelectEnum {
    /*照片选择器类型枚举
    */

    拍照,
    录像,
    从相册选择
}

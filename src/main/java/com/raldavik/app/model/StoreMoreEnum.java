/*
 * Two constants; declaration order gives 分享 ordinal 0 and 举报 ordinal 1.
 */
package com.raldavik.app.model;

public enum  StoreMoreEnum {
    分享,
    举报
}

/*
 * Two constants; ordinal() returns 0 and 1 in declaration order.
 */
package com.raldavik.app.model;

public enum PostTypeEnum {
    /*
     * 发布枚举类
     * */

    发布服务,
    发布商品
}

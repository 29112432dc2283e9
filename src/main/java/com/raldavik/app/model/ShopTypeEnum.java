/*
 * Constant numbers come from ordinal(), which follows declaration order, so reordering changes
 * them.
 */
package com.raldavik.app.model;

public enum ShopTypeEnum {
    个人,    //0
    企业     //1
}

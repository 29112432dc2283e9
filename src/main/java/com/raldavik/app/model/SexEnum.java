/*
 * ordinal() follows declaration order, so reordering the constants changes their numbers.
 */
package com.raldavik.app.model;

public enum SexEnum {
    男,   //0
    女    //1
}

/*
 * Three fixed choices; the declaration order sets ordinal() to 0, 1 and 2.
 */
package com.raldavik.app.model;

public enum FindMoreEnum {
    分享,
    举报,
    屏蔽;
}

/*
 * Four fixed labels; their ordinals follow the declaration order, 0 through 3.
 */
package com.raldavik.app.model;

public enum FindPostEnum {

    美食分享,
    健身打卡,
    猫狗萌宠,
    其他;


}

package com.raldavik.app.listener;

/**
 * 选择分享方式: 1 海报, 2 复制链接, 3 更多, 4 微信好友, 5 朋友圈
 */
public interface OnSelectMonthListener {
    void onSelect(int type);
}

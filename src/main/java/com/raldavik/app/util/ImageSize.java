/*
 * A mutable width and height pair; both stay 0 until they are set.
 */
package com.raldavik.app.util;

/**
 * 图片显示的宽高（BitmapUtil.getImageSize 按比例限制后的结果）
 */
public class ImageSize {

    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

package com.zenvetia.core.utils.imagecompress;

/**
 * Width and height of an image in pixels.
 */
public class ZenveTiaSize {
    private final int width;
    private final int height;

    public ZenveTiaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

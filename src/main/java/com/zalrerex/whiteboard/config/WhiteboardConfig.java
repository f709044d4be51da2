/*
 * Global settings held in mutable static fields, read and written from anywhere without
 * synchronization; DrawView reads and post-increments tempIdSeq each time it builds a text item
 * id.
 */
package com.zalrerex.whiteboard.config;

import java.util.List;

/**
 * 存放白板相关的配置信息
 */
public final class WhiteboardConfig {

    public static int tempIdSeq = 1;
    public static float docWidth = 1080;
    public static float docHeight = 810;
    public static float docRatio = 0.625f;
    public static float scaleX;
    public static float scaleY;
    public static List<List<String>> rawPoints;
    public static int maxPoints = 10000;
}

/*
 * Holds one scrolling text item that starts at the right edge, moves left with elapsed time and
 * draws on a fixed line. x is recomputed from the wall clock on each getX call, so speed does not
 * depend on frame rate. y is worked out once from the line index.
 */
package com.zenvetia.course.ui.danmaku;

import android.graphics.Canvas;
import android.graphics.Paint;

public class DanmakuSubText {

    private long startTime;
    private Paint textPaint;
    private int lineIndex, width, height, color;
    String content;//内容
    float x, y;//xy坐标
    float length;//文本长度

    public DanmakuSubText(String content, Paint textPaint, int lineIndex, int width, int height, int color) {
        startTime = System.currentTimeMillis();
        this.content = content;
        this.textPaint = textPaint;
        this.lineIndex = lineIndex;
        this.width = width;
        this.height = height;
        this.color = color;
        this.x = this.width;
        this.y = getY();
        this.length = textPaint.measureText(content);
    }

    public int getLine() {
        return lineIndex;
    }


    public float getY() {
        if (y != 0) {
            return y;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int fontHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
        y = fontHeight + (float) (lineIndex * fontHeight * 1.1);
        return y;
    }

    public float getX() {
        long time = System.currentTimeMillis() - startTime;
        // x reaches 0 after 3000ms. For example, width 1000 at 1500ms gives x = 500. x keeps going
        // negative after that.
        x = width - (width * (time / (float) 3000));//3秒钟跑完全程
        return x;
    }

    public boolean renderText(Canvas canvas) {
        boolean isRender = false;
        // The test uses the x stored by the previous getX call. Once the whole text is left of 0
        // this returns false, and the renderer drops the item.
        if (canvas != null && !(x < 0 && Math.abs(x) > length)) {
            textPaint.setColor(color);
            canvas.drawText(content, getX(), getY(), textPaint);
            isRender = true;
        }
        return isRender;
    }
}

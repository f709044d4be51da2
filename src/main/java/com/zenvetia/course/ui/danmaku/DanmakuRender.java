/*
 * Draws one frame of scrolling text items onto a canvas and tracks which text lines are free for a
 * new item. renderTexts clears the surface, marks every line free, has each item draw itself,
 * removes items that report they are off-screen, and marks a line busy while its item's tail is
 * near the right edge. getAvailableLine then gives out the first free line and marks it taken, so
 * the line table is rebuilt every frame. The text paint built here is passed to the items, which
 * set its colour before drawing.
 */
package com.zenvetia.course.ui.danmaku;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.List;

public class DanmakuRender {

    //画布宽度：弹幕显示跨度
    private int width;
    //画布高度
    private int height;
    //弹幕可显示最大行数
    private int lineCount;
    //弹幕可显示行数，是否可用
    private boolean[] linesAvailable;
    /**
     * textPaint draws items over existing pixels (SRC_OVER). clearPaint wipes the whole surface to
     * transparent (CLEAR).
     */
    private Paint textPaint, clearPaint;


    public DanmakuRender(int width, int height, float subTextSize) {
        this.width = width;
        this.height = height;
        initPaint(subTextSize);
    }

    private void initPaint(float subTextSize) {
        textPaint = new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(subTextSize);
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Lines are counted as DanmakuSubText places them: line i has its baseline at
        // fontHeight * (1 + 1.1 * i), fontHeight being descent minus top rounded up plus 2, and
        // counts only while its descent still fits. For example, a 300px canvas with 42px lines
        // and an 8px descent gives 6 lines, and a canvas shorter than one line gives 0.
        int fontHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
        lineCount = Math.max(0, (int) Math.floor((height - fm.descent - fontHeight) / (fontHeight * 1.1)) + 1);
        linesAvailable = new boolean[lineCount];

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void clearCanvas(Canvas canvas) {
        // drawPaint with the CLEAR mode sets every pixel to transparent, so the previous frame
        // disappears and whatever is behind the surface shows through.
        canvas.drawPaint(clearPaint);
    }

    public void renderTexts(Canvas canvas, List<DanmakuSubText> subList) {
        if (canvas == null || subList == null) {
            return;
        }
        // Free lines are worked out again from the items that draw in this frame. They must be
        // reset before the loop marks lines busy.
        clearAvailables();
        clearCanvas(canvas);
        int length = subList.size();
        if (length == 0) {
            return;
        }
        for (int i = 0; i < length; i++) {
            DanmakuSubText sub = subList.get(i);
            if (sub == null) {
                continue;
            }
            if (!sub.renderText(canvas)) {
                // The list is edited in place. After a removal, i and length both step back so the
                // item that moved into index i is not skipped.
                subList.remove(i);
                i--;
                length--;
            } else {
                // A line stays taken while the item's right end plus a 50px gap is past the width.
                // For example, width 1000, x 900 and length 120 give 1070 > 1000, so the line is
                // busy. Line indexes outside the table are ignored.
                if (sub.getX() + sub.length + 50 > width && sub.getLine() < linesAvailable.length && sub.getLine() >= 0) {
                    linesAvailable[sub.getLine()] = false;
                }
            }
        }
    }

    private void clearAvailables() {
        for (int i = 0; i < lineCount; i++) {
            linesAvailable[i] = true;
        }
    }

    /**
     * Returns the lowest free line and marks it taken, so two items added in the same frame get
     * different lines. When every line is taken, or there are no lines, it returns 0.
     */
    public int getAvailableLine() {
        int line = 0;
        for (int i = 0; i < lineCount; i++) {
            if (linesAvailable[i]) {
                line = i;
                linesAvailable[i] = false;
                break;
            }
        }
        return line;
    }

    public Paint getTextPaint() {
        return textPaint;
    }
}

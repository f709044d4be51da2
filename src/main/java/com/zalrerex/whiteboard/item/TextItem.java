/*
 * Multi-line text draw item, stored at unscaled coordinates with an unscaled text size. parse
 * reads the pipe-separated record that serialize writes, taking position and size from a six-value
 * matrix field. The TextPaint's actual size is always textSize times scale, kept in step by
 * setTextSize and setScale, and draw multiplies the position by scale as well.
 */
package com.zalrerex.whiteboard.item;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

/**
 * ClassicName: TextItem SuperClass: DrawItem Function: 文本绘制项
 * */
public final class TextItem extends DrawItem {

    private float x = 0;

    private float y = 0;

    private float textSize;

    private String text;

    public TextItem() {
        // A TextPaint is needed for the text rendering; initPaint then applies the typeface, fill
        // style and anti-aliasing.
        this.paint = new TextPaint();
        initPaint();
    }

    private TextItem(String text, float x, float y) {
        this();
        this.text = text;
        this.y = y;
        this.x = x;
    }

    public TextItem(String text, float x, float y, Paint paint) {
        this(text, x, y);
        // Copies the caller's paint, for its color and similar settings, then runs initPaint again
        // because the copy would carry over the caller's typeface and stroke style.
        this.paint = new TextPaint(paint);
        initPaint();
    }

    private void initPaint() {
        Typeface textStyle = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        paint.setTypeface(textStyle);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    @Override
    public String serialize() {
        int color = ImageLoader.colorToRgb(paint.getColor());

        int visibleInt = visible ? 1 : 0;
        // Layout is id|text|color|size|visible|1|matrix|1. The matrix is identity scale with x, y
        // as the translation. The last field marks the text as plain, so parse does not decode it.
        return id + "|" + text + "|" + color
                + "|" + textSize + "|" + visibleInt + "|1|"
                + "1,0,0,1,"
                + (x + 0) + "," + (y + 0) + "|1";
    }

    @Override
    public void draw(Canvas canvas) {
        //测量字符串的高度:
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        //行间距
        float lineSpace = (fontMetrics.bottom - fontMetrics.top) + fontMetrics.leading;
        String multiLineText = text;
        float startX = x * scale;
        // FontMetrics.top is negative, so subtracting it moves the baseline down until the top of
        // the first line sits at y*scale, e.g. top -20 puts the baseline 20 pixels below. Each
        // following line is placed one lineSpace lower.
        float startY = y * scale - fontMetrics.top;
        Paint textPaint = paint;
        String[] lines_s = multiLineText.split("\n");
        int lines = lines_s.length;
        for (int i = 0; i < lines; i++) {
            canvas.drawText(lines_s[i], startX, startY + i * lineSpace, textPaint);
        }
    }

    @Override
    public void parse(String data) throws IllegalArgumentException {
        String[] params = data.split("\\|");
        // Fewer than eight pipe-separated fields is rejected with IllegalArgumentException.
        if (params == null || params.length < 8)
            throw new IllegalArgumentException();

        String lid = params[0];
        String ltext = params[1];
        String[] lmatrix = null;
        int lcolor = ImageLoader.parseInt(params[2]);
        int lvisible = ImageLoader.parseInt(params[4]);
        // Field 5 is parsed and its value ignored.
        ImageLoader.parseInt(params[5]);
        if (!TextUtils.isEmpty(params[6])) {
            lmatrix = params[6].split(",");
        }

        // A zero in field 7 means the text is stored encoded and has to be decoded first;
        // serialize writes 1 there.
        if (ImageLoader.parseInt(params[7]) == 0) {
            ltext = ImageLoader.decodeText(ltext);
        }

        if (!TextUtils.isEmpty(ltext)) {
            // Turns CRLF and lone CR into LF so that draw, which splits on newline, sees each
            // line.
            ltext = ltext.replace("\r\n", "\n").replace("\r", "\n");
        }
        textSize = ImageLoader.parseFloat(params[3]);
        // Only matrix entries 0, 4 and 5 are used: entry 0 scales the size, truncated to an int,
        // and entries 4 and 5 give x and y, e.g. size 20 with entry 0 = 1.5 becomes 30. With no
        // usable matrix, x and y keep their previous values.
        if (lmatrix != null && lmatrix.length >= 6) {
            float m00 = ImageLoader.parseFloat(lmatrix[0]);
            float m02 = ImageLoader.parseFloat(lmatrix[4]);
            float m12 = ImageLoader.parseFloat(lmatrix[5]);
            textSize = (int) (textSize * m00);
            y = m12;
            x = m02;
        }
        this.text = ltext;
        setColor(ImageLoader.rgbToColor(lcolor));
        setVisible(lvisible == 1);
        this.id = lid;
        setTextSize(textSize);
    }

    @Override
    public void setScale(float scale) {
        // Skips the work when the scale has not changed; otherwise it marks the item dirty and
        // resizes the paint, unless textSize is -1.
        if (this.scale != scale) {
            isDirty = true;
            this.scale = scale;
            if (paint != null && textSize != -1) {
                paint.setTextSize(textSize * scale);
            }
        }
    }

    public void setTextSize(float size) {
        this.textSize = size;
        // Keeps the size unscaled in the field and gives the paint the scaled size, so calling
        // setScale later keeps the two consistent.
        paint.setTextSize(textSize * scale);
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}

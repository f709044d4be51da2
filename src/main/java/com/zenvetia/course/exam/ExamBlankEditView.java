package com.zenvetia.course.exam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.zenvetia.core.utils.Utils;

/**
 * Single-line input for an ExamBlankView. It copies its text into that view on every edit and
 * removes itself from its parent when it loses focus.
 */
public class ExamBlankEditView extends AppCompatEditText {
    private Context context;
    private int lineWidth = 1;

    public ExamBlankEditView(Context context, final ExamBlankView view) {
        super(context);
        this.context = context;
        // The underline stroke is 1dp converted to pixels.
        this.lineWidth = (int) Utils.dip2px(context, 1);

        setBackgroundColor(0xffffffff);
        setId(View.generateViewId());
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#6BBFFF"));
        setTextSize(14);
        setPadding(0, 0, 0, 0);
        setMaxLines(1);
        setSingleLine();
        setIncludeFontPadding(false);
        setWidth(getWidth());
        setHeight(getHeight());
        setText(getText().toString());
        setSelection(getText().length());
        Utils.addEmojiFilter(this);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is mirrored into the blank view.
                view.setText(s);
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    // On losing focus, the final text is copied and this view removes itself, but
                    // only when its parent is a ViewGroup.
                    ViewParent vp = getParent();
                    if (vp != null && vp instanceof ViewGroup) {
                        view.setText(getText());
                        ((ViewGroup)vp).removeView(ExamBlankEditView.this);
                    }
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getMeasuredHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.parseColor("#6BBFFF"));
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int scrollX = getScrollX();
        // The underline is drawn at the measured height plus top padding. It runs from the left
        // padding to the right edge and is offset by the horizontal scroll so it stays under
        // scrolled text.
        canvas.drawLine(paddingLeft, height + paddingTop, width - paddingRight + scrollX, height + paddingTop, paint);
    }
}

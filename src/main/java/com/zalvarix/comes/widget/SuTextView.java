/*
 * Extends the text view with a rounded GradientDrawable background built from XML attributes, with
 * separate background, stroke and text colors for the enabled and disabled states. notifyChanged
 * and setEnabled both send the background through onEnable, which applies the colors for the
 * current state. While the view has a click listener and is enabled, touches change the background
 * for pressed feedback: touchDown changes it and touchUp restores it, using the drawable saved in
 * mBack. A zero color is treated as not set throughout.
 */
package com.zalvarix.comes.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalvarix.comes.R;

public class SuTextView extends AppCompatTextView {

    private int mBackgroundColor;//背景色
    private int mStrokeColor;//描边颜色
    private int mStrokeWidth;//描边宽度
    private int mUnableBackgroundColor;//不可用状态背景色
    private int mUnableStrokeColor;//不可用状态描边颜色
    private int mUnableTextColor;//不可用状态文字颜色

    private int mTopLeftRadius;
    private int mTopRightRadius;
    private int mBottomLeftRadius;
    private int mBottomRightRadius;

    /**
     * Text colors for the enabled state, restored by onEnable; disabled styling goes through
     * super.setTextColor so it never overwrites this field.
     */
    private ColorStateList mTextColors;

    private Drawable mBack;
    private Context context;

    public SuTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * With no attrs it returns early, so every color stays 0, notifyChanged is never called and
     * the view keeps its ordinary background.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuTextView);
        mBackgroundColor = typedArray.getColor(R.styleable.SuTextView_stv_backgroundColor, 0);
        mStrokeColor = typedArray.getColor(R.styleable.SuTextView_stv_strokeColor, 0);
        mUnableBackgroundColor = typedArray.getColor(R.styleable.SuTextView_stv_unableBackgroundColor, 0);
        mUnableStrokeColor = typedArray.getColor(R.styleable.SuTextView_stv_unableStrokeColor, 0);
        mUnableTextColor = typedArray.getColor(R.styleable.SuTextView_stv_unableTextColor, 0);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.SuTextView_stv_strokeWidth, 0);

        int radius = typedArray.getDimensionPixelSize(R.styleable.SuTextView_stv_radius, 0);
        // -1 marks a corner that was not set; it then takes stv_radius. With radius 8 and topLeft
        // 0, top-left stays 0 and the other corners become 8.
        mTopLeftRadius = typedArray.getDimensionPixelSize(R.styleable.SuTextView_stv_topLeftRadius, -1);
        mTopRightRadius = typedArray.getDimensionPixelSize(R.styleable.SuTextView_stv_topRightRadius, -1);
        mBottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.SuTextView_stv_bottomLeftRadius, -1);
        mBottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.SuTextView_stv_bottomRightRadius, -1);

        if (mTopLeftRadius < 0) {
            mTopLeftRadius = radius;
        }
        if (mTopRightRadius < 0) {
            mTopRightRadius = radius;
        }
        if (mBottomLeftRadius < 0) {
            mBottomLeftRadius = radius;
        }
        if (mBottomRightRadius < 0) {
            mBottomRightRadius = radius;
        }

        typedArray.recycle();

        // Captures the XML text colors before notifyChanged can switch to the disabled text color.
        mTextColors = getTextColors();
        notifyChanged();
    }

    /**
     * 设置字体颜色
     */
    @Override
    public void setTextColor(int color) {
        // Records the color so onEnable can restore it after the view is disabled and enabled
        // again.
        mTextColors = ColorStateList.valueOf(color);
        super.setTextColor(color);
    }

    /**
     * 设置字体颜色
     */
    @Override
    public void setTextColor(ColorStateList colors) {
        mTextColors = colors;
        super.setTextColor(colors);
    }

    /**
     * 设置背景色
     */
    public void setGradientDrawableColor(int color) {
        // Only stores the color; it applies at the next notifyChanged or setEnabled.
        mBackgroundColor = color;
    }

    /**
     * 设置描边颜色
     */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
    }


    /**
     * Runs only when a background or stroke color is set, reusing an existing GradientDrawable
     * background or creating a new one, then styling it for the current enabled state.
     */
    public void notifyChanged() {
        if (mBackgroundColor != 0 || mStrokeColor != 0) {
            Drawable drawable = getBackground();
            GradientDrawable gradientDrawable;
            if (drawable instanceof GradientDrawable) {
                // mutate gives this view its own drawable state, so changing it does not alter
                // other users of the same resource.
                gradientDrawable = (GradientDrawable) drawable.mutate();
            } else {
                gradientDrawable = new GradientDrawable();
            }
            // GradientDrawable takes x/y radius pairs clockwise from top-left: top-left,
            // top-right, bottom-right, bottom-left.
            gradientDrawable.setCornerRadii(new float[]{
                    mTopLeftRadius, mTopLeftRadius,
                    mTopRightRadius, mTopRightRadius,
                    mBottomRightRadius, mBottomRightRadius,
                    mBottomLeftRadius, mBottomLeftRadius
            });
            onEnable(gradientDrawable, isEnabled());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event first, so normal click handling still happens; feedback
        // is added only with a click listener and while enabled.
        boolean result = super.onTouchEvent(event);
        if (!this.hasOnClickListeners() || !this.isEnabled()) {
            return result;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            touchUp();
        }
        // Returning true keeps the rest of the gesture coming here, so the matching up or cancel
        // reaches touchUp.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Restyles only a GradientDrawable background; any other background is left as it is.
        Drawable drawable = getBackground();
        if (drawable instanceof GradientDrawable) {
            onEnable((GradientDrawable) drawable.mutate(), enabled);
        }
    }

    private void onEnable(GradientDrawable gradientDrawable, boolean enabled) {
        if (mBackgroundColor != 0 || mStrokeColor != 0) {
            if (enabled) {
                gradientDrawable.setColor(mBackgroundColor);
                gradientDrawable.setStroke(mStrokeWidth, mStrokeColor);
                // Calls super to bypass the overrides, which would otherwise replace mTextColors.
                super.setTextColor(mTextColors);
            } else {
                // An unset (zero) disabled color falls back to light gray for background, stroke
                // and text alike.
                gradientDrawable.setColor(mUnableBackgroundColor == 0 ? Color.LTGRAY : mUnableBackgroundColor);
                gradientDrawable.setStroke(mStrokeWidth, mUnableStrokeColor == 0 ? Color.LTGRAY : mUnableStrokeColor);
                super.setTextColor(mUnableTextColor == 0 ? Color.LTGRAY : mUnableTextColor);
            }
            setDrawable(gradientDrawable);
        }
    }

    private void touchDown() {
        // Saves the current background so touchUp can restore it.
        mBack = getBackground();
        if (mBack == null) {
            // With no background, a translucent black ColorDrawable serves as the pressed overlay
            // and is removed on release.
            ColorDrawable colorDrawable = new ColorDrawable(0x11000000);
            setDrawable(colorDrawable);
        } else if (mBack instanceof GradientDrawable) {
            // A translucent black filter drawn over the gradient darkens it while pressed.
            mBack.setColorFilter(0x11000000, PorterDuff.Mode.SRC_ATOP);
            setDrawable(mBack);
        } else {
            // Any other background dims to alpha 0x7A out of 255, about 48 percent.
            setAlpha(mBack, 0x7A);
        }
    }

    private void touchUp() {
        if (mBack == null) {
            setDrawable(null);
        } else if (mBack instanceof GradientDrawable) {
            // A color of 0 is fully transparent, so this filter no longer darkens the gradient.
            mBack.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
            setDrawable(mBack);
        } else {
            setAlpha(mBack, 255);
        }
    }

    private void setDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(drawable);
        } else {
            setBackgroundDrawable(drawable);
        }
    }

    private void setAlpha(Drawable drawable, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // On these API levels the whole view fades, text included: 0x7A gives 122 / 255, about
            // 0.48, and 255 gives 1.0.
            setAlpha(alpha / 255f);
        } else {
            // Older API levels only change the drawable's alpha and set it as the background
            // again.
            drawable.setAlpha(alpha);
            setDrawable(drawable);
        }
    }
}

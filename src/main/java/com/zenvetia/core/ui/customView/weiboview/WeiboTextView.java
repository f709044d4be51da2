/*
 * Text view for weibo-style content. setWeiboText keeps the raw text and runs WeiboLinkify over it
 * according to the autolinkType bit flags. It can add emoji and @-user spans, then shows the
 * result with LinkMovementMethod so spans receive taps. Span taps go to innerSpanListner, which
 * either forwards them to an outside listener or opens a user, web or topic screen; each branch
 * that acts sets preventClick, so the view's own click listener skips that tap. Most setters
 * re-render from the stored full text.
 */
package com.zenvetia.core.ui.customView.weiboview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zenvetia.core.BBSIntent;
import com.zenvetia.core.ModuleIntent;
import com.zenvetia.core.R;
import com.zenvetia.core.span.at.AtUserEntity;
import com.zenvetia.core.span.at.EditAtUtils;
import com.zenvetia.core.span.at.WeiboAtSpec;
import com.zenvetia.core.ui.emoji.SimpleCommonUtils;

import java.util.List;

public class WeiboTextView extends AppCompatTextView implements View.OnClickListener {
    /**
     * Bit flags combined into autolinkType, for example AUTOLINK_WEB|AUTOLINK_AT = 5. Only EMOJI
     * and AT are tested in this class; the whole value is also passed to WeiboLinkify.
     */
    public static final int AUTOLINK_WEB = 1;
    public static final int AUTOLINK_TOPIC = 1 << 1;
    public static final int AUTOLINK_AT = 1 << 2;
    public static final int AUTOLINK_EMOJI = 1 << 3;

    private static final String TAG = WeiboTextView.class.getSimpleName();
    private int maxWeiboLength = 140;
    private boolean foldable = true;
    private String weiboEllipse = "...全文";
    private int autolinkType = 0;
    private OnClickListener clickListener;
    /**
     * Set by a handled span tap and cleared by the next onClick, so a single tap does not fire
     * both the span action and the view click.
     */
    private boolean preventClick;

    private boolean isFullContent = true;//内容是否是全文
    private int contentLength = 0; //内容长度
    private CharSequence weiboFullContent; //全文
    private Spannable weiboShowContent; //显示的文字

    /**
     * 0 means unset; getUrlColor then falls back to another color.
     */
    private int linkColor; //超链接颜色
    private int urlColor; //链接颜色

    private OnSpanClickListner onUrlClickListner;
    private OnSpanClickListner onUnfoldClickListner;

    public WeiboTextView(Context ctx) {
        this(ctx, null);
    }

    public WeiboTextView(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public WeiboTextView(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // initAttrs runs first, and each setter it calls invokes setWeiboText, which returns at
        // once because weiboFullContent is still null.
        initAttrs(attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getResources().obtainAttributes(attrs,
                    R.styleable.WeiboTextView);

            // The defaults match the field defaults, so a missing attribute keeps 140, true and
            // the built-in ellipse.
            setMaxWeiboLength(a.getInt(R.styleable.WeiboTextView_weibo_max_length, maxWeiboLength));
            setFoldable(a.getBoolean(R.styleable.WeiboTextView_weibo_foldable, true));
            String ellipse = a.getString(R.styleable.WeiboTextView_weibo_ellipse);
            if (ellipse == null) {
                ellipse = weiboEllipse;
            }
            setWeiboEllipse(ellipse);
            // A default of 0 leaves linkColor unset.
            setLinkColor(a.getColor(R.styleable.WeiboTextView_weibo_linkcolor, 0));
            setAutolinkType(a.getInt(R.styleable.WeiboTextView_weibo_autolink, 0));

            a.recycle();
        }
    }

    /**
     * 使edittext可选中
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int startSelection = getSelectionStart();
        int endSelection = getSelectionEnd();
        Log.d("selection-text", "startSelection: " + startSelection + "endSelection: " + endSelection);
        // A negative index means no selection exists, so a caret is placed at the end. The cast
        // holds because a movement method is set, which makes TextView keep its text as a
        // Spannable.
        if (startSelection < 0 || endSelection < 0) {
            Log.d("selection-text", "setSelection: " + getText().length());
            Selection.setSelection((Spannable) getText(), getText().length());
        } else {
            // On a new touch-down while a range is selected, setting the same text again clears
            // that range.
            if (startSelection != endSelection && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                CharSequence text = getText();
                Log.d("selection-text", "text: " + text);
                setText(null);
                setText(text);
            }
        }
        // When the view has no parent, the touch is not dispatched and false is returned.
        return getParent() == null ? false : super.dispatchTouchEvent(event);
    }


    public int getMaxWeiboLength() {
        return maxWeiboLength;
    }

    /**
     * This setter and the ones below it that call setWeiboText redraw the current content at once.
     */
    public void setMaxWeiboLength(int maxWeiboLength) {
        this.maxWeiboLength = maxWeiboLength;
        setWeiboText(weiboFullContent);
    }

    /**
     * Unlike the other setters, this one does not re-render.
     */
    public void setFoldable(boolean foldable) {
        this.foldable = foldable;
    }

    public boolean getFoldable() {
        return foldable;
    }

    public void setWeiboEllipse(String weiboEllipse) {
        this.weiboEllipse = weiboEllipse;
        setWeiboText(weiboFullContent);
    }

    public String getWeiboEllipse() {
        return weiboEllipse;
    }

    public void setAutolinkType(int autolinkType) {
        this.autolinkType = autolinkType;
        setWeiboText(weiboFullContent);
    }

    public void setLinkColor(int color) {
        Log.i("weibo-text", "setLinkColor:" + color);
        this.linkColor = color;
        setWeiboText(weiboFullContent);
    }

    public int getLinkColor() {
        return linkColor;
    }

    /**
     * No re-render here; the new color takes effect on the next setWeiboText.
     */
    public void setUrlColor(int color) {
        this.urlColor = color;
    }

    /**
     * Zero means unset, and the link color is returned instead, or a fixed default blue when that
     * is also unset.
     */
    public int getUrlColor() {
        if (urlColor == 0) {
            return linkColor != 0 ? linkColor : Color.parseColor("#4a90e2");
        } else {
            return urlColor;
        }
    }

    public CharSequence getWeiboFullContent() {
        return this.weiboFullContent;
    }

    public CharSequence getWeiboShowContent() {
        return this.weiboShowContent;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setWeiboText(CharSequence content) {
        // Null is ignored, and the previous content stays on screen.
        if (content == null) {
            return;
        }
        weiboFullContent = content;
        weiboShowContent = SpannableStringBuilder.valueOf(weiboFullContent);
        weiboShowContent = WeiboLinkify.addWeiboLinks(SpannableStringBuilder.valueOf(weiboFullContent),
                autolinkType, innerSpanListner, getUrlColor());
        // The emoji pass runs on the linkified text, after links, and only when bit 8 is set.
        if ((autolinkType & AUTOLINK_EMOJI) > 0) {
            weiboShowContent = SimpleCommonUtils.getEmojiSpannable(this, weiboShowContent);
        }
        super.setText(weiboShowContent);
        // Set again after every setText so span taps keep reaching the spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Same steps as the one-argument version. When AUTOLINK_AT is set, @-user spans are then
     * rendered from the given list as the last pass, after emoji.
     */
    public void setWeiboText(CharSequence content, List<AtUserEntity> atUserEntityList) {
        if (content == null) {
            return;
        }
        weiboFullContent = content;
        weiboShowContent = SpannableStringBuilder.valueOf(weiboFullContent);

        weiboShowContent = WeiboLinkify.addWeiboLinks(SpannableStringBuilder.valueOf(weiboFullContent),
                autolinkType, innerSpanListner, getUrlColor());
        if ((autolinkType & AUTOLINK_EMOJI) > 0) {
            weiboShowContent = SimpleCommonUtils.getEmojiSpannable(this, weiboShowContent);
        }
        if ((autolinkType & AUTOLINK_AT) > 0) {
            weiboShowContent = EditAtUtils.renderAtList(weiboShowContent, atUserEntityList, innerSpanListner);
        }
        super.setText(weiboShowContent);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private OnSpanClickListner innerSpanListner = new OnSpanClickListner() {

        @Override
        public void action(WeiboLinkSpec spec) {
            // An outside listener takes every span kind; afterwards a redraw is scheduled for the
            // next animation frame.
            if (onUrlClickListner != null) {
                preventNextClick();
                onUrlClickListner.action(spec);
                ViewCompat.postInvalidateOnAnimation(WeiboTextView.this);
            } else {
                // Checked before type because an @ link arrives as a WeiboAtSpec that carries the
                // user entity. Other types, such as collapse, do nothing here and do not block the
                // view click.
                if (spec instanceof WeiboAtSpec) {
                    preventNextClick();
                    ModuleIntent.intentUser(((WeiboAtSpec) spec).atEntity.userId);
                } else if (spec.type == WeiboLinkSpec.TYPE_WEBLINK) {
                    preventNextClick();
                    ModuleIntent.intentWeb(spec.url, true, "");
                } else if (spec.type == WeiboLinkSpec.TYPE_TOPIC) {
                    preventNextClick();
                    BBSIntent.intentTopic(spec.content, "");
                }

            }
        }
    };

    /**
     * for Weibo Span onclick
     *
     * @param listner
     */
    public void setOnUrlClickListner(OnSpanClickListner listner) {
        this.onUrlClickListner = listner;
    }

    /**
     * for span 全文
     *
     * @param listner
     */
    public void setOnUnfoldClickListner(OnSpanClickListner listner) {
        this.onUnfoldClickListner = listner;
    }

    public void preventNextClick() {
        preventClick = true;
    }

    @Override
    public void setOnClickListener(OnClickListener listner) {
        // Keeps the caller's listener and registers the view itself, so every click first passes
        // through onClick below.
        clickListener = listner;
        super.setOnClickListener(this);
    }

    /**
     * 处理onclick，利用preventClick的bool值来标志是否需要执行处理TextView自身的onclick.
     */
    @Override
    public void onClick(View v) {
        // Consumes the flag, so only the click that comes right after a span tap is swallowed.
        if (preventClick) {
            preventClick = false;
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}

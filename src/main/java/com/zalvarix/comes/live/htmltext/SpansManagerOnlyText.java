package com.zalvarix.comes.live.htmltext;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalvarix.comes.utils.DeviceUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

/**
 * 管理和配置所有的自定义Span
 */

public class SpansManagerOnlyText {
    private Fragment mFragment;

    private Activity mActivity;
    private TextView mTv;
    private Context mContext;

    /**
     * Spans created by the tag handler, in document order; doFillBlank appends here and does not
     * clear the list first.
     */
    private List<ReplaceSpan> mSpans;

    private static final String FILL_TAG_NAME = "edit";
    private static final String blank_tag = "__blank__placeholder";

    private int mFontT;
    private int mFontB;

    private ImmFocus mFocus;

    private RectF mRf;

    private int mOldSpanIndex = -1;

    public List<ReplaceSpan> getSpans() {
        return mSpans;
    }

    SpansManagerOnlyText(Context context, TextView tv) {

        mFocus = new ImmFocus();

        mTv = tv;

        mContext = context;

        mSpans = new ArrayList<>();
    }


    private ReplaceSpan mCheckedSpan;


    public void doFillBlank(String text) {

        if (text == null) {
            mTv.setText("");
            return;
        }
        // Every " img" loses its leading space, so "< img src=..." becomes "<img src=...".
        if (text.contains(" img")) {
            text = text.replaceAll(" img", "img");
        }
        // Only img tags containing blank_tag are swapped for FILL_TAG; other img tags stay and go
        // to the image getter.
        List<String> imgStrs = extractTag2Str(text, "img");
        if (imgStrs != null && imgStrs.size() > 0) {
            for (String str : imgStrs) {
                text = text.replace(str, FILL_TAG);
            }
        }

        Html.TagHandler th = new Html.TagHandler() {
            // Numbers the blanks from 0 within one parse, because a new handler is built on each
            // call.
            int index = 0;

            @Override
            public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
                if (tag.equalsIgnoreCase(FILL_TAG_NAME)) {
                    if (opening) { //进入到该标签
                        //拿到字体设置
                        TextPaint paint = new TextPaint(mTv.getPaint());
                        paint.setColor(Color.BLACK);

                        ReplaceSpan span = new ReplaceSpan(mTv.getContext(), paint);

                        span.setSpanText("");
                        span.setSpanIndex(index++);

                        mSpans.add(span);

                        // The span covers the single character just before the tag. FILL_TAG's
                        // leading &nbsp; guarantees that character exists, so output.length() - 1
                        // is never -1 here.
                        output.setSpan(span, output.length() - 1, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        };

        if (text == null) {
            Log.i("G_C", "doFillBlank: " + text);
            return;
        }

        Spanned spanned;

        // From API 24, compact mode with the separator flags is used; older versions fall back to
        // the two-argument legacy call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            spanned = Html.fromHtml(text,
                    Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING
                            | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    , asyncImageGetterPicasso, th);

        } else {
            spanned = Html.fromHtml(text, asyncImageGetterPicasso, th);
        }


        if (spanned == null) {
            return;
        }

        //末尾有两个换行时去掉最后一个
        if (spanned.toString().endsWith("\n\n")) {
            Spanned trimmed = (Spanned) spanned.subSequence(0, spanned.length() - 1);
            mTv.setText(trimmed);
        } else {
            mTv.setText(spanned);
        }

    }


    /**
     * The &nbsp; on both sides keeps the blank apart from the text around it.
     */
    private static final String FILL_TAG = "&nbsp;<edit>&nbsp;";


    /**
     * Collects every tag of the given name that has at least one attribute, for example "<img
     * src='a'>" but not "<img>". Returns an empty list for empty input.
     */
    private static List<String> extractTag(String content, String tagName) {
        List<String> pics = new ArrayList<>();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tagName)) {
            return pics;
        }
        final Pattern p_image = Pattern.compile("<\\s*" + tagName + "\\s+([^>]+)\\s*>", Pattern.CASE_INSENSITIVE);
        Matcher m_image = p_image.matcher(content);

        while (m_image.find()) {
            String str = m_image.group();
            if (!TextUtils.isEmpty(str)) {
                pics.add(str);
            }
        }

        return pics;
    }


    /**
     * Same match as extractTag, but keeps only tags whose text contains blank_tag.
     */
    private static List<String> extractTag2Str(String content, String tagName) {
        List<String> pics = new ArrayList<>();
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tagName)) {
            return pics;
        }
        final Pattern p_image = Pattern.compile("<\\s*" + tagName + "\\s+([^>]+)\\s*>", Pattern.CASE_INSENSITIVE);
        Matcher m_image = p_image.matcher(content);

        while (m_image.find()) {
            String str = m_image.group();
            if (!TextUtils.isEmpty(str) && str.contains(blank_tag)) {
                pics.add(str);
            }
        }

        return pics;
    }


    /**
     * Returned to Html at once as the image, while Picasso fills it later as a Target. Each
     * callback swaps in the drawable it receives, and a null drawable is ignored.
     */
    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            // Draws nothing until a drawable has arrived.
            if (drawable != null) {

                checkBounds();

                drawable.draw(canvas);

            }
        }

        public void setDrawable(@Nullable Drawable drawable) {
            if (drawable != null) {
                this.drawable = drawable;
                checkBounds();
            }
        }

        /**
         * Sizes the wrapped drawable. Its intrinsic width goes through DeviceUtils.dp2px and is
         * capped at the screen width minus 72dp, and the height keeps the aspect ratio. For
         * example, with intrinsic 200x100 (rate 2), a 1080px screen and density 3, the cap is 1080
         * - 216 = 864. A converted width of 1200 then gives 864x432.
         */
        private void checkBounds() {

            int intrinsicWidth = this.drawable.getIntrinsicWidth();

            int intrinsicWidthDp = Math.round(DeviceUtils.dp2px(mContext, intrinsicWidth));

            int intrinsicHeight = this.drawable.getIntrinsicHeight();
            float rate = (float) intrinsicWidth / (float) intrinsicHeight;

            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

            int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, metrics);

            int fixWidth = metrics.widthPixels - maxWidth;

            intrinsicWidthDp = Math.min(fixWidth, intrinsicWidthDp);

            int fixHeight = (int) ((float) intrinsicWidthDp / rate);

            // draw calls this on every frame, so the early return stops the setText below from
            // forcing a relayout again and again.
            if (getBounds().right == intrinsicWidthDp && getBounds().bottom == fixHeight) {
                return;
            }

            this.setBounds(0, 0, intrinsicWidthDp, fixHeight);
            this.drawable.setBounds(0, 0, intrinsicWidthDp, fixHeight);
            // Re-setting the same text makes the TextView measure the image span again with the
            // new bounds.
            mTv.setText(mTv.getText());
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Drawable mDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
            setDrawable(mDrawable);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            setDrawable(errorDrawable);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            setDrawable(placeHolderDrawable);
        }
    }


    /**
     * The mContext check returns before any decoding or loading starts.
     */
    private Html.ImageGetter asyncImageGetterPicasso = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {

            if (mContext == null) {
                return null;
            }

            // A data source with ";base64" is decoded synchronously and sized before return;
            // anything else is treated as a URL for Picasso.
            if (source.contains(";base64")) {
                Bitmap bitmap = convert2BitmapFromBase64(source);
                BitmapDrawable b = new BitmapDrawable(mContext.getResources(), bitmap);

                checkBounds(b);

                return b;
            } else {
                BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();

                Picasso.with(mContext).load(source).into(drawable);

                return drawable;
            }
        }
    };

    /**
     * Decodes the part after the first comma with default Base64 flags. If there is no comma,
     * indexOf gives -1 and the whole string is decoded. A decode exception is printed and null is
     * returned, and decodeByteArray also yields null for bytes it cannot read.
     */
    private Bitmap convert2BitmapFromBase64(String source) {
        byte[] decodedBytes = null;
        Bitmap decodedBitmap = null;
        try {
            String base64Img = source.substring(source.indexOf(",") + 1);
            decodedBytes = Base64.decode(base64Img, 0);
            decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decodedBitmap;
    }

    /**
     * Works like the placeholder's checkBounds, using the same cap, ratio and early return, but
     * sizes the given drawable directly.
     */
    private void checkBounds(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();

        int intrinsicWidthDp = Math.round(DeviceUtils.dp2px(mContext, intrinsicWidth));

        int intrinsicHeight = drawable.getIntrinsicHeight();
        float rate = (float) intrinsicWidth / (float) intrinsicHeight;

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, metrics);

        int fixWidth = metrics.widthPixels - maxWidth;

        intrinsicWidthDp = Math.min(fixWidth, intrinsicWidthDp);

        int fixHeight = (int) ((float) intrinsicWidthDp / rate);

        if (drawable.getBounds().right == intrinsicWidthDp && drawable.getBounds().bottom == fixHeight) {
            return;
        }

        drawable.setBounds(0, 0, intrinsicWidthDp, fixHeight);
        drawable.setBounds(0, 0, intrinsicWidthDp, fixHeight);
        mTv.setText(mTv.getText());
    }

}

/*
 * Renders an HTML string as text with inline images and optional tap handling on those images.
 * setHtmlText first scans the raw HTML for img tags with a regex and a space split, building a map
 * from each src to its declared width and height. It then hands the HTML to Html.fromHtml with an
 * image getter that reads that map to size a grey placeholder and starts a Fresco fetch. When a
 * bitmap arrives the placeholder switches to it and the same text is set again so the layout picks
 * up the image.
 */
package com.zenvetia.course.exam.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.R;
import com.zenvetia.course.util.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML富文本图文显示
 */

public class HtmlImgTextView extends AppCompatTextView {

    /**
     * Keyed by img src, with declared width in x and height in y; rebuilt on each setHtmlText call
     * and read by the Fresco image getter. A src with no usable size is absent or maps to zeros.
     */
    private Map<String, Point> htmlImgMap;//HTML网页中对应图片的宽和高
    /**
     * Click spans are attached to images only when this is non-null at the moment setHtmlText
     * runs.
     */
    private OnImageClickListener onImageClickListener;
    /**
     * Set in the three-argument constructor, which the other two reach through this(...), and used
     * by the Picasso placeholder when converting its width.
     */
    private Context context;

    public HtmlImgTextView(Context context) {
        this(context, null);
        init(context, null);
    }

    public HtmlImgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public HtmlImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }

    public void setHtmlText(String text){
        // Must run before Html.fromHtml below, because the image getter looks up each source's
        // size in this map while the HTML is being parsed.
        htmlImgMap = parseXmlForImg(text);

        Spanned span;
        // A plain case-sensitive substring test; it only decides the trailing-newline trim below.
        final boolean isImage = text.contains("<img");
        // From API 24 the compact mode separates block elements with a single newline rather than
        // two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            span = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT, asyncImageGetterFresco, null);
        }else{
            span = Html.fromHtml(text, asyncImageGetterFresco, null);
        }

        int num = span.length();
        // A parsed result ending in a newline is trimmed of that last character, keeping its
        // spans, but only when the HTML has no img tag. Results of one character are left as they are.
        if(num > 1){
            String endString = span.subSequence(num - 1, num).toString();
            if(!TextUtils.isEmpty(endString) && endString.equals("\n") && !isImage){
                span = new SpannableStringBuilder(span, 0, num - 1);
            }

        }

        if (onImageClickListener != null) {
            // Click spans need mutable text, so the parsed result is reused when it is already a
            // builder and copied otherwise.
            SpannableStringBuilder spannable;
            if (span instanceof SpannableStringBuilder) {
                spannable = (SpannableStringBuilder) span;
            } else {
                spannable = new SpannableStringBuilder(span);
            }
            ImageSpan[] spans = spannable.getSpans(0, spannable.length(), ImageSpan.class);
            // Filled in span order and shared by every click span, so by the time a tap happens it
            // holds all image URLs and each stored index points into it.
            final List<String> imageUrls = new ArrayList<>();

            for (int i = 0, size = spans.length; i < size; i++) {
                ImageSpan imageSpan = spans[i];
                final String imageUrl = imageSpan.getSource();
                final int start = spannable.getSpanStart(imageSpan);
                final int end = spannable.getSpanEnd(imageSpan);

                imageUrls.add(imageUrl);
                // Position of this image in imageUrls; a tap on the third image reports index 2
                // together with the full list.
                final int finalI = i;
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        if (onImageClickListener != null) {
                            onImageClickListener.imageClicked(imageUrls, finalI);
                        }
                    }
                };

                // Finds click spans overlapping this image, such as a link wrapping the img tag,
                // so they can be replaced by the image handler.
                ClickableSpan[] clickableSpans = spannable.getSpans(start, end, ClickableSpan.class);
                // avoid multiple calls to setSpan with the same ClickableSpan
                if (clickableSpans != null && clickableSpans.length != 0) {
                    for (ClickableSpan cs : clickableSpans) {
                        spannable.removeSpan(cs);
                    }
                }
                spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The text keeps references to the LevelListDrawable objects, so later level and bound
        // changes appear once the text is laid out again.
        super.setText(span);

    }

    /**
     * Returns a LevelListDrawable sized from the declared width and height. Level 0 is a grey
     * placeholder and level 1 is the loaded bitmap. Without a declared size the loaded bitmap sets it.
     */
    private Html.ImageGetter asyncImageGetterFresco = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            // Looked up by the exact src string Html.fromHtml passes, which has to equal the value
            // cut out by convImgTagToBean.
            Point wh = htmlImgMap.get(source);
            if (wh == null) wh = new Point();
            Drawable empty  = new ColorDrawable(AndroidUtils.getColor(getContext(), R.color.color_gray_999999));
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            // Float division, so zeros give NaN or Infinity instead of throwing. Declared 800×400
            // on a 1080 px screen gives ratio 2.0, width 800, height 400; on a 720 px screen
            // 720×360. With width 300 and height 0 the ratio is Infinity, height becomes 0, the
            // bounds are empty, and the bitmap decides the size.
            float defaultProportion = (float) wh.x / wh.y;
            int width = Math.min(dm.widthPixels, wh.x);
            int height = (int) (width / defaultProportion);
            // Level 0 is the starting level, so the grey placeholder shows until loadImagePic
            // switches to level 1.
            levelListDrawable.addLevel(0, 0, empty);
            levelListDrawable.setBounds(0, 0, width,height);

            // Bounds are fixed here when a size is declared; empty bounds are set from the bitmap.
            loadImagePic(levelListDrawable, source);
            return levelListDrawable;
        }
    };

    /**
     * Returns a BitmapDrawablePlaceHolder at once and lets Picasso deliver into it as its Target;
     * the placeholder then sizes itself and lays the text out again.
     */
    private Html.ImageGetter asyncImageGetterPicasso = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            BitmapDrawablePlaceHolder drawable = new BitmapDrawablePlaceHolder();
            Picasso.with(getContext()).load(source).into(drawable);
            return drawable;
        }
    };

    /**
     * Receives the URLs of all images in the text, in span order, plus the index of the tapped
     * one.
     */
    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }





    /**
     * 获取网页中所有图片的宽和高
     *
     * @param xmlData 网页的html数据
     */
    private Map<String, Point> parseXmlForImg(String xmlData) {
        List<String> imgTagList = extractTag(xmlData, "img");
        List<HtmlImgBean> htmlImgBeanList = convImgTagToBean(imgTagList);
        // When two tags share a src, the later tag's size overwrites the earlier; a tag without
        // src is stored under a null key.
        Map<String, Point> resultMap = new HashMap<>();
        for (HtmlImgBean item : htmlImgBeanList) {
            resultMap.put(item.getSrc(), new Point(item.getWidth(), item.getHeight()));
        }
        return resultMap;
    }

    /**
     * 找出指定的标签
     *
     * @param html 检索
     * @param tag 匹配
     */
    private static List<String> extractTag(String html, String tag) {
        List<String> containList = new ArrayList<String>();
        if (!TextUtils.isEmpty(html) && !TextUtils.isEmpty(tag)) {
            // Flag 2 is Pattern.CASE_INSENSITIVE, so <IMG ...> also matches. The tag name must be
            // followed by whitespace and at least one non-'>' character, so a bare <img> is
            // skipped, and a '>' inside an attribute value ends the match early.
            Pattern pattern = Pattern.compile("<\\s*" + tag + "\\s+([^>]+)\\s*>",
                    2);
            Matcher matcher = pattern.matcher(html);
            while (matcher.find()) {
                String group = matcher.group();
                if (!TextUtils.isEmpty(group)){
                    containList.add(group);
                }

            }

        }
        return containList;
    }

    /**
     * 将图片标签转换为图片对象
     */
    private static List<HtmlImgBean> convImgTagToBean(@NonNull List<String> imgTagList) {
        List<HtmlImgBean> resultList = new ArrayList<>();
        HtmlImgBean htmlImgBean;
        for (String item : imgTagList) {
            // Splitting on single spaces cuts a quoted value that contains a space; repeated
            // spaces give empty pieces, which hold no '=' and are skipped.
            String[] splitArray = item.split(" ");
            htmlImgBean = new HtmlImgBean();
            for (String innerItem : splitArray) {
                //这里使用了“=”来解析的原因是防止图片url中包含了extra参数，导致图片无法正常抓去
                if (innerItem.contains("=")) {
                    int first = innerItem.indexOf("=");
                    String key = innerItem.substring(0, first);
                    String value = innerItem.substring(first + 1);

                    try {
                        // Keeps the text between the first and last double quote, so src="a.png"/>
                        // yields a.png. For an unquoted width=300 lastIndexOf returns -1,
                        // substring throws, and the raw 300 is kept; single-quoted values keep
                        // their quotes.
                        value = value.substring(value.indexOf("\"") + 1, value.lastIndexOf("\""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Keys are compared ignoring case; any other attribute is dropped.
                    if ("src".equalsIgnoreCase(key)) {
                        htmlImgBean.setSrc(value);
                    } else if ("width".equalsIgnoreCase(key)) {
                        htmlImgBean.setWidth(parseSize(value));
                    } else if ("height".equalsIgnoreCase(key)) {
                        htmlImgBean.setHeight(parseSize(value));
                    }
                }
            }
            // Added even when no src was found, leaving src null and both sizes 0.
            resultList.add(htmlImgBean);
        }
        return resultList;
    }

    /**
     * Gives 0 for empty text or anything Integer.parseInt rejects, such as 300px, 50% or an
     * unquoted last attribute like 300>; a 0 makes the image take its size from the loaded bitmap.
     */
    private static int parseSize(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * HTML中标签包含的图片的信息类
     */
    public static class HtmlImgBean {

        /**
         * Equality and hash use only src, so beans for the same image with different sizes are
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            HtmlImgBean that = (HtmlImgBean) o;

            return src != null ? src.equals(that.src) : that.src == null;

        }

        @Override
        public int hashCode() {
            return src != null ? src.hashCode() : 0;
        }

        private String src;//图片路径
        private int width;//图片宽度
        private int height;//图片高度

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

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
    /**
     * 加载图片
     */
    @SuppressWarnings("deprecation")
    public void loadImagePic(final LevelListDrawable holder, String source) {
        // The callbacks run on the UI thread.
        Uri uri = Uri.parse(source);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();

        // Returns a data source whose subscriber below receives the decoded bitmap.
        DataSource<CloseableReference<CloseableImage>> ds = imagePipeline.fetchDecodedImage(imageRequest, getContext());
        ds.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                // The bitmap handed to a BaseBitmapDataSubscriber is only valid during this
                // callback, so a copy is wrapped.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap.copy(Bitmap.Config.ARGB_8888, false));
                // Bounds are empty only when the HTML gave no usable size. A 2000×1000 bitmap on a
                // 1080 px screen gets 1080×540; the long cast keeps width × height from
                // overflowing int.
                if (holder.getBounds().isEmpty()) {
                    int width = Math.min(getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
                    holder.setBounds(0, 0, width, (int) ((long) width * bitmap.getHeight() / bitmap.getWidth()));
                }
                // Level 1 maps to the bitmap, so setLevel(1) replaces the grey placeholder.
                holder.addLevel(1, 1, bitmapDrawable);
                holder.setLevel(1);
                // Setting the same text again lays it out anew so the ImageSpan measures the new
                // bounds; this runs about 100 ms later instead of inline.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setText(getText());
                    }
                }, 100);

            }

            // On failure nothing changes and the grey placeholder stays.
            @Override
            public void onFailureImpl(DataSource dataSource) {

            }

        }, UiThreadImmediateExecutorService.getInstance());
    }
    /**
     * Acts both as Picasso's Target and as the drawable inside the ImageSpan, drawing whichever
     * drawable Picasso last supplied (placeholder, bitmap or error) and resizing itself to it.
     */
    private class BitmapDrawablePlaceHolder extends BitmapDrawable implements Target {

        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {
            if (drawable != null) {
                checkBounds();
                drawable.draw(canvas);
            }
        }

        public void setDrawable(@Nullable Drawable drawable) {
            // A null placeholder or error drawable is ignored and the previous drawable stays.
            if (drawable != null) {
                this.drawable = drawable;
                checkBounds();
            }
        }
        /**
         * Width is the intrinsic width passed through Utils.dip2px, capped at screen width minus
         * 72 dp, with height from the intrinsic aspect ratio. At density 3 on a 1080 px screen the
         * cap is 1080 − 216 = 864, so a converted width of 900 at ratio 2 becomes 864×432.
         */
        private void checkBounds() {
            int width = drawable.getIntrinsicWidth();
            width = Math.round(Utils.dip2px(context, width));

            float defaultProportion = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();


            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, dm);
            width = Math.min(dm.widthPixels - padding, width);
            int height = (int) (width / defaultProportion);

            if (getBounds().right != width || getBounds().bottom != height) {//防止多次调用造成死循环
                setBounds(0, 0, width, height);
                drawable.setBounds(0, 0, width, height);
                // Relaying the text can draw again and call checkBounds, which then finds matching
                // bounds and stops.
                setText(getText());
            }
        }
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            setDrawable(drawable);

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


}

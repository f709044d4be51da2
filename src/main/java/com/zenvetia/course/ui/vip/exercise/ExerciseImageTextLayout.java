/*
 * Shows a string that mixes plain or HTML text with inline base64 PNG or JPEG img tags as a
 * vertical column of TextViews and ImageViews. setContent clears the old children and bitmaps,
 * splits the text at each image tag, decodes every image payload to a bitmap, and then adds text
 * piece i followed by image i. onMeasure and onLayout stack the children top to bottom with a
 * fixed gap, and tapping an image opens the gallery on the full bitmap list at that image's index.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.ui.gallery.ImageHandleClick;
import com.zenvetia.core.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图文混排布局：文本与base64图片纵向交替显示
 */
public class ExerciseImageTextLayout extends ViewGroup {
    /**
     * Screen size and dp-to-pixel sizes are read once in the constructor, so later size changes do
     * not update them.
     */
    private Context context;
    private int[] screenSizes;
    private Activity act;
    private Pattern imagePattern, textPattern;
    private String content;
    private String[] contentList;

    private int textsize14;
    private int textWidth;
    private int soloImageMaxHeight;
    private int soloImageMaxWidth;   // 单个图片最大宽度
    private int dimension10;
    private int dimension5, dimension24;
    private ImageHandleClick imageHandle;
    /**
     * 512 * 1000 = 512000, passed as the limit to Utils.getThumbBitmap for each decoded image.
     */
    private static final int THUMB_SIZE_LIMIT = 512 * 1000;   // 压缩图片大小
    /**
     * Always the same ArrayList instance, which the image click handler relies on when it casts
     * the field to ArrayList.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();

    public ExerciseImageTextLayout(Context context) {
        this(context, null);
    }

    public ExerciseImageTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseImageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The cast requires an Activity context; any other context throws ClassCastException here.
        act = (Activity) context;

        initDimension();
    }

    private void initDimension() {
        screenSizes = Utils.getScreenWH(context);
        textsize14 = (int) Utils.dip2px(context, 14);
        dimension10 = (int) Utils.dip2px(context, 10);
        dimension5 = (int) Utils.dip2px(context, 5);
        dimension24 = (int) Utils.dip2px(context, 24);
        // Text width is the screen width minus 24dp on each side; soloImageMaxWidth below keeps
        // 10dp per side.
        textWidth = screenSizes[0] - dimension24 * 2;
        soloImageMaxHeight = (int) Utils.dip2px(context, 200);
        soloImageMaxWidth = screenSizes[0] - dimension10 * 2;
    }

    /**
     * 设置内容，自动拆分文本
     *
     * @param content 文本内容
     */
    public void setContent(String content) {
        // The old children and bitmaps are cleared before anything else, so calling with null or
        // empty content leaves the layout empty.
        this.content = content;
        // New content replaces the last: its views, images and text pieces go first.
        removeAllViews();
        bitmapList.clear();
        contentList = null;

        initContent();
        addViews();
    }

    private void initContent() {
        if (content == null || content.length() < 1)
            return;

        /**
         * 找出所有图片base64编码，提取出来，生成bitmap添加到 bitmapList
         */
        String regEx_img = "((?<=<img src=\\\"data:image/(png|jpeg);base64,)[^\\\"><]+(?=\\\">))";
        // Finds only the base64 payload of each PNG or JPEG data-URI img tag, using lookbehind and
        // lookahead so the tag itself is not part of the match.
        imagePattern = Pattern.compile(regEx_img);
        String regEx_text = "(<img src=\\\"data:image/(png|jpeg);base64,[^\\\"><]+\\\">)";
        textPattern = Pattern.compile(regEx_text);
        // Splitting on the whole tag leaves the text between images in order; a leading image
        // gives an empty first piece, and trailing empty pieces are dropped by split.
        contentList = textPattern.split(content);

        Matcher m_image = imagePattern.matcher(content);  // 将base64编码对象从content中匹配出来
        if (m_image != null) {
            while (m_image.find()) {
                String img = m_image.group();

                byte[] decoded = Base64.decode(img.getBytes(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);

                // The thumbnail result replaces the decoded bitmap, so bitmapList index n always
                // holds the n-th image in the content.
                bitmap = Utils.getThumbBitmap(bitmap, THUMB_SIZE_LIMIT);   // 压缩图片大小
                bitmapList.add(bitmap);
            }
        }
    }

    private void addViews() {
        int textLen = 0, bitmapLen = 0;

        if (contentList != null)
            textLen = contentList.length;

        if (bitmapList != null)
            bitmapLen = bitmapList.size();

        // The loop runs for the longer of the two lists, for example "A<img>B<img>" gives texts
        // [A, B] and two bitmaps, which are added as A, image 0, B, image 1.
        int maxLoop = (textLen > bitmapLen ? textLen : bitmapLen);

        for (int i = 0, imageIndex = 0, textIndex = 0; i < maxLoop; i++, imageIndex++, textIndex++) {

            if (contentList != null && contentList.length > 0 && textIndex < contentList.length) {
                // i, textIndex and imageIndex always advance together, so indexing by i is the
                // same as indexing by the bounds-checked counters.
                final String text = contentList[i];

                // Only index 0 gets the label prefix; if the content starts with an image that
                // piece is empty and skipped, so no label is shown.
                addTextView(text, i == 0);
            }

            if (bitmapList != null && bitmapList.size() > 0 && imageIndex < bitmapList.size()) {
                final Bitmap bitmap = bitmapList.get(i);

                addImageView(bitmap, i);
            }
        }
    }

    /**
     * 动态添加文本
     *
     * @param text 文本内容
     */
    private void addTextView(final String text, boolean isFirst) {
        if (text == null || text.length() < 1)
            return;

        final TextView textView = new TextView(context);
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(14);
        textView.setLineSpacing(3, 1);

        String textHtml;

        if (isFirst) {
            textHtml = "<font color='#323232'>材料 </font>" + text;
        } else {
            textHtml = text;
        }

        textView.setText(Html.fromHtml(textHtml));

        // runOnUiThread runs at once when already on the UI thread and otherwise posts, so
        // children keep their call order either way.
        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                addView(textView);
            }
        });

    }

    /**
     * 动态添加图片
     *
     * @param bitmap
     */
    private void addImageView(Bitmap bitmap, final int position) {
        if (act == null || bitmap == null)
            return;

        final ImageView imageView = new ImageView(context);

        // The size comes from the bitmap's own pixel dimensions, scaled by getImageViewDimension.
        int[] dimensions = getImageViewDimension(bitmap.getWidth(), bitmap.getHeight());
        LayoutParams p = new LayoutParams(dimensions[0], dimensions[1]);
        imageView.setLayoutParams(p);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is the index of this bitmap in bitmapList, so the gallery opens on the
                // tapped image.
                act.startActivity(ImageGalleryActivity.newIntentForBitmap(context, (ArrayList<Bitmap>) bitmapList, position));
            }
        });

        act.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                addView(imageView);
            }
        });
    }

    /**
     * 获取ImageView实际应该占有的宽高
     *
     * @param imageWidth  图片宽度
     * @param imageHeight 图片高度
     * @return
     */
    private int[] getImageViewDimension(int imageWidth, int imageHeight) {
        int w = imageWidth;
        int h = imageHeight;

        // 处理宽度
        if (imageWidth > soloImageMaxWidth / 2) {  // 如果宽度大于最大宽度的二分之一,使用最大宽度

            imageWidth = soloImageMaxWidth;
        }

        // 如果宽度压缩，高度也同比压缩
        imageHeight = imageHeight * imageWidth / w;

        // 处理高度
        if (h < 100) {  // 高度小于100，放大高度
            // Example: a 200x50 image keeps height 50 after width scaling; since 50 < 100 the
            // height becomes 36dp, say 72px, and the width 200 * 72 / 50 = 288, under the
            // two-thirds cap.
            imageHeight = (int) Utils.dip2px(context, 36);  // 固定图片高度36dp
            imageWidth = w * imageHeight / h;

            if (imageWidth > soloImageMaxWidth * 2 / 3)
                imageWidth = soloImageMaxWidth * 2 / 3;
        }

        return new int[]{imageWidth, imageHeight};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first because the height total below reads their measured heights.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // 1，父控件建议的 模式和宽高
        int wModel = MeasureSpec.getMode(widthMeasureSpec);
        int hModel = MeasureSpec.getMode(heightMeasureSpec);

        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        // 高度：纵向排布的Item布局的高度总和
        int viewGroupWidth = wSize;
        int viewGroupHeight = 0;

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) break;

            // Heights are summed with one 10dp gap between neighbours, so children 100, 200 and 50
            // high with a 20px gap give 390.
            viewGroupHeight += child.getMeasuredHeight();
            if (i > 0) {
                viewGroupHeight += dimension10;  // item纵向留空
            }
        }

        setMeasuredDimension(viewGroupWidth, viewGroupHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int toX = 0;
        int toY = 0;
        int width;
        int height;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) {
                break;
            }

            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();

            child.layout(toX, toY, toX + width, toY + height);

            // Each child starts at x 0 and one gap below the one before it, which matches the
            // total height computed in onMeasure.
            toY += height + dimension10;
        }
    }

    /**
     * 设置图片处理监听
     *
     * @param imageHandle
     */
    public void setImageHandleClick(ImageHandleClick imageHandle) {
        this.imageHandle = imageHandle;
    }


}

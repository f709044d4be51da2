/*
 * Lays out a question title, answer or analysis whose text may embed base64 PNG or JPEG img tags,
 * as a vertical column of TextViews and ImageViews. setContent stores the header, content and
 * type. initContent then splits the text at each img tag and decodes each tag's payload into a
 * thumbnail Bitmap. addViews interleaves the pieces so that text piece i comes before image i,
 * attaching every view through runOnUiThread. onMeasure and onLayout stack the children top to
 * bottom with a 10dp gap, and the hosting Context must be an Activity.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.core.ui.gallery.ImageGalleryActivity;
import com.zenvetia.core.ui.gallery.ImageHandleClick;
import com.zenvetia.core.utils.Utils;
import com.zenvetia.course.util.CourseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageTextLayout extends ViewGroup {
    /**
     * Text between img tags, in order, as split by textPattern; null when content is null or
     * empty.
     */
    private String[] contentList;
    private String header;
    private String type;
    /** 标题 */
    public static final String TITLE = "nameTitle";
    /** 答案 */
    public static final String CONTENT = "content";
    /** 解析 */
    public static final String ANALYSIS = "analysis";
    private String content;
    private Pattern imagePattern;
    private Pattern textPattern;
    private Context context;
    /**
     * Decoded thumbnails in the order their tags appear; image i sits between contentList[i] and
     * contentList[i+1], and i is also the position handed to the gallery.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    private int[] screenSizes;//屏幕的宽度[0]和高度[1]
    private int dimension10 // 基本分割单位
            , dimension24 //与屏幕边缘的空隙,用于控制文本宽度
            , textsize14
            , textWidth
            , soloImageMaxHeight
            , soloImageMaxWidth;//图片展示的最大高度和最大宽度
    private Activity act;
    private ImageHandleClick imageHandle;
    /**
     * Size limit passed to Utils.getThumbBitmap for every decoded image.
     */
    private static final int THUMB_SIZE_LIMIT = 500 * 1024;

    public ImageTextLayout(Context context) {
        this(context, null);
    }

    public ImageTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // runOnUiThread and startActivity need an Activity, so a plain Context throws
        // ClassCastException here.
        act = (Activity) context;
        initDimension();
    }

    private void initDimension() {
        screenSizes = Utils.getScreenWH(context);
        textsize14 = (int) Utils.dip2px(context, 14f);//字体大小14dp
        dimension10 = (int) Utils.dip2px(context, 10f);
        dimension24 = (int) Utils.dip2px(context, 24f);//试题两边空着这么多的距离
        textWidth = screenSizes[0] - dimension24 * 2;//控件的宽度需要去除左右各24dp的间隔
        soloImageMaxHeight = (int) Utils.dip2px(context, 200f);//单张图片最大高度定义为200dp
        soloImageMaxWidth = screenSizes[0] - dimension10 * 2;//单张图片最大宽度为屏幕宽度去除左右各10dp
    }

    /**
     * 设置内容
     * @param header 前缀，标识题号/答案/解析
     * @param content 内容主体
     * @param type 内容类型
     */
    public void setContent(String header, String content, String type) {
        this.header = header;
        this.content = content;
        this.type = type;
        // New content replaces the last: its views, images and text pieces go first.
        removeAllViews();
        bitmapList.clear();
        contentList = null;
        initContent();
        addViews();
    }

    /**
     * 初始化内容,按类别把文字和图片分开存放
     */
    private void initContent() {
        // Null or empty content leaves both lists empty.
        if(content == null || content.length() < 1) {
            return;
        }
        // imagePattern matches only the base64 payload, with a lookbehind for the img prefix and a
        // lookahead for the closing quote and bracket. textPattern matches the whole tag, so split
        // drops the tag and keeps the surrounding text.
        imagePattern = Pattern.compile("((?<=<img src=\\\"data:image/(png|jpeg);base64,)[^\\\"><]+(?=\\\">))");
        textPattern = Pattern.compile("(<img src=\\\"data:image/(png|jpeg);base64,[^\\\"><]+\\\">)");

        // Example: A<img …>B splits to [A, B]. A leading tag gives an empty first piece, which
        // addTextView skips. A trailing tag leaves no empty last piece, because split drops
        // trailing empty strings.
        contentList = textPattern.split(content);

        Matcher imageMatcher = imagePattern.matcher(content);
        if (imageMatcher != null) {
            while (imageMatcher.find()) {
                String temp = imageMatcher.group();
                byte[] bytes = temp.getBytes();
                // The payload is base64-decoded into image bytes and BitmapFactory builds the
                // Bitmap from them; addImageView skips any null entry in the list.
                Bitmap bitmap = BitmapFactory.decodeByteArray(Base64.decode(bytes, Base64.DEFAULT), 0, Base64.decode(bytes, Base64.DEFAULT).length);
                //保存的是缩略图
                bitmap = Utils.getThumbBitmap(bitmap, THUMB_SIZE_LIMIT);
                bitmapList.add(bitmap);
            }
        }
    }

    private void addViews() {
        int textNum = 0;
        int imageNum = 0;
        if (contentList != null) {
            textNum = contentList.length;
        }
        if (bitmapList != null) {
            imageNum = bitmapList.size();
        }
        // Loops up to the larger count so every text piece and every image is visited; count
        // always equals i, so the guards below keep each index in range. For [A, B] and one image:
        // i=0 adds A then image 0, i=1 adds B only.
        int maxCount = textNum > imageNum ? textNum : imageNum;

        int count = 0;
        for (int i = 0; i < maxCount; i++) {
            //防止越界
            if (contentList != null && contentList.length > 0 && count < contentList.length) {
                // Only the first piece carries the header prefix, so only it is flagged.
                addTextView(contentList[i], i == 0 ? true : false);
            }
            if (bitmapList != null && bitmapList.size() > 0 && count < bitmapList.size()) {
                addImageView(bitmapList.get(i), i);
            }
            count++;
        }
    }

    private void addTextView(String content, boolean isFirst) {
        if(content == null || content.length() < 1) {
            return;
        }
        final TextView textView = new TextView(context);
        LayoutParams txtParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(txtParams);
        textView.setLineSpacing(3.0f, 1.0f);
        // Styling depends on type. For any type other than TITLE, CONTENT or ANALYSIS, the
        // TextView is still added but no text is set.
        if (TITLE.equals(type)) {
            textView.setTextColor(Color.parseColor("#323232"));
            textView.setTextSize(16);
            if (isFirst && !TextUtils.isEmpty(header)) {
                // The first piece must begin with the header: its first header.length() characters
                // are dropped in favour of the styled header. A piece shorter than the header
                // throws StringIndexOutOfBoundsException.
                textView.setText(CourseUtils.getQuestionTitleText(header, content.substring(header.length())));
            } else {
                textView.setText(content);
            }
        } else if (CONTENT.equals(type)){
            textView.setTextColor(Color.parseColor("#323232"));
            textView.setTextSize(14f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(content);
        } else if(ANALYSIS.equals(type)) {
            textView.setTextColor(Color.parseColor("#888888"));
            textView.setTextSize(14f);
            if (isFirst && !TextUtils.isEmpty(header)) {
                textView.setText(CourseUtils.getAnswerDetailText(header, content.substring(header.length())));
            } else {
                textView.setText(content);
            }
        }
        //因为异步线程不能直接操作View,所以要统一换回主线程
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addView(textView);
            }
        });
    }

    private void addImageView(Bitmap bitmap, final int position) {
        if(act == null || bitmap == null) {
            return;
        }
        final ImageView imageView = new ImageView(context);
        int[] wh = getImageViewDimension(bitmap.getWidth(), bitmap.getHeight());
        LayoutParams imgParams = new LayoutParams(wh[0], wh[1]);
        imageView.setLayoutParams(imgParams);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override//点击后打开新的Activity显示大图
            public void onClick(View v) {
                // Opens the gallery on the whole bitmapList at this image's index; the cast holds
                // because the field is created as an ArrayList and is only cleared, never
                // reassigned.
                act.startActivity(ImageGalleryActivity.newIntentForBitmap(context, (ArrayList<Bitmap>) bitmapList, position));
            }
        });
        //因为异步线程不能直接操作View,所以要统一换回主线程
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addView(imageView);
            }
        });
    }

    /**
     * 根据图片大小获取适当的imageView的尺寸
     * */
    private int[] getImageViewDimension (int bitmapW, int bitmapH) {
        // Example with soloImageMaxWidth 1020: a 600x300 bitmap is wider than 510, so it shows at
        // 1020x510, while a 400x300 bitmap keeps 400x300. Height keeps the bitmap's aspect ratio,
        // multiplying before the integer division.
        int mWidth = (bitmapW > soloImageMaxWidth/2) ? soloImageMaxWidth : bitmapW;//当原始图片的宽度超过最大宽度的一半,按最大宽度展示
        int mHeight = mWidth * bitmapH/bitmapW;//根据原始的宽高比例定义显示的宽高比例
        // Example at 3x density: a 400x80 bitmap first gives 400x80, then height becomes 36dp =
        // 108px and width 108*400/80 = 540. That width is kept unless it exceeds two thirds of
        // soloImageMaxWidth.
        if(bitmapH < 100) {//当图片高度小于100像素,显示为36dp高度，图片高度太矮会很不好看。。。。
            mHeight = (int) Utils.dip2px(context, 36f);
            mWidth = mHeight*bitmapW/bitmapH;
            if(mWidth > soloImageMaxWidth*2/3) {//还有就是当图片太扁时,即使设置高度为36，还是会显示很宽
                mWidth = soloImageMaxWidth*2/3;
            }
        }
        return new int[] {mWidth, mHeight};
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against this view's own specs first, because their measured
        // heights are summed below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //获取宽度测量规格的mode和size
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int mHeight = 0;//mHeight是layout布局的实际高度,每循环一次加上子view的高度
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) {
                break;
            }
            // Example with dimension10 = 30 and children of 50, 200 and 50 px: 50 + (200+30) +
            // (50+30) = 360, matching the offsets onLayout uses.
            mHeight += view.getMeasuredHeight();
            if (i > 0) {//每个view高度间隔10dp
                mHeight += dimension10;
            }
        }
        //从所有的子View中得到合适的宽和高，然后去设置自己
        setMeasuredDimension(widthSize, mHeight);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getChildCount();
        // Every child starts at the left edge, and ct advances by the child's height plus the 10dp
        // gap, the same sum onMeasure reports.
        int cl = 0, ct = 0;
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view == null) {
                break;
            }
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view.layout(cl, ct, cl + width, ct + height);
            ct = ct + height + dimension10;
        }
    }

    public void setImageHandleClick(ImageHandleClick imageHandle) {
        this.imageHandle = imageHandle;
    }
}

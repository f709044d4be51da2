/*
 * Shows one courseware page as an image with a whiteboard overlay stacked above it, both sized to
 * the page's aspect ratio and scrolled together. showPage picks the ratio, lays out both children,
 * resets scrolling and starts the image load. When ImageLoadedView reports the bitmap size,
 * onImageSize derives the scroll range and the whiteboard's vertical scale, and scrollImage moves
 * image and whiteboard by the same offset. Operations from OperationQueue arrive through the
 * listener methods: strokes and erasures go to the whiteboard, pages to showPage, and scroll
 * notices to ScrollController, which animates through scrollImage.
 */
package com.melsanor.melsanor_live_sdk.courseware.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsanor.melsanor_live_sdk.R;
import com.melsanor.melsanor_live_sdk.courseware.OperationQueue;
import com.melsanor.melsanor_live_sdk.listener.CoursewareListener;
import com.melsanor.melsanor_live_sdk.report.ReportClient;
import com.melsanor.melsanor_live_sdk.utils.PageImageCache;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EraseTrace;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PageScrollNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Trace;

public class CourseWareView extends FrameLayout implements OperationQueue.OperationListener, ImageLoadedView.SizeListener, PageImageCache.ImageLoadCallback {

    private ImageLoadedView imageView;
    private TabulaView tabulaView;

    /**
     * True when the page has no whiteboard size and the ratio comes from the image; in that mode
     * the ImageView keeps its own layout and FIT_CENTER scaling, and no scroll is applied.
     */
    private boolean useImageRatio;
    //页面
    private Page page;
    //内容布局后的宽高
    private int scaledWidth, scaledHeight;
    //图片缩放矩阵
    private Matrix matrix;
    //图片尺寸
    private int imageWidth, imageHeight;
    //宽高比, 最大滚动偏移量
    private float ratio, scrollOffset;
    private int pageWidth;

    private int viewWidth, viewHeight;
    private ScrollController scrollController;
    private CoursewareListener listener;
    private boolean loaded;


    public CourseWareView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CourseWareView(@NonNull Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public void setListener(CoursewareListener listener) {
        this.listener = listener;
    }

    private void init(Context context, AttributeSet set) {
        View v = inflate(context, R.layout.layout_courseware, this);
        imageView = v.findViewById(R.id.iv_courseware_img);
        imageView.setImageLoadListener(this);
        tabulaView = v.findViewById(R.id.tabula_view);
        matrix = new Matrix();
        scrollController = new ScrollController(this);
    }


    /**
     * 显示页面
     *
     * @param pageParam  相关信息
     * @param isRealTime 是否是实时的 区分是点播还是直播
     */
    public void showPage(Page pageParam, boolean isRealTime) {
        //保存pageParam以便在加载完图片后再次使用
        if (pageParam == null) return;
        this.page = pageParam;
        useImageRatio = false;
        // A missing whiteboard size falls back to the image's width over height, e.g. a 1600x900
        // image gives 1.78. Otherwise the whiteboard's ratio sizes both children.
        if (pageParam.getiTabulaHeight() == 0 || pageParam.getiTabulaWidth() == 0) {
            ratio = 1.0f * pageParam.getiWidth() / pageParam.getiHeight();
            useImageRatio = true;
        } else {
            ratio = pageParam.getiTabulaWidth() * 1.0f / pageParam.getiTabulaHeight();
        }

        pageWidth = pageParam.getiWidth();

        // The whiteboard gets the page first, then layoutContent sizes both children. applyScroll
        // only records a start position, which scrollImage applies once the image size is known.
        tabulaView.setPage(pageParam, ratio);
        layoutContent(ratio, pageWidth, useImageRatio);
        applyScroll(pageParam);
        //TODO 判空逻辑,先用没有地址判定.
        if (isEmpty(pageParam.getsUrl()))
            notifyLoadSuccess();
        String url = (String) imageView.getTag();
        // Reloads when there is no previous URL tag, when the URL changed, or while a placeholder
        // from an unfinished load is showing. The tag set below is what lets a repeat of the same
        // page skip the load.
        if (isEmpty(url) || isEmpty(pageParam.getsUrl()) || !url.equals(pageParam.getsUrl())
                || isPlaceholderShown()) {
            imageWidth = 0;
            imageHeight = 0;
            if (!isEmpty(pageParam.getsUrl())) {
                Drawable placeHolder = getResources().getDrawable(R.drawable.courseware_placeholder);
                imageView.setPlaceHolder(placeHolder);
                tabulaView.setVisibility(INVISIBLE);
            }
            if (pageParam.isOffline()) {
                PageImageCache.getInstance().loadOfflineImage(pageParam.getsUrl(), imageView, String.valueOf(pageParam.getLiveId()));
            } else {
                PageImageCache.getInstance().
                        loadImage(pageParam, imageView, getContext(), this, isRealTime);
            }
            imageView.setTag(pageParam.getsUrl());

        } else {
            onImageSize(this.imageHeight, this.imageWidth, true);

        }
        //上报页面
        ReportClient.setCoursePage(pageParam.getiCoursewareId(), pageParam.getiPageId());
    }

    private boolean isEmpty(String url) {
        return TextUtils.isEmpty(url);
    }

    /**
     * 按比例进行布局(图片和白板保持一样的大小)，保持ImageView的大小比例和 TabulaView的比例一致
     *
     * @param ratio 白板的比例
     */
    private void layoutContent(float ratio, int pageWidth, boolean useImageRatio) {
        int childHeight = viewHeight;
        int childWidth = viewWidth;

        if (childHeight == 0 || childWidth == 0) return;
        if (ratio <= 0.0f || pageWidth == 0) return;
        // Fits the ratio inside the view. If the page is relatively wider, the width is kept and
        // the height shrinks; otherwise the height is kept. E.g. a 1000x1000 view with ratio 1.33
        // gives 1000x750, and with ratio 0.75 it gives 750x1000.
        if (ratio > childWidth * 1.f / (childHeight * 1.f)) {
            childHeight = (int) (childWidth / ratio);
        }else{
            childWidth = (int) (childHeight * ratio);
        }

        FrameLayout.LayoutParams lp;
        if (!useImageRatio) {
            lp = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            lp.height = childHeight;
            lp.width = childWidth;
            imageView.setLayoutParams(lp);
        }
        lp = (FrameLayout.LayoutParams) tabulaView.getLayoutParams();
        lp.height = childHeight;
        lp.width = childWidth;
        tabulaView.setLayoutParams(lp);
        scaledWidth = childWidth;
        scaledHeight = childHeight;

        // The text scale is the laid-out width over the page width, e.g. 800 / 1600 = 0.5. In
        // image-ratio mode it keeps its previous value.
        if (!useImageRatio)
            tabulaView.setTextRatio(scaledWidth / (pageWidth * 1.0f));
        tabulaView.lockHeight();
    }

    /**
     * @param pageParam 页面数据
     */
    private void applyScroll(Page pageParam) {
        if (pageParam == null) return;
        resetScroll();
        if (isEmpty(pageParam.getsUrl())) return;

        int w = pageParam.getiWidth();
        int h = pageParam.getiHeight();
        int tw = pageParam.getiTabulaWidth();
        int th = pageParam.getiTabulaHeight();

        if (tw == 0 || th == 0) return;

        // The page's stored scroll position is used only when the image is relatively taller than
        // the whiteboard. Otherwise 50 is used, the middle of the range.
        if (h * 1.0f / w > th * 1.0f / tw) {
            this.scrollController.setPosition(pageParam.getiScrollPosition());
        } else {
            this.scrollController.setPosition(50);
        }

    }

    /**
     * 缩放,和定位图片的偏移量-》位移
     * imageview 和白板是同时移动 联动的
     *
     * @param position 滚动位置百分比
     */
    void scrollImage(int position) {

        if (imageHeight == 0) return;

        // The position is a percentage of scrollOffset: with scrollOffset 2250, position 50 gives
        // 1125. If the scaled image is shorter than the area, scrollOffset is negative, and 50
        // moves the image down by half the gap, centring it.
        int offset = (int) (scrollOffset * (position / 100.f));
        //1. 缩放图片,保持正常显示
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        matrix.reset();
        // imageHeight holds the bitmap width, because ImageLoadedView passes the width first. This
        // scale therefore makes the image exactly as wide as the content, e.g. 1000 / 800 = 1.25.
        matrix.setScale((float) scaledWidth / imageHeight,
                (float) scaledWidth / imageHeight);
        matrix.postTranslate(0, -offset);
        imageView.setImageMatrix(matrix);
        //2. 同时滚动白板
        tabulaView.setScrollY(offset);
    }

    /**
     * 恢复imageview的状态
     */
    private void resetScroll() {
        // 恢复黑板的滚动
        scrollController.reset();
        tabulaView.setScrollY(0);
        tabulaView.lockHeight();
        // 恢复图片的缩放
        matrix.reset();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        scrollOffset = 0.0f;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //高度为wrap_content时,按宽高比计算高度
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // When the height is AT_MOST and a ratio is known, the height is derived from the width,
        // e.g. width 1200 with ratio 1.6 gives 750.
        if (heightSpecMode == MeasureSpec.AT_MOST && ratio > 0.0f) {
            //测量子控件
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            int h = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Posted so the children's layout params change after the current layout pass rather than
        // inside it.
        post(new Runnable() {
            @Override
            public void run() {
                relayout();
            }
        });
    }


    /**
     * 重新布局
     * 比如屏幕旋转时
     */
    private void relayout() {
        layoutContent(ratio, pageWidth, useImageRatio);
        // Passes false so a size change does not report load success again; image-ratio mode has
        // no scroll to redo.
        if (!useImageRatio)
            onImageSize(imageHeight, imageWidth, false);
    }

    public void addTrace(Trace trace) {
        tabulaView.addTrace(trace);
    }


    public void eraseTrace(EraseTrace eraseTrace) {
        tabulaView.eraseTraces(eraseTrace);
    }


    @Override
    public void onTrace(Trace trace) {
        addTrace(trace);
    }

    @Override
    public void onEraseTrace(EraseTrace eraseTrace) {
        eraseTrace(eraseTrace);
    }

    @Override
    public void onPage(Page page) {
        showPage(page, true);
    }

    @Override
    public void onPageScroll(PageScrollNotify scrollNotify) {
        // Scroll notices for a page other than the one shown are ignored; matching ones queue in
        // ScrollController and animate in order.
        if (scrollNotify == null || page == null) return;
        int courseware = scrollNotify.getiCoursewareId();
        int pageId = scrollNotify.getiPageId();
        if (page.getiPageId() != pageId || courseware != this.page.getiCoursewareId()) return;
        scrollController.scheduleScroll(scrollNotify.getiScrollPosition());

    }

    public boolean isPlaceholderShown() {
        return imageView.isPlaceholderShown();
    }

    /**
     * 收到图片尺寸后调整图片和白板
     *
     * @param needUndos 是否通知加载成功
     */
    @Override
    public void onImageSize(int h, int w, boolean needUndos) {

        // Calls made while a load is pending, such as from relayout, stop here; ImageLoadedView
        // clears the flag before it reports a real bitmap.
        if (isPlaceholderShown())
            return;
        if (needUndos) {
            notifyLoadSuccess();
        }
        tabulaView.setVisibility(View.VISIBLE);

        imageHeight = h;
        imageWidth = w;
        if (useImageRatio) {
            if (imageView.getScaleType() != ImageView.ScaleType.FIT_CENTER)
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return;
        }

        if (imageWidth == 0 || imageHeight == 0) return;
        // The scroll range is the scaled image height minus the visible height. E.g. content
        // 1000x750 and a bitmap 800 wide and 2400 tall (imageHeight 800, imageWidth 2400) give
        // 2400 * 1.25 - 750 = 2250.
        scrollOffset = imageWidth * ((float) scaledWidth / imageHeight) - scaledHeight;
        scrollImage(scrollController.consumePosition());
        // Maps the whiteboard's 10000-unit height onto the full scaled image height, here 3000 /
        // 10000 = 0.3, which also ends the whiteboard's height lock.
        float scaleY = (imageWidth) * ((float) scaledWidth / imageHeight) / 10000.f;
        tabulaView.setyRatio(scaleY);
    }

    public boolean isLoaded() {
        return loaded;
    }

    private void notifyLoadSuccess() {
        loaded = true;
        if (listener != null && page != null) {
            listener.onCoursewareLoadSuccess(page.getiCoursewareId(), page.getiPageId(), page.getiType());
        }
    }

    @Override
    public void onImageFailed(Page page) {
        loaded = false;
        if (listener != null && page != null) {
            listener.onCoursewareLoadFailed(page.getiCoursewareId(), page.getiPageId(), page.getiType());
        }
    }

    @Override
    public void onImageLoaded(Page page) {

    }




}

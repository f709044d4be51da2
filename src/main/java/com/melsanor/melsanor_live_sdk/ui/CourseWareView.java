/*
 * Shows one courseware page as an image with a drawing layer (the tabula view) laid over it, and
 * keeps the two aligned. Page-change, trace and scroll messages come in through the synchronizer
 * listener methods. initCourseware sizes both children to the page's aspect ratio, sets the
 * starting scroll and loads the image. When the image view reports its bitmap size, onImageLoaded
 * works out how far the width-filled bitmap overflows the view. CoursewareScrollAnimationHelper
 * then drives updateScrollPercent, which moves the image matrix and the drawing layer by the same
 * offset.
 */
package com.melsanor.melsanor_live_sdk.ui;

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
import com.melsanor.melsanor_live_sdk.utils.LogUtil;
import com.melsanor.melsanor_live_sdk.utils.SimpleImageLoader;
import com.melsanor.melsanor_live_sdk.utils.ZenvetiaLiveStatistic;
import com.melsanor.melsanor_live_sdk.websocket.CoursewareSynchronizer;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EraseTrace;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PageScrollNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Trace;

public class CourseWareView extends FrameLayout implements CoursewareSynchronizer.OperationListener, ImageLoadedView.OnImageLoadedListener {

    private TabulaView tabulaView;
    private ImageLoadedView courseWareImg;
    private int imageViewWidth; //课件坐标系宽度
    private int expectedImageViewWidth; // 期望的imageView宽度，依据 课件宽高比与view宽高比定
    private int expectedImageViewHeight;  // 期望的imageView高度，依据 课件宽高比与view宽高比定
    private int mWidth;
    private int mHeight;
    /**
     * Zero means no bitmap size has been reported yet, and updateScrollPercent does nothing until
     * one is.
     */
    private int mBitmapWidth;
    private int mBitmapHeight;
    /**
     * Pixels by which the bitmap, scaled to fill the width, is taller than the view; percent 100
     * scrolls by this whole amount.
     */
    private float mHeightDiff; //大图多出来那部分的高度
    private Matrix matrix;
    private CoursewareScrollAnimationHelper coursewareScrollAnimationHelper;
    /**
     * Width-to-height ratio of the drawing area, also used by onMeasure; it stays 0 until the
     * first page arrives.
     */
    private float ratio;
    private boolean isOldVersion;//是否为旧关课件
    private int currentCourseWareId;//当前课件id
    private int currentPageId;//当前pageId

    public CourseWareView(@NonNull Context context) {
        super(context);
        initView(context,null);
    }

    public CourseWareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.layout_courseware,this);
        courseWareImg = view.findViewById(R.id.iv_courseware_img);
        courseWareImg.setImageLoadListener(this);
        tabulaView = view.findViewById(R.id.tabula_view);
        matrix = new Matrix();
        coursewareScrollAnimationHelper = new CoursewareScrollAnimationHelper(this);
    }

    /**
     * backLoad is passed straight to the online image loader; offline pages ignore it.
     */
    public void initCourseware(Page page, boolean backLoad){
        if(page == null)    return;
        currentCourseWareId =page.getiCoursewareId();
        currentPageId = page.getiPageId();
        isOldVersion = false;
        // A page with no tabula size falls back to the image's own ratio and is shown centred
        // without scrolling.
        if (page.getiTabulaHeight() == 0 || page.getiTabulaWidth() == 0) {
            ratio = (float) page.getiWidth() / (float) page.getiHeight();
            isOldVersion = true;
        } else {
            ratio = (float) page.getiTabulaWidth() / (float) page.getiTabulaHeight();
        }
        imageViewWidth = page.getiWidth();
        tabulaView.initTabula(page, ratio);

        adjustImageViewByRatio(ratio, imageViewWidth, isOldVersion);

        //根据page加载并初始化翻页
        initScrollByPage(page);

        // The tag holds the URL of the last load, so turning to another page of the same image
        // reuses the bitmap size already known instead of reloading.
        String lastPageUrl = (String) courseWareImg.getTag();
        //如果两个url都是课件url,且相等
        if (!isWhiteBoard(lastPageUrl) && !isWhiteBoard(page.getsUrl()) && lastPageUrl.equals(page.getsUrl())) {
            //直接同步一次画笔,不用重新加载
            onImageLoaded(mBitmapWidth,mBitmapHeight);
        } else {
            if (courseWareImg.getDrawable() != null && !isWhiteBoard(page.getsUrl())) { //白板url为空

                // The placeholder is shown only if an image is already on screen; the drawing
                // layer is hidden so old strokes don't sit over it until onImageLoaded makes it
                // visible again.
                Drawable drawable = getResources().getDrawable(R.drawable.courseware_placeholder);
                courseWareImg.setPlaceHolder(drawable);

                tabulaView.setVisibility(INVISIBLE);//隐藏画笔,显示placeholder
            }

            if(page.isOffline()){
                SimpleImageLoader.getInstance().loadOfflineImage(page.getsUrl(),courseWareImg,String.valueOf(page.getLiveId()));
            }else{
                SimpleImageLoader.getInstance().loadImage(page.getsUrl(), courseWareImg,null, getContext(), backLoad);
            }

            // 标记网址
            courseWareImg.setTag(page.getsUrl());
        }

        // Records the page now on display for the statistics module.
        ZenvetiaLiveStatistic.updatePageInfo(page.getiCoursewareId(),page.getiPageId());
    }


    private boolean isWhiteBoard(String url) {
        return TextUtils.isEmpty(url);
    }

    /**
     * 根据课件宽高比 与 view宽高比，设定或调整 courseWareImg与tabulaView的大小
     *
     * @param ratio         课件宽高比
     * @param width         课件宽度
     * @param isOldCourseWare 旧关课件
     */
    private void adjustImageViewByRatio(float ratio, int width, boolean isOldCourseWare) {
        // mWidth and mHeight come from onSizeChanged, which calls this again later, so a page set
        // before layout still gets sized.
        int dstWidth = mWidth;
        int dstHeight = mHeight;
            if (dstHeight == 0 || dstWidth == 0 || ratio <= 0 || width == 0)  //mWidth或mHeight为0说明view还没被测量，不处理
                return;

            int outsideWidth;
            int outsideHeight;

            float ratioView = dstWidth / (dstHeight * 1.0f);

            // Fits the page inside the view, e.g. a 1000x500 view (ratio 2) with page ratio 2.5
            // gives 1000x400, while page ratio 1.6 gives 800x500.
            if (ratio > ratioView) { // 宽度贴切
                outsideHeight = (int) (dstWidth / ratio);
                outsideWidth = dstWidth;
            } else { //高度贴切
                outsideHeight = dstHeight;
                outsideWidth = (int) (dstHeight * ratio);
            }

            // Old pages leave the image view at its layout size and rely on FIT_CENTER; only the
            // drawing layer is resized.
            if(!isOldCourseWare){
                LayoutParams imgParams = (FrameLayout.LayoutParams) courseWareImg.getLayoutParams();
                imgParams.height = outsideHeight;
                imgParams.width = outsideWidth;
                courseWareImg.setLayoutParams(imgParams);
            }

            LayoutParams tabulaParams = (FrameLayout.LayoutParams) tabulaView.getLayoutParams();
            tabulaParams.height = outsideHeight;
            tabulaParams.width = outsideWidth;
            tabulaView.setLayoutParams(tabulaParams);

            //课件区域等于tabula区域
            expectedImageViewWidth = outsideWidth;
            expectedImageViewHeight = outsideHeight;
        if(!isOldCourseWare) {
            // Scale from page coordinates to view pixels, e.g. 800 view pixels for a page 1600
            // wide gives 0.5.
            tabulaView.setTextRatio(expectedImageViewWidth / (width * 1.0f));
        }
    }

    private void initScrollByPage(Page page) {
        if(page == null)    return;

        // Clears any queued scroll animation and sets the helper's last percent to 0 before a new
        // one is chosen.
        resetScroll();

        //如果是白板,直接返回
        if (isWhiteBoard(page.getsUrl())) {
            return;
        }

        int bitmapWidth = page.getiWidth();
        int bitmapHeight = page.getiHeight();
        int imgWidth = page.getiTabulaWidth();
        int imgHeight = page.getiTabulaHeight();
        if (imgWidth == 0 || imgHeight == 0) {
            //兼容旧课件, 旧课件直接居中显示
        } else {
            courseWareImg.setScaleType(ImageView.ScaleType.MATRIX);
            // The page scrolls only if the bitmap is taller, relative to its width, than the
            // drawing area; otherwise it sits at 50, the middle.
            if ((float) bitmapHeight / bitmapWidth > (float) imgHeight / imgWidth) {      //超过一屏,直接初始化percent
                coursewareScrollAnimationHelper.setNewPercent(page.getiScrollPosition());
            } else { //不超一屏,居中显示
                coursewareScrollAnimationHelper.setNewPercent(50);
            }
        }
    }

    /**
     * 根据百分比调整课件放大后的偏移位置
     * @param percentage 滚动百分比
     */
    void updateScrollPercent(int percentage) {

        if(mBitmapWidth == 0){  //mBitmapWidth为0说明图片尚未加载
            return;
        }
        // For example, a 300 px overflow at 50 percent gives an offset of 150 px.
        int translateY = (int) (mHeightDiff * (percentage / 100.0f));

        courseWareImg.setScaleType(ImageView.ScaleType.MATRIX);

        matrix.reset();
        // The same scale is used on both axes, so the bitmap fills the width and keeps its shape.
        matrix.setScale((float) expectedImageViewWidth / mBitmapWidth, (float) expectedImageViewWidth / mBitmapWidth);//宽度充满
        matrix.postTranslate(0, -translateY);
        courseWareImg.setImageMatrix(matrix);
        // Scrolling the drawing layer by the same offset keeps strokes over the same spot in the
        // image.
        tabulaView.setScrollY(translateY);
        LogUtil.d("chengtest","scale:" + (float)expectedImageViewWidth/mBitmapWidth+" translateY:"+translateY);
    }

    //重置缩放信息
    private void resetScroll() {
        coursewareScrollAnimationHelper.onDestroy();
        tabulaView.setScrollY(0);
        tabulaView.resetYRatio();
        matrix.reset();
        courseWareImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mHeightDiff = 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an AT_MOST height and a known ratio, the height follows the width, e.g. 1080 wide
        // at ratio 16/9 gives 607.
        if(MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST && ratio > 0) {
            measureChildren(widthMeasureSpec,heightMeasureSpec);
            int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measureHeight = (int) (measureWidth / ratio);
            setMeasuredDimension(measureWidth,measureHeight);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        // Posting runs the resize after the current layout pass rather than inside it.
        post(new Runnable() {
            @Override
            public void run() {
                doThingsOnSizeChange();
            }
        });

    }

    private void doThingsOnSizeChange(){
        adjustImageViewByRatio(ratio, imageViewWidth, isOldVersion);
        // Old pages have no scroll state to recompute, so only new pages with a known bitmap size
        // are recomputed.
        if (!isOldVersion && mBitmapWidth != 0) { // 非旧课件
            onImageLoaded(mBitmapWidth,mBitmapHeight);
        }
    }

    public void addTrace(Trace trace) {
        tabulaView.drawTrace(trace);
    }

    public void removeTrace(EraseTrace eraseTrace) {
        tabulaView.removeTrace(eraseTrace);
    }

    /**********************  实现CoursewareSynchronizer.OperationListener接口  **************************/

    @Override
    public void onAddTrace(Trace trace) {
        addTrace(trace);
    }

    @Override
    public void onRemoveTrace(EraseTrace eraseTrace) {
        removeTrace(eraseTrace);
    }

    @Override
    public void onPageChangeNotify(Page page) {
        initCourseware(page, true);
    }

    @Override
    public void onPageScrollNotify(PageScrollNotify pageScrollNotify) {
        if(pageScrollNotify==null)   return;

        int coursewareId = pageScrollNotify.getiCoursewareId();
        int pageId = pageScrollNotify.getiPageId();
        //课件缩放变化监听
        if (currentPageId != pageId || coursewareId != currentCourseWareId) {
            //不属于当前页，不处理
            return;
        }
        // Only scrolls for the page on display are queued; the helper animates them one after
        // another.
        coursewareScrollAnimationHelper.addPercentage(pageScrollNotify.getiScrollPosition());
    }

    /************************* 实现ImageLoadedView.OnImageLoadedListener中的接口 ****************************/
    @Override
    public void onImageLoaded(final int width,final int height) {
        // Also shows the drawing layer again after it was hidden behind the placeholder.
        tabulaView.setVisibility(VISIBLE);
        mBitmapWidth = width;
        mBitmapHeight = height;

        // Old pages just stay centred; new pages compute the overflow, e.g. a 1000x3000 bitmap
        // shown 800 wide scales to 2400 tall, which in a 450 px high area gives 1950.
        if (isOldVersion) {
            if(courseWareImg.getScaleType() != ImageView.ScaleType.FIT_CENTER)
                courseWareImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            //    mHeightDiff放大后课件超出显示区域的高度
            mHeightDiff = mBitmapHeight * ((float) expectedImageViewWidth / mBitmapWidth) - expectedImageViewHeight;
            updateScrollPercent(coursewareScrollAnimationHelper.getLastPercent());
            // The scaled bitmap height divided by 10000 gives pixels per vertical unit for the
            // drawing layer, e.g. 2400 gives 0.24.
            tabulaView.setyRatio(mBitmapHeight * ((float) expectedImageViewWidth / mBitmapWidth) / 10000f);
        }
    }
}

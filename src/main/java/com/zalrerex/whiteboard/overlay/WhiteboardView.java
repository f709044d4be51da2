/*
 * Builds a scrollable whiteboard from four full-size layers stacked in one FrameLayout inside an
 * InterceptScrollView: a background image, an image HistoryDrawView, a remote-stroke
 * HistoryDrawView and the local DrawView on top. Many public methods forward to a WatchPresenter
 * created at the end of the constructor; destroy() releases it and sets it to null. Pen settings,
 * draw type and touch handling only take effect while isDraw is true, which setIsDraw switches
 * together with clickability. Touches reach the presenter through the scroll view's intercept
 * callback, and the vertical offset is reported when scrolling stops.
 */
package com.zalrerex.whiteboard.overlay;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalrerex.sdk.event.listener.UserState;
import com.zalrerex.whiteboard.listener.DrawListener;
import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.presenter.watch.WatchPresenter;

/**
 * 类描述：
 * 白板显示类
 */
public final class WhiteboardView extends FrameLayout implements InterceptScrollView.InterceptTouchListener, InterceptScrollView.ScrollStopListener{

    /**
     * Package-visible so DrawEventForwarder can reach it; null after destroy().
     */
    protected WatchPresenter presenter;
//控件集合
    private FrameLayout frameLayout;
    private ImageView imageView;
    private HistoryDrawView watchFabricView;//远端绘图的fabric
    private DrawView drawFabricView;//本地绘画的fabric
    private HistoryDrawView imageFabricView;//图片的fabric
    private EditText editText;//用于弹起键盘
    private InterceptScrollView scrollLayout;
    /**
     * Returned by getPaintColor only while isDraw is true.
     */
    private int paintColor = 0x00FF0000;
    private boolean isDraw;//课堂状态 是否可画
    /**
     * Stored so the constructor and the overridden setBackgroundColor apply the same value.
     */
    private int backgroundColor=0xffffffff;

    /**
     * Handed unchanged to the presenter's showPage by loadPptPage; failure carries the url and a
     * message.
     */
    public interface LoadCallback {
        public void failure(String url, String msg);
        public void success();
    }

    /**
     * Chains down to the three-argument constructor, which builds the whole layer tree.
     */
    public WhiteboardView(Context context) {
        this(context, null);
    }

    private WhiteboardView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }

    private WhiteboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        // Field initializers have run by this point, so the default backgroundColor is applied;
        // calling super skips the override, which would only store the same value again.
        super.setBackgroundColor(backgroundColor);

        //初始化
        scrollLayout = new InterceptScrollView(getContext());
        frameLayout = new FrameLayout(getContext());
        editText = new EditText(getContext());
        watchFabricView = new HistoryDrawView(getContext());
        drawFabricView = new DrawView(getContext());
        imageFabricView = new HistoryDrawView(getContext());
        imageView = new ImageView(getContext());
        // Lets the image view resize its bounds to keep the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);

        editText.setPadding(0, 0, 0, 0);
        // Stops the soft keyboard from opening a full-screen extract editor.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);


        //按照图片、图片的fabric、远端绘图、本地绘画的顺序依次放置到布局中
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Later children draw above earlier ones, so the local DrawView added last draws over
        // every other layer.
        frameLayout.addView(imageView, layoutParams);
        frameLayout.addView(imageFabricView, layoutParams);
        frameLayout.addView(watchFabricView, layoutParams);
        frameLayout.addView(drawFabricView, layoutParams);

        // All four layers sit in one frame layout so they scroll together.
        scrollLayout.addView(frameLayout, layoutParams);
        LayoutParams scrollParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollParams.gravity = Gravity.CENTER;
        addView(scrollLayout, scrollParams);

        // This view receives the scroll view's intercept callback (onInterceptTouchEvent2) and its
        // scroll-stop callback.
        scrollLayout.setOnInterceptTouchEventListener(this);
        scrollLayout.setOnScrollStopListener(this);

        //设置相应事件的监听
        if (drawFabricView != null) {
            drawFabricView.setOnEventListener(new DrawEventForwarder(this));
        }

        // Created last, once every child view exists.
        presenter = new WatchPresenter(false,this);
    }


    @Override
    public void onScrollStop() {
        if(presenter==null) {
            return;
        }
        int y = scrollLayout == null ? 0 : scrollLayout.getScrollY();
        presenter.scrollCanvas(y);
    }

    public void moveTo(float x, float y) {
        // The x argument is ignored; only vertical scrolling is passed on.
        if (presenter != null) {
            presenter.scrollTo(0,y);
        }
    }

    public void setPage(int index) {
        if (presenter != null) {
            presenter.clearPage(index);
        }
    }

    public void addDrawData(int index, DrawItem drawItem) {
        if (presenter != null) {
            presenter.addShape(index, drawItem);
        }
    }

    public void removeDrawData(int index, DrawItem drawItem) {
        if (presenter != null) {
            presenter.removeItem(index, drawItem);
        }
    }

    public void loadPptPage(int index, String imgeName, int pageId, float ratio, final LoadCallback listener) {
        // After destroy() nothing is loaded and the callback is never invoked.
        if (presenter != null) {
            presenter.showPage(index, imgeName, pageId, ratio, listener);
        }
    }

    public void setPptUrl(String ppturl) {
        if (!TextUtils.isEmpty(ppturl) && getContext() != null) {
            if (presenter != null) {
                getContext();
            }
        }
    }

    public boolean hasPage(int index) {
        // Has no null check, so it must only be called while the presenter exists, i.e. before
        // destroy().
        return presenter.hasPage(index);
    }

    public void startDraw(){
        // Has no effect unless setIsDraw(true) was called first.
        if(isDraw){
            if (presenter != null) {
                presenter.redo();
            }
        }
    }

    public void stopDraw(){
        // Has no effect unless setIsDraw(true) was called first.
        if(isDraw){
            if (presenter != null) {
                presenter.undo();
            }
        }
    }
    //清楚所有画笔
    public void clear(){
        if (presenter != null) {
            presenter.clearDrawings();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Unlike destroy(), keeps the presenter so the view can be used again; drawing is turned
        // off and the background image removed first.
        setIsDraw(false);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (presenter != null) {
            presenter.resetState();
        }
    }
    /**
     * 清空
     */
    public void destroy(){
        // After this, guarded methods do nothing, while hasPage, the edit-listener setters,
        // setPlaybackMode and setWhiteboardMode call the presenter without a check.
        setIsDraw(false);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
    }

    public DrawView getDrawFabricView() {
        return drawFabricView;
    }

    public int getDrawType() {
        // Not gated by isDraw, unlike setDrawType.
        return drawFabricView.getDrawType();
    }

    public EditText getEditText() {
        return editText;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public HistoryDrawView getImageFabricView() {
        return imageFabricView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean getIsDraw() {
        return isDraw;
    }

    public int getPaintColor() {
        // Reports 0 while drawing is disabled; the stored color is kept for when it is enabled
        // again.
        if (isDraw)
            return paintColor;
        return 0;
    }

    public float getStrokeWidth() {
        return drawFabricView.getStrokeWidth();
    }

    public float getTextSize() {
        return drawFabricView.getTextSize();
    }

    public HistoryDrawView getWatchFabricView() {
        return watchFabricView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Lets the presenter re-check its layout on every size change, including the first layout.
        if (presenter != null) {
            presenter.checkSize();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Stored before applying so backgroundColor always matches the last color set.
        backgroundColor = color;
        super.setBackgroundColor(backgroundColor);
    }

    public void setDrawType(int drawType) {
        // Ignored while isDraw is false; so setIsDraw(false) leaves the DrawView's type as it was,
        // while setIsDraw(true) resets it to 0.
        if (isDraw) {
            drawFabricView.setDrawType(drawType);
        }
    }

    /**使用颜色值(透明时为0x00000000)作为图片
     * @param imageResource
     */
    public void setImageDrawable(int imageResource) {
        if (imageView != null) {
            // Unlike setImageResource, the int is used as a color value, not a resource id.
            ColorDrawable drawable = new ColorDrawable(imageResource);
            imageView.setImageDrawable(drawable);
        }
    }

    public void setImageResource(int imageResource) {
        if (imageView != null) {
            imageView.setImageResource(imageResource);
        }
    }

    public void setIsDraw(boolean isDraw) {
        this.isDraw = isDraw;
        // The view is clickable only while drawing is enabled.
        setClickable(isDraw);
        // Runs after isDraw is updated, so it takes effect only when enabling.
        setDrawType(0);
    }

    public void setIsScroll(boolean isScroll) {
        if (scrollLayout != null) {
            // Lets the caller switch scrolling on the inner scroll view on or off.
            scrollLayout.setIsScroll(isScroll);
        }
    }

    public void setOnOperateListener(DrawListener operateListener) {
        if (presenter != null) {
            presenter.applyDrawState(operateListener);
        }
    }

    public void setOnRedoableEditListener(UserState redoableEditListener) {
        // Requires a live presenter: there is no null check.
        presenter.syncUserState(redoableEditListener);
    }

    public void setOnUndoableEditListener(UserState undoableEditListener) {
        // Requires a live presenter: there is no null check.
        presenter.applyUserState(undoableEditListener);
    }

    public void setPPTLoadFailDrawable(Drawable drawable) {
        if (presenter != null) {
            presenter.setPlaceholder(drawable);
        }
    }

    public void setPaintColor(int paintColor) {
        // Colors set while isDraw is false are dropped, not stored, so they must be set again
        // after enabling drawing.
        if (isDraw) {
            this.paintColor = paintColor;
            drawFabricView.setColor(this.paintColor);
        }
    }


    /**
     * 设置播放的模式
     */
    public void setPlaybackMode(boolean isVideoReplayPlaybackMode){
        // Playback mode disables the presenter's canvas; leaving it enables the canvas again.
        presenter.setCanvasEnabled(!isVideoReplayPlaybackMode);
    }
    /**
     * 设置画笔粗细
     *
     * @param strokeWidth
     */
    public void setStrokeWidth(int strokeWidth) {
        // Ignored while drawing is disabled, like the other pen settings.
        if (isDraw){
            drawFabricView.setStrokeWidth(strokeWidth);
        }
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        if (isDraw){
            drawFabricView.setTextSize(textSize);
        }
    }

    public void setWhiteboardMode(boolean isWhiteboardMode) {
        // Requires a live presenter: there is no null check.
        presenter.setDrawEnabled(isWhiteboardMode);
    }

    @Override
    public boolean onInterceptTouchEvent2(MotionEvent ev, boolean isIntercepted) {
        // The touch goes to the presenter only when drawing is on and the scroll view has not
        // already intercepted it; in every other case, including after destroy(), true is
        // returned.
        if (isDraw && !isIntercepted) {
            if (presenter != null) {
                return presenter.onTouch(ev);
            }
        }
        return true;
    }

    //撤销(清除全部)操作
    public void undo() {
        // Calls presenter.reset(), not presenter.undo(); stopDraw is the method that reaches
        // presenter.undo().
        if (presenter != null) {
            presenter.reset();
        }
    }
}

/*
 * Shows whiteboard pages for watching and drawing by sizing a background image and three stacked
 * stroke views inside a WhiteboardView, keeping per-page stroke lists in a DrawDataStore, and
 * forwarding local edits to a DrawPresenter. showPage starts a page and either sizes it at once or
 * starts an image load; the load's ImageLoadCallback later calls updateImageSize and restorePage.
 * The loading flag shared with that callback makes incoming strokes be stored but not drawn while
 * a load is pending. Local edits reach the store only while drawEnabled is set, and onTouch either
 * places a text editor or turns short taps into clicks.
 */
package com.zalrerex.whiteboard.presenter.watch;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.zalrerex.common.thread.MainThreadHandler;
import com.zalrerex.sdk.core.LiveTimeTracker;
import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.item.GroupItem;
import com.zalrerex.whiteboard.listener.DrawListener;
import com.zalrerex.whiteboard.config.WhiteboardConfig;
import com.zalrerex.whiteboard.data.DrawDataStore;
import com.zalrerex.whiteboard.overlay.DrawView;
import com.zalrerex.whiteboard.overlay.HistoryDrawView;
import com.zalrerex.whiteboard.overlay.WhiteboardView;
import com.zalrerex.whiteboard.presenter.draw.DrawPresenter;
import com.zalrerex.whiteboard.presenter.draw.DrawStateController;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 看页面生成逻辑,包括跟随、看白板翻页
 */
public final class WatchPresenter {
    /**
     * Static, so every instance shares it, and each constructor overwrites it with the device's
     * scaled touch slop.
     */
    private static float touchSlop = 10.0f;
    private Context context;
    private WhiteboardView container;
    private HistoryDrawView watchView, imageFabricView;
    private DrawView drawView;
    private InputMethodManager inputMethodManager;
    private DrawDataStore dataStore;
    private DrawPresenter drawPresenter;
    private DrawStateController undoRedoPresenter;
    ImageView backgroundImage;
    View contentView;
    private EditText textEditor;
    /**
     * Pixels per page unit; set by updateImageSize and used to turn scrollOffset into view scroll
     * positions.
     */
    private float scaleRatio = 1.0f;
    private boolean fitHeight;
    /**
     * True only when updateImageSize scrolled the stroke views themselves instead of the content
     * view.
     */
    private boolean scrollSynced;//默认未同步状态
    /**
     * Package-visible so LayoutSizeTask and ImageLoadCallback can write the measured view size,
     * the base area derived from it and the loaded image size.
     */
    int imageWidth = 0, imageHeight = 0, viewWidth = 0, viewHeight = 0, baseHeight, baseWidth;
    boolean fixedScale = true;
    /**
     * Vertical scroll in page units, not pixels.
     */
    float scrollOffset = 0;
    /**
     * pageIndex starts at -1, so the first showPage always counts as a page change.
     */
    private int pageIndex = -1, textX, textY;
    /**
     * Set while an image request is in flight; ImageLoadCallback clears it on success or failure.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    private boolean drawEnabled = false;
    private float downX = 0, downY = 0;
    /**
     * Starts false before the editor has been added, so the first up event with the text tool
     * takes the commit branch of onTouch and only marks the editor hidden.
     */
    private boolean textEditorHidden = false;
    Drawable placeholder = null;
    /**
     * Pending Glide request target; showPage cancels it before starting another load.
     */
    Target loadTarget = null;

    public WatchPresenter(boolean isInteractive, WhiteboardView vnc) {
        context = vnc.getContext();
        container = vnc;
        backgroundImage = vnc.getImageView();
        watchView = vnc.getWatchFabricView();
        drawView = vnc.getDrawFabricView();
        imageFabricView = vnc.getImageFabricView();
        // The container's first child is the view that scrollTo moves and whose size
        // LayoutSizeTask measures.
        contentView = container.getChildAt(0);
        textEditor = vnc.getEditText();

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        drawEnabled = false;

        dataStore = new DrawDataStore();

        drawPresenter = new DrawPresenter(context, this, dataStore);

        undoRedoPresenter = new DrawStateController();
    }

    /**
     * 展示历史笔迹
     * @param showHistory 是否展示历史笔迹
     * @param index 需要绘制的图片index
     */
    void restorePage(boolean showHistory, int index) {
        // The wipe and reload happen only when asked, but the loading flag is cleared either way
        // so later strokes for this page get drawn.
        if (showHistory) {
            clearDrawings();
        }
        loading.set(false);

        if (dataStore != null && showHistory) {// 恢复本地笔迹
            // Active items go to watchView together with their undo and redo lists, and cached
            // items go to imageFabricView. Nothing reaches watchView when the page has no active
            // items, even if undo or redo items exist.
            List<DrawItem> active = dataStore.getActiveItems(index);
            List<DrawItem> undo = dataStore.getUndoItems(index);
            List<DrawItem> redo = dataStore.getRedoItems(index);
            if (active != null && !active.isEmpty()) {
                watchView.restoreItems(active, undo, redo);
                if (undoRedoPresenter != null) {
                    undoRedoPresenter.setRedoEnabled(watchView.getUndoListSize() > 0);
                    undoRedoPresenter.setUndoEnabled(watchView.getRedoListSize() > 0);
                }
            }

            List<DrawItem> image = dataStore.getCachedItems(index);
            if (image != null && !image.isEmpty()) {
                imageFabricView.setFabricViewData(image);
            }
        }

    }

    private void hideTextEditor() {
        // The hidden flag stops the keyboard from being hidden and the editor removed a second
        // time.
        if (textEditorHidden || textEditor == null) return;
        inputMethodManager.hideSoftInputFromWindow(textEditor.getWindowToken(), 0);
        container.getFrameLayout().removeView(textEditor);
        textEditorHidden = true;
    }

    public void checkSize() {
        // The 100 ms delay lets a pending layout pass finish before LayoutSizeTask reads the
        // content view size.
        MainThreadHandler.getHandler().postDelayed(new LayoutSizeTask(this), 100);
    }

    public void scrollTo(float x, float y) {
        scrollOffset = y;
        // Converts page units to pixels, e.g. offset 200 at ratio 0.625 gives 125. Nothing is
        // posted when the content view is already at that position.
        int scrollY = (int) (scrollOffset * scaleRatio);
        if (contentView.getScrollY() == scrollY) return;
        MainThreadHandler.getHandler().postDelayed(new ScrollTask(this, x, scrollY), 100);
    }

    public void clearPage(int index) {
        if (dataStore != null) dataStore.clearPage(index);

        // While a load is pending the view is left alone, because the load's completion restores
        // or clears the page itself.
        if (pageIndex == index && !loading.get()) {
            watchView.clearAll();
        }
    }

    // 添加一次笔迹到缓存list, 添加到画布显示
    public void addShape(int index, DrawItem shape) {
        // Strokes are stored while drawing is enabled or a load is pending, so strokes that arrive
        // mid-load are there for restorePage. They are drawn only on the visible page and only
        // when no load is pending.
        if (dataStore != null && (drawEnabled || loading.get())) dataStore.updateActive(index, shape);

        if (pageIndex == index && !loading.get()) {
            imageFabricView.replaceItem(shape);
        }
    }

    /**
     * 恢复笔迹
     * @param index
     * @param group 恢复的笔迹组
     */
    public void removeItem(int index, DrawItem group) {
        // Same store and draw rules as addShape, but the item is drawn on watchView instead of
        // imageFabricView.
        if (dataStore != null && (drawEnabled || loading.get())) {
            dataStore.addActiveItem(index, group);
        }
        if (pageIndex == index && !loading.get()) {
            watchView.replaceItem(group);
        }
    }

    /**
     * 设置图片尺寸
     *
     * @param W 展示图片宽度
     * @param H 展示图片高度
     */
    public void updateImageSize(final int W, final int H) {

        // A zero size means nothing has been measured or loaded yet, so the current layout is
        // kept.
        if (W == 0 || H == 0) return;

        // Global scale values are zeroed on every resize, and fitHeight and scrollSynced are
        // recomputed below.
        WhiteboardConfig.scaleY = WhiteboardConfig.scaleX = 0;

        fitHeight = scrollSynced = false;

        FrameLayout.LayoutParams imageParam = (FrameLayout.LayoutParams) backgroundImage.getLayoutParams();
        imageParam.gravity = Gravity.CENTER;

        FrameLayout.LayoutParams contentParam = (FrameLayout.LayoutParams) watchView.getLayoutParams();
        contentParam.gravity = Gravity.CENTER;

        // 适应策略
        float scaledWidth = baseWidth, scaledHeight = baseHeight;

        // Fixed mode keeps the base area and scales by its width over 800, so a base width of 800
        // gives ratio 1.
        if (fixedScale) {
            scaleRatio = scaledWidth / 800.0f;
        } else if (W * 3 / 4 < H) {//page width:height < 4:3
            fitHeight = true;
            scaledWidth -= viewWidth * 0.025f;
            imageParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            contentParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            scaleRatio = scaledWidth / W;
            scaledHeight = scaleRatio * H;
        } else {
            // Wide pages grow from the base width toward the view width unless that would overflow
            // the view height. Example: view 1000x600, base 800x600, page 1600x900 gives a page
            // height of 450 at base width; the width ratio 1.25 makes that 562.5 <= 600, so the
            // area becomes 1000x750 and the ratio 1000/1600 = 0.625. When the base is not narrower
            // than the view, the base area stays.
            if (baseWidth < viewWidth) { //base width < view width
                float pageHeight = (float) baseWidth / W * H;
                float widthRatio = (float) viewWidth / baseWidth;
                if (widthRatio * pageHeight > viewHeight) {
                    float heightRatio = viewHeight / pageHeight;
                    scaledHeight = baseHeight * heightRatio;
                    scaledWidth = baseWidth * heightRatio;
                } else {
                    scaledHeight = baseHeight * widthRatio;
                    scaledWidth = viewWidth;
                }
            }

            // docRatio is 800 over the page width, e.g. 0.5 for a 1600-wide page.
            WhiteboardConfig.docRatio = 800.0f / (float) W;
            scaleRatio = scaledWidth / W;
            // Only this branch scrolls the stroke views directly, and only when an offset exists.
            if (scrollOffset != 0) scrollSynced = true;
        }

        int roundedW = Math.round(scaledWidth), roundedH = Math.round(scaledHeight);
        // Outside fixed mode the stroke views are clipped to the scaled page, centred in the area.
        // In the 1600x900 example the clip height is 562.5 and the top inset is (750 - 562.5) / 2
        // truncated to 93.
        if (fixedScale) {
            drawView.setClipBounds(null);
            watchView.setClipBounds(null);
            imageFabricView.setClipBounds(null);
        } else {
            Rect canvasBounds = new Rect();
            float clipWidth = W * scaleRatio;
            float clipHeight = H * scaleRatio;
            canvasBounds.left = drawView.getLeft() + (int) ((roundedW - clipWidth) * 0.5f);
            canvasBounds.right = canvasBounds.left + (int) clipWidth;
            canvasBounds.top = drawView.getTop() + (int) ((roundedH - clipHeight) * 0.5f);
            canvasBounds.bottom = canvasBounds.top + (int) clipHeight;

            drawView.setClipBounds(canvasBounds);
            watchView.setClipBounds(canvasBounds);
            imageFabricView.setClipBounds(canvasBounds);
        }

        // 记录画板宽高
        WhiteboardConfig.docWidth = roundedW;
        WhiteboardConfig.docHeight = roundedH;
        imageParam.width = roundedW;
        imageParam.height = roundedH;
        backgroundImage.setLayoutParams(imageParam);

        contentParam.width = roundedW;
        contentParam.height = roundedH;
        watchView.setLayoutParams(contentParam);
        drawView.setLayoutParams(contentParam);
        imageFabricView.setLayoutParams(contentParam);

        watchView.setScaleRatio(scaleRatio);
        drawView.setScaleRatio(scaleRatio);
        imageFabricView.setScaleRatio(scaleRatio);

        // Either the stroke views carry the scroll and the content view sits at zero, or the
        // stroke views are reset and the content view is moved through scrollTo.
        if (scrollSynced) {
            watchView.setScrollY((int) (scrollOffset * scaleRatio));
            drawView.setScrollY((int) (scrollOffset * scaleRatio));
            imageFabricView.setScrollY((int) (scrollOffset * scaleRatio));
            contentView.setScrollY(0);
        } else {
            if (watchView.getScrollY() != 0) watchView.setScrollY(0);
            if (drawView.getScrollY() != 0) drawView.setScrollY(0);
            if (imageFabricView.getScrollY() != 0) imageFabricView.setScrollY(0);
            scrollTo(0, scrollOffset);
        }
    }

    /**
     * 翻页
     * 1.展示需要绘制的图片到白板/backgroundImage
     * 2.根据历史数据恢复笔迹/watchView
     * 3.将新数据更新到笔迹区域/imageFabricView
     * 4.当前图片的index记录到/pageIndex
     * @param index    需要绘制的图片index
     * @param imageUrl 默认展示用的图片url
     * @param callback 加载回调,可null
     */
    public void showPage(final int index, final String imageUrl, final int defBackRes, final float scrollOffset, final WhiteboardView.LoadCallback callback) {
        if (backgroundImage == null) return;

        // Strokes are restored on a page change, and always when drawing is disabled. In that case
        // the stored page data is dropped first, so only strokes received during the load are
        // restored.
        boolean restore = pageIndex != index || !drawEnabled;
        pageIndex = index;
        if (!drawEnabled) dataStore.clearPage(pageIndex);

        // Indices above WhiteboardConfig.maxPoints use the fixed base area and skip the image
        // load.
        fixedScale = pageIndex > WhiteboardConfig.maxPoints;

        // Without an image the page is filled with the given colour, sized to the base area and
        // completed synchronously, including the callback.
        if (TextUtils.isEmpty(imageUrl) || fixedScale) {
            loading.set(false);
            imageHeight = viewHeight;
            imageWidth = viewWidth;
            backgroundImage.setImageDrawable(new ColorDrawable(defBackRes));
            updateImageSize(baseWidth, baseHeight);

            restorePage(restore, pageIndex);
            if (callback != null) callback.success();
            return;
        }

        // From here until ImageLoadCallback runs, incoming strokes are stored but not drawn.
        loading.set(true);

        // A still-pending earlier request is cancelled so its result cannot land on this page;
        // Glide is touched only when ImageLoader accepts the context.
        if (loadTarget != null) {
            Context ctx = context;
            if (loadTarget != null && ImageLoader.isContextValid(ctx))
                Glide.with(ctx).clear(loadTarget);
            loadTarget = null;
        }

        // The callback keeps this call's scroll offset, restore flag and index, and the
        // presenter's scrollOffset changes only if the load succeeds.
        ImageLoader.loadImage(context, imageUrl, WhiteboardConfig.rawPoints, new ImageLoadCallback(this, scrollOffset, restore, index, callback));
    }

    public void eraseInRect(RectF rectF) {
        if (watchView == null) return;
        // The view returns the erased strokes as one group. When drawing is enabled, the group
        // becomes an undo entry, each member an active item, and the group is sent on to
        // DrawPresenter.
        GroupItem groupItem = watchView.eraseInRect(rectF);
        if (groupItem != null && dataStore != null && drawEnabled) {
            //保存擦除操作到store
            dataStore.addUndoItem(pageIndex, groupItem);
            List<DrawItem> list = groupItem.getItems();
            for (DrawItem item : list) {
                dataStore.addActiveItem(pageIndex, item);
            }
            drawPresenter.addDrawData(pageIndex, groupItem);
            if (undoRedoPresenter != null) {
                undoRedoPresenter.setRedoEnabled(watchView.getUndoListSize() > 0);
                undoRedoPresenter.setUndoEnabled(watchView.getRedoListSize() > 0);
            }
        }
    }


    /**
     * 设置默认背景图
     */
    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public void applyDrawState(LiveTimeTracker.UserState userState) {
        if (undoRedoPresenter != null) undoRedoPresenter.setRedoListener(userState);
    }

    /*
     * 添加笔迹
     */
    public void addItem(DrawItem drawItem) {
        if (watchView == null) return;
        // Items are neither drawn nor stored unless drawing is enabled.
        if (drawItem != null && dataStore != null && drawEnabled) {
            watchView.addItem(drawItem);
            dataStore.addActiveItem(pageIndex, drawItem);
            dataStore.addUndoItem(pageIndex, drawItem);
            drawPresenter.addDrawData(pageIndex, drawItem);
            if (undoRedoPresenter != null) {
                undoRedoPresenter.setRedoEnabled(watchView.getUndoListSize() > 0);
            }
        }
    }

    public void setOperateListener(DrawListener drawListener) {
        drawPresenter.setOperateListener(drawListener);
    }

    /**
     * Gates every store write for local edits, and in showPage decides whether stored page data
     * survives a page show.
     */
    public void setDrawEnabled(boolean enabled) {
        this.drawEnabled = enabled;
    }

    public boolean onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // A down event that touches a screen edge is ignored.
        if (action == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The down point serves both for tap detection and as the text anchor.
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP://手指抬起,判断点击事件
                float upX = event.getX();
                float upY = event.getY();
                float offsetX = Math.abs(downX - upX);
                float offsetY = Math.abs(downY - upY);
                //绘制文字
                if (drawView.getDrawType() == 5) {
                    if (textEditorHidden) {
                        int x = (int) downX, y = (int) downY;

                        // Converts drawView's pixel text size to sp and rounds, e.g. 48 px at
                        // scaled density 3 gives 16.
                        textEditor.setTextSize((int) (drawView.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity + 0.5f));
                        textEditor.setTextColor(drawView.getColor());

                        FrameLayout.LayoutParams textParam = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        textParam.topMargin = y;
                        textParam.leftMargin = x;

                        // The editor is placed in frame coordinates while text is drawn in
                        // drawView coordinates, so half the size gap is subtracted. Example: view
                        // height 600, drawView height 500, tap at y 200 gives textY 150. A
                        // negative height gap counts as zero, while the width gap is subtracted as
                        // it is.
                        int diff = viewHeight - drawView.getHeight();
                        diff = diff > 0 ? diff / 2 : 0;
                        textY = y - diff;

                        diff = viewWidth - drawView.getWidth();
                        textX = x - diff / 2;

                        container.getFrameLayout().addView(textEditor, textParam);

                        textEditor.setFocusable(true);
                        textEditor.requestFocus();
                        inputMethodManager.showSoftInput(textEditor, InputMethodManager.SHOW_FORCED);

                        textEditorHidden = false;
                        return true;
                    } else {
                        String txt = textEditor.getText().toString();
                        // Empty text is discarded; otherwise it is drawn at the position saved
                        // when the editor opened.
                        if (!TextUtils.isEmpty(txt)) {
                            textEditor.setText("");
                            drawView.createText(context, txt, textX, textY);
                        }

                        hideTextEditor();
                        return true;
                    }
                } else {
                    hideTextEditor();

                    // An up event counts as a click only if the finger moved at most touchSlop on
                    // both axes, and the click goes to the container and then to its parent.
                    if (container.isClickable() &&
                            offsetX <= touchSlop &&
                            offsetY <= touchSlop) {
                        if ((container.isFocusable() && container.isFocusableInTouchMode()) && !container.isFocused()) {
                            container.requestFocus();
                        }
                        container.performClick();

                        ViewGroup parent = (ViewGroup) container.getParent();
                        if (parent != null) parent.performClick();

                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void redo() {
        if (watchView == null) return;
        // Records the item returned by watchView.undo() in the page's redo and cached lists and
        // forwards it, but only while drawing is enabled.
        DrawItem drawItem = watchView.undo();
        if (drawItem != null && dataStore != null && drawEnabled) {
            this.dataStore.addRedoItem(pageIndex, drawItem);//redo list
            this.dataStore.replaceRedoItem(pageIndex, drawItem);
            this.dataStore.addCachedItem(pageIndex, drawItem);

            drawPresenter.addDrawData(pageIndex, drawItem);
            if (undoRedoPresenter != null) {
                undoRedoPresenter.setRedoEnabled(watchView.getUndoListSize() > 0);
                undoRedoPresenter.setUndoEnabled(watchView.getRedoListSize() > 0);
            }
        }
    }

    public void syncUserState(LiveTimeTracker.UserState userState) {
        if (undoRedoPresenter != null) undoRedoPresenter.setUndoListener(userState);
    }

    public void setCanvasEnabled(boolean enabled) {
        drawPresenter.start(enabled);
    }

    /**
     * Reports whether the store holds active items for the index, and false when there is no
     * store.
     */
    public boolean hasPage(int index) {
        if (dataStore != null) {
            return dataStore.hasActiveItems(index);
        }
        return false;
    }

    public void undo() {
        if (watchView == null) return;
        // Records the item returned by watchView.redo() as an undo and active item and forwards
        // it, but only while drawing is enabled.
        DrawItem drawItem = watchView.redo();
        if (drawItem != null && dataStore != null && drawEnabled) {
            this.dataStore.addUndoItem(pageIndex, drawItem);//undo list
            this.dataStore.replaceUndoItem(pageIndex, drawItem);//undo list
            this.dataStore.addActiveItem(pageIndex, drawItem);//active list
            drawPresenter.addDrawData(pageIndex, drawItem);
            if (undoRedoPresenter != null) {
                undoRedoPresenter.setRedoEnabled(watchView.getUndoListSize() > 0);
                undoRedoPresenter.setUndoEnabled(watchView.getRedoListSize() > 0);
            }
        }
    }

    public void scrollCanvas(int distance) {
        // Scroll distances are forwarded to DrawPresenter.setScale only in the height-fitted
        // layout.
        if (fitHeight && drawPresenter != null) {
            drawPresenter.setScale(distance);
        }
    }

    //清除看白板的历史笔迹
    public void clearDrawings() {
        // Clears only what is on screen and the undo/redo state; stored page data survives, and
        // reset or release removes it.
        imageFabricView.clearAll();
        watchView.clearAll();
        drawView.clearAll();

        if (undoRedoPresenter != null) {
            undoRedoPresenter.setRedoEnabled(false);
            undoRedoPresenter.setUndoEnabled(false);
        }
    }

    //重新设置白板回到初始状态
    public void reset() {
        if (dataStore != null) dataStore.clearAll();

        clearDrawings();
    }

    /**
     * Besides reset, this resets DrawPresenter, forgets the image size and sets the background
     * params to MATCH_PARENT.
     */
    public void resetState() {
        reset();

        if (drawPresenter != null) drawPresenter.reset();

        if (drawPresenter != null) drawPresenter.clearState();

        imageHeight = imageWidth = 0;
        ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
        params.width = params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        if (undoRedoPresenter != null) undoRedoPresenter.reset();
    }

    /**
     * Like resetState, but the store and undo/redo controller are reset or cleared through their
     * own teardown calls, and the context is dropped at the end.
     */
    public void release() {
        clearDrawings();

        if (dataStore != null) dataStore.reset();

        if (drawPresenter != null) drawPresenter.reset();

        imageHeight = imageWidth = 0;
        ViewGroup.LayoutParams params = backgroundImage.getLayoutParams();
        params.width = params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        if (undoRedoPresenter != null) undoRedoPresenter.clear();

        context = null;
    }
}

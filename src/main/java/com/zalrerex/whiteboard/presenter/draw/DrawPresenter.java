/*
 * Keeps the page and drawing state of a draw session and replays it to a DrawListener. Only the
 * first entry of pages is treated as current, and items are replayed for page 0. start marks the
 * presenter as started; with reset true it sends the current page to the listener, then every
 * cached and active item for page 0, and records page 0 as loaded. Listener notifications from
 * setScale and addDrawData are suppressed until start has run, and clearState empties pages,
 * cached data, step history and scales.
 */
package com.zalrerex.whiteboard.presenter.draw;

import android.content.Context;
import android.graphics.Color;

import androidx.collection.SparseArrayCompat;

import com.zalrerex.whiteboard.config.WhiteboardConfig;
import com.zalrerex.whiteboard.data.DrawDataStore;
import com.zalrerex.whiteboard.data.Page2;
import com.zalrerex.whiteboard.listener.DrawListener;
import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.presenter.watch.WatchPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DrawPresenter {
    private boolean dirty;
    /**
     * volatile, so a write from start() is visible to readers on other threads; nothing here sets
     * it back to false.
     */
    private volatile boolean started = false;
    private int pageIndex = 0;
    private float scale;
    private int stepIndex = 0;
    private DrawListener operateListener;
    private WatchPresenter watchPresenter;
    private DrawDataStore drawCache;
    private List<Page2> pages;
    /**
     * Scale per page key: setScale writes key 0 when a page exists and -1 otherwise.
     */
    private SparseArrayCompat<Float> pageScales;
    private List<Integer> stepHistory;
    /**
     * Pages whose items were replayed; start(true) clears it and adds 0 after a successful replay.
     */
    private Set<Integer>loadedPages=new HashSet<>();

    public DrawPresenter(Context context, WatchPresenter presenter, DrawDataStore drawDataStore) {
        Color.parseColor("#024e5c");
        new HashSet<>();
        this.dirty = false;
        this.scale = 0;
        watchPresenter = presenter;
        drawCache = drawDataStore;
        pageScales = new SparseArrayCompat<>();
        pages = new ArrayList<>();
        stepHistory = new ArrayList<>();
    }

    private Page2 currentPage() {
        // Always the first page, or null when the list is null or empty; pageIndex is not
        // consulted.
        return (pages == null || pages.size() == 0) ? null : pages.get(0);
    }

    /**
     * Same as clearState().
     */
    public void reset() {
        clearState();
    }

    public void setScale(float scaleValue) {
        // Stored even before start(); the listener is only told once started, by re-sending the
        // current page with the new scale and the shared document ratio.
        scale = scaleValue;;
        pageScales.put(currentPage()==null?-1:0, scaleValue);
        if(started && operateListener!=null){
            operateListener.gotoPage(currentPage(), 0, false, scale, WhiteboardConfig.docRatio);
        }
    }

    public void addDrawData(int pageId, DrawItem var) {
        // Items passed before start() are dropped, not queued; pageId is passed through unchanged.
        if(started){
            if (operateListener != null) {
                operateListener.addDrawData(pageId, var);
            }
        }
    }

    public void setOperateListener(DrawListener listener) {
        operateListener = listener;

    }

    public void start(boolean reset) {
        // Set even when there is no listener or reset is false; those cases return before any page
        // is sent.
        started = true;
        if (operateListener == null) {
            return;
        }
        if (!reset) {
            return;
        }
        // Cleared before the page check, so with no pages start(true) leaves loadedPages empty.
        loadedPages.clear();
        Page2 page = currentPage();
        if(null == page){
            return;
        }
        operateListener.gotoPage(page, 0, false, scale, WhiteboardConfig.docRatio);

        if (started && null != operateListener) {
            List<DrawItem> totalItems = new ArrayList();
            // Cached items are sent before active ones, each in its own list order; either list
            // may be null or empty.
            List<DrawItem> cacheItems = drawCache.getCachedItems(0);
            if (null != cacheItems && !cacheItems.isEmpty()) {
                totalItems.addAll(cacheItems);
            }
            List<DrawItem> activeItems = drawCache.getActiveItems(0);
            if (null != activeItems && !activeItems.isEmpty()) {
                totalItems.addAll(activeItems);
            }
            if (!totalItems.isEmpty()) {
                Iterator ret1 = totalItems.iterator();
                while (ret1.hasNext()) {
                    DrawItem item1 = (DrawItem) ret1.next();
                    operateListener.addDrawData(0, item1);
                }
            }
        }
        // Reached only after the current page was sent to the listener.
        loadedPages.add(0);
    }

    public void clearState() {
        // The started flag, the listener and loadedPages are left as they are.
        pageIndex = 0;
        stepIndex = 0;
        pages.clear();
        drawCache.clearAll();
        stepHistory.clear();
        pageScales.clear();
        dirty = false;
    }
}

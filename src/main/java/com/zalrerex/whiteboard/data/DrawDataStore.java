/*
 * Keeps per-page lists of draw items in four sparse maps keyed by page index: active, cached, undo
 * and redo. The getters create an empty CopyOnWriteArrayList the first time a page is asked for
 * and store it in the map, so callers get the live list and any change they make is held by the
 * store. Every add, update and replace method writes through putInList, which replaces the entry
 * with the same id and keeps the item only while it is visible. clearPage empties one page's
 * active, undo and redo lists but leaves its cached list, while clearAll and reset drop every page
 * from all four maps.
 */
package com.zalrerex.whiteboard.data;

import androidx.collection.SparseArrayCompat;

import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.item.GroupItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ClassicName: DrawDataStore Function: 白板绘制项的存储类
 */
public final class DrawDataStore {

    private SparseArrayCompat<List<DrawItem>> activeItems = new SparseArrayCompat<List<DrawItem>>();
    private SparseArrayCompat<List<DrawItem>> cachedItems = new SparseArrayCompat<List<DrawItem>>();
    private final SparseArrayCompat<List<DrawItem>> undoItems = new SparseArrayCompat<List<DrawItem>>();
    private final SparseArrayCompat<List<DrawItem>> redoItems = new SparseArrayCompat<List<DrawItem>>();

    /**
     * Empties the page's list in place instead of removing the map entry, so a list handed out
     * earlier by a getter becomes empty too; a page that was never accessed is left alone.
     */
    private static void clearList(int pageIndex, SparseArrayCompat<List<DrawItem>> cache) {
        List<DrawItem> actives = cache.get(pageIndex);
        if (actives != null && actives.size() > 0) {
            actives.clear();
        }
    }

    /**
     * Upserts by id: drops the first entry whose id equals the item's id, then appends the item
     * only if it is visible. A hidden item therefore works as a delete, e.g. [a, b] with a hidden
     * b becomes [a]. A null item or list is ignored. Removing during the loop relies on the
     * getter-created CopyOnWriteArrayList, whose iterator walks a snapshot, and the break stops
     * after the first match.
     */
    private static void putInList(DrawItem item, List<DrawItem> list) {
        if (item == null || list == null) {
            return;
        }
        for (DrawItem i : list) {
            if (i.id.equals(item.id)) {
                list.remove(i);
                break;
            }
        }
        if (item.visible) {
            list.add(item);
        }
    }

    /**
     * 清除所有的存储
     */
    public void clearAll() {
        cachedItems.clear();
        activeItems.clear();
        undoItems.clear();
        redoItems.clear();
    }

    /**
     * Leaves cachedItems untouched and always returns true.
     */
    public boolean clearPage(int pageIndex) {

        clearList(pageIndex, activeItems);
        clearList(pageIndex, undoItems);
        clearList(pageIndex, redoItems);
        return true;
    }

    /**
     * Upserts into the page's cached list, created on demand, not into the active list; always
     * returns true.
     */
    public boolean updateActive(int pageIndex, DrawItem item) {
        List<DrawItem> persist = getCachedItems(pageIndex);
        putInList(item, persist);
        return true;
    }

    public List<DrawItem> getActiveItems(int pageIndex) {
        List<DrawItem> persist = activeItems.get(pageIndex);
        if (persist == null) {
            persist = new CopyOnWriteArrayList<DrawItem>();
            activeItems.put(pageIndex, persist);
        }
        return persist;
    }

    /**
     * 重置
     */
    public void reset() {
        clearAll();
    }

    /**
     * Returns false only for a null item. A GroupItem is not stored itself: each of its children
     * is upserted separately, so a hidden child removes any entry with its id.
     */
    public boolean addActiveItem(int pageIndex, DrawItem item) {
        if (item == null) return false;
        List<DrawItem> persist = getActiveItems(pageIndex);
        if (item instanceof GroupItem) {
            GroupItem gi = (GroupItem) item;
            for (DrawItem di : gi.getItems()) {
                putInList(di, persist);
            }
        } else {
            putInList(item, persist);
        }
        return true;
    }

    /**
     * 返回撤消列表
     */
    public List<DrawItem> getUndoItems(int pageIndex) {
        List<DrawItem> pageUndoItems = undoItems.get(pageIndex);
        if (pageUndoItems == null) {
            pageUndoItems = new CopyOnWriteArrayList<DrawItem>();
            undoItems.put(pageIndex, pageUndoItems);

        }
        return pageUndoItems;
    }

    /**
     * 增加绘制项到activeItems列表，组合项逐个加入
     */
    public boolean addCachedItem(int pageIndex, DrawItem item) {
        if (item == null) return false;
        List<DrawItem> persist = getActiveItems(pageIndex);
        if (item instanceof GroupItem) {
            GroupItem gi = (GroupItem) item;
            for (DrawItem di : gi.getItems()) {
                putInList(di, persist);
            }
        } else {
            putInList(item, persist);
        }
        return true;
    }

    /**
     * 返回重做列表
     */
    public List<DrawItem> getRedoItems(int pageIndex) {
        List<DrawItem> pageRedoItems = redoItems.get(pageIndex);
        if (pageRedoItems == null) {
            pageRedoItems = new CopyOnWriteArrayList<DrawItem>();
            redoItems.put(pageIndex, pageRedoItems);
        }
        return pageRedoItems;
    }

    /**
     * 返回cachedItems列表
     */
    public List<DrawItem> getCachedItems(int pageIndex) {
        List<DrawItem> persist = cachedItems.get(pageIndex);
        if (persist == null) {
            persist = new CopyOnWriteArrayList<DrawItem>();
            cachedItems.put(pageIndex, persist);
        }
        return persist;
    }

    /**
     * 向撤销列表增加绘制项
     *
     * @param pageIndex
     *            页码
     * @param item
     *            绘制项
     * @return 是否添加成功
     */
    public boolean addRedoItem(int pageIndex, DrawItem item) {
        // Upserts into the page's undo list, obtained through getUndoItems.
        List<DrawItem> persist = getUndoItems(pageIndex);
        putInList(item, persist);
        return true;
    }

    /**
     * 向撤销列表增加绘制项
     *
     * @param pageIndex
     *            页码
     * @param item
     *            绘制项
     * @return 是否添加成功
     */
    public boolean updateUndoItem(int pageIndex, DrawItem item) {
        List<DrawItem> persist = getUndoItems(pageIndex);
        putInList(item, persist);
        return true;
    }

    /**
     * 返回某页是否有已经显示的绘制项
     *
     * @param pageIndex
     *            页码
     * @return 是否有显示的绘制项
     */
    public boolean hasActiveItems(int pageIndex) {
        // Reads the map directly instead of calling getActiveItems, so checking a page does not
        // create an empty list for it.
        List<DrawItem> persist = activeItems.get(pageIndex);
        return persist != null && persist.size() > 0;
    }



    /**
     * 替换重做列表中的绘制项
     *
     * @param pageIndex
     *            页码
     * @param newItem
     *            新的绘制项
     * @return 是否替换成功
     */
    public boolean replaceRedoItem(int pageIndex, DrawItem newItem) {
        // The steps cancel out to this: putInList first drops any old entry with the id and
        // appends a visible item, then the loop removes the first entry with that id, which can be
        // the item just appended, and the final add keeps it only if hidden. A hidden item ends up
        // in the redo list once, while a visible one leaves no entry with its id. A null item
        // returns false after putInList has ignored it.
        List<DrawItem> persist = getRedoItems(pageIndex);
        putInList(newItem, persist);
        if (newItem == null || persist == null) {
            return false;
        }
        for (DrawItem i : persist) {
            if (i.id.equals(newItem.id)) {
                persist.remove(i);
                break;
            }
        }
        if (!newItem.visible) {
            persist.add(newItem);
        }
        return true;
    }

    /**
     * 替换重做列表中的绘制项
     *
     * @param pageIndex
     *            页码
     * @param newItem
     *            新的绘制项
     * @return 是否替换成功
     */

    public boolean replaceUndoItem(int pageIndex, DrawItem newItem) {
        // Runs the same steps as replaceRedoItem and also works on the redo list from
        // getRedoItems, so the undo map is not touched here.
        List<DrawItem> persist = getRedoItems(pageIndex);
        putInList(newItem, persist);
        if (newItem == null || persist == null) {
            return false;
        }
        for (DrawItem i : persist) {
            if (i.id.equals(newItem.id)) {
                persist.remove(i);
                break;
            }
        }
        if (!newItem.visible) {
            persist.add(newItem);
        }
        return true;
    }

}

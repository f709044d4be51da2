/*
 * Replay view that rebuilds a page's drawing and keeps its own undo and redo stacks. A plain item
 * on the undo stack stands for a stroke that was added, and a GroupItem stands for an erasure
 * whose children were removed. undo and redo move the top entry between the two stacks and apply
 * or reverse its effect on items, then redraw.
 */
package com.zalrerex.whiteboard.overlay;

import android.content.Context;
import android.graphics.RectF;

import com.zalrerex.media.player.listener.PlayerListeners;
import com.zalrerex.whiteboard.item.DrawItem;
import com.zalrerex.whiteboard.item.GroupItem;
import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import java.util.List;

/**
 * ClassicName：HistoryDrawView
 * SuperClass：BaseDrawView
 * Function：历史绘画的page填充视图，可设置恢复时各字段的List
 * */
 public final class HistoryDrawView extends BaseDrawView{

    public HistoryDrawView(Context context) {
        super(context);
    }

    /**
     * 各种列表一起恢复
     * @param items 绘制项列表
     * @param undoItems 撤销列表
     * @param redoItems 重做列表
     */
    public void restoreItems(List<DrawItem> items, List<DrawItem> undoItems, List<DrawItem> redoItems) {
        // Appends to the current lists without clearing them; null or empty arguments are skipped.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        //恢复可撤消列表
        if (undoItems != null && undoItems.size() > 0) {
            this.undoItems.addAll(undoItems);
            this.undoItems.size();
        }
        //恢复可重做列表
        if (redoItems != null && redoItems.size() > 0) {
            this.redoItems.addAll(redoItems);
            this.redoItems.size();
        }
        invalidate();
    }

    /**
     * 添加一个绘制项
     * @param drawItem  单个绘制项
     */
    public void addItem(DrawItem drawItem) {
        if (items ==  null || drawItem == null) {
            return;
        }

        items.add(drawItem);
        // Pushes onto the undo stack and leaves the redo stack as it is.
        undoItems.add(drawItem);
        invalidate();
    }

    /**
     * 撤消上一笔绘制，撤销列表为空时不做任何操作，返回null
     */
    public DrawItem undo() {
        DrawItem preDrawItem = null;
        // A GroupItem undoes an erasure: its children go back into items and the group is marked
        // visible. A plain item is hidden and taken out of items. In both cases the entry moves
        // from the top of the undo stack to the redo stack.
        if (undoItems.size() > 0) {
            preDrawItem = undoItems.get(undoItems.size() - 1);
            if (preDrawItem instanceof GroupItem) {
                GroupItem groupItem = (GroupItem) preDrawItem;
                groupItem.setVisible(true);
                List<DrawItem> preItems = groupItem.getItems();
                for (int i = 0; i < preItems.size(); i++) {
                    items.add(preItems.get(i));
                }
            } else {
                preDrawItem.setVisible(false);
                items.remove(preDrawItem);
            }
            redoItems.add(preDrawItem);
            undoItems.remove(undoItems.size() - 1);
            invalidate();
        }
        return preDrawItem;
    }

    /**
     * 重做之前撤消了的绘制项
     */
    public DrawItem redo() {
        DrawItem preDrawItem = null;
        // Mirrors undo: a group's children are removed again and the group hidden, while a plain
        // item is shown and put back. The entry then moves to the undo stack.
        if (redoItems.size() > 0) {
            preDrawItem = redoItems.get(redoItems.size() - 1);
            if (preDrawItem instanceof GroupItem) {
                GroupItem groupItem = (GroupItem) preDrawItem;
                groupItem.setVisible(false);
                for (int i = 0; i < groupItem.getItems().size(); i++) {
                    DrawItem preitem = groupItem.getItems().get(i);
                    items.remove(preitem);
                }
            } else {
                preDrawItem.setVisible(true);
                items.add(preDrawItem);
            }
            undoItems.add(preDrawItem);
            redoItems.remove(redoItems.size() - 1);
            invalidate();
        }
        return preDrawItem;
    }

    /**
     * 按矩形删除绘制项
     * @param rect 矩形
     */
    public GroupItem eraseInRect(RectF rect) {
        // A null result means nothing was collected and the stacks are left unchanged.
        GroupItem item = ImageLoader.collectInRect(items, rect);
        if (item == null) {
            return null;
        }
        for (DrawItem di : item.getItems()) {
            items.remove(di);
        }
        // The whole group is pushed, so a single undo restores every item it erased.
        undoItems.add(item);
        invalidate();
        return item;
    }

    /**
     * 替换绘制项
     * @param newItem 新绘制项
     */
    public void replaceItem(DrawItem newItem) {
        if (items == null) {
            return;
        }
        // Upsert by id, as in DrawDataStore.putInList: the first match is dropped and the new item
        // is added back only if visible, so a hidden replacement erases the item.
        for (DrawItem i : items) {
            if (i.id.equals(newItem.id)) {
                items.remove(i);
                break;
            }
        }
        if (newItem.visible) {
            items.add(newItem);
        }
        invalidate();
    }

    /**
     * 清空所有的绘制项与列表
     */
    @Override
    public void clearAll() {
        super.clearAll();
    }

    public void setFabricViewData(List<DrawItem> itemlist) {
        if (itemlist == null || items == null) {
            return;
        }
        // Replaces only the drawn items; the undo and redo stacks keep their contents.
        items.clear();
        items.addAll(itemlist);
        invalidate();
    }


    public void setOnDrawListener(PlayerListeners.OnDrawListener listener) {
    }
}

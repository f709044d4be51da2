/*
 * A row of LecturesTabItem children built from an ordered map of tab text to the first list
 * position of that tab's section, meant to be kept in step with a RecyclerView. Tapping a tab
 * checks it, notifies the listener with its start position, and blocks scroll-driven updates until
 * releaseBlock is called. While unblocked, updateRecyclerPositionToTab moves the check at most one
 * tab back or forward as the first visible list position crosses section starts. lastClickView
 * holds the checked tab, and child index i matches the i-th map entry, which the index-based
 * lookups rely on.
 */
package com.zenvetia.course.ui.free.lectures;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvetia.core.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 设计关联recyclerview。但是独立对外。需要外部调用 {@link #setListener(OnCheckedChangeListener)}
 * 设置监听，来通知外部的recyclerview position变化。以及使用
 * {@link #updateRecyclerPositionToTab(int)}方法来更新tab的选中状态
 */

public class LecturesTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Shared by every tab; weight 1 on each child splits the layout's space evenly.
     */
    private LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1);
    private static final String TAG = LecturesTabLayout.class.getName();
    private OnCheckedChangeListener listener;
    /**
     * The currently checked tab, set by changeSelectChildStatus for both click-driven and
     * scroll-driven changes.
     */
    private View lastClickView;
    /**
     * 用来表达tab 与 Recyclerview position 之间关系的字典
     */
    private LinkedHashMap<String, Integer> extractMap;

    /**
     * Set by a click that has a listener; while true, updateRecyclerPositionToTab does nothing,
     * and only releaseBlock clears it.
     */
    private boolean blockTabChangeOnScroll = false;
    /**
     * Zero means unset; addTab applies only positive values, so tabs added later pick up a style
     * set earlier.
     */
    private int tabDivisionRes;

    private int tabTextColor;

    public LecturesTabLayout(Context context) {
        this(context, null);
    }

    public LecturesTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LecturesTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 释放block
     */
    public void releaseBlock() {
        blockTabChangeOnScroll = false;
    }

    /**
     * 添加
     */
    public void addTab(String tab) {
        LecturesTabItem item = createTab(tab);
        addView(item, childParam);
        item.setOnClickListener(this);
        item.setClickable(true);
        if (tabTextColor > 0){
            item.setTextColorRes(tabTextColor);
        }
        if (tabDivisionRes > 0) {
            item.setDivisionBg(tabDivisionRes);
        }
    }

    /**
     * A null or empty map does nothing, and a map equal to the current one keeps the existing
     * tabs. Otherwise the tabs are rebuilt in map order, and the map reference is stored as given,
     * so later changes to the caller's map affect lookups here.
     */
    public void updateTab(LinkedHashMap<String, Integer> tabMap) {
        if (!CollectionUtil.isEmpty(tabMap)) {
            // Read before removeAllViews, since lastClickView still points to the old child that
            // is about to be removed.
            String lastClickText = null;
            if (lastClickView != null) {
                lastClickText = ((LecturesTabItem) lastClickView).getText();
            }

            if (!tabMap.equals(extractMap)) {
                removeAllViews();
                extractMap = tabMap;
                for (Map.Entry<String, Integer> item : tabMap.entrySet()) {
                    addTab(item.getKey());
                }

                //如果重建之前，tab已经被点击过,那我们应该把这个tab选中状态给保留
                if (!TextUtils.isEmpty(lastClickText)) {
                    List<String> keyList = new ArrayList<>(extractMap.keySet());
                    // For example, if "B" was checked and the new keys are A, B, C, index 1 is
                    // checked; if "B" no longer exists, index 0 is checked.
                    int postionInChildCount = keyList.indexOf(lastClickText);
                    if (postionInChildCount <= -1) {
                        postionInChildCount = 0;
                    }
                    changeSelectChildStatus(postionInChildCount);
                }
            }
        }
    }

	/**
	 * 去掉所有内容
     */
    public void clearAllView(){
    	// Clears the stored map in place, which is the map last passed to updateTab. lastClickView
    	// is kept, so a later updateTab restores the checked tab by its text.
    	if(extractMap != null){
			extractMap.clear();
		}
		removeAllViews();
	}

    private LecturesTabItem createTab(String content) {
        LecturesTabItem item = new LecturesTabItem(getContext());
        item.setText(content);
        return item;
    }

    @Override
    public void onClick(View v) {
        // Clicking the already checked tab neither notifies nor blocks, but still goes through the
        // recheck below.
        if (lastClickView != v) {
            if (listener != null) {
                // The block is set before the listener runs, so scroll updates caused by the
                // listener's jump cannot move the check away from the clicked tab.
                blockTabChangeOnScroll = true;
                listener.onCheckedChanged(this, (LecturesTabItem) v, getRecyclerViewPositionIndexByTab(v));
            }
        }
        changeSelectChildStatus((LecturesTabItem) v);
    }

    private int getRecyclerViewPositionIndexByTab(View v) {
        // Looks up by displayed text, so tab texts must match the map keys; returns -1 when no map
        // is set or it is empty.
        return CollectionUtil.isEmpty(extractMap) ? -1 : extractMap.get(((LecturesTabItem) v).getText());
    }

    public void changeSelectChildStatus(LecturesTabItem child) {
        // The previous tab is unchecked first; when child is that same tab, it ends up checked
        // again.
        if (lastClickView != null) {
            ((LecturesTabItem) lastClickView).setChecked(false);
        }
        child.setChecked(true);
        lastClickView = child;
    }

    public void changeSelectChildStatus(int position) {
        // Indexes at or past the child count are ignored.
        if (position < getChildCount()) {
            LecturesTabItem child = (LecturesTabItem) getChildAt(position);
            changeSelectChildStatus(child);
        }
    }

    //callback
    public interface OnCheckedChangeListener {

        /**
         *
         * @param tabGroup 所属的tabGroup
         * @param tab      被选中的tab
         * @param recyclePositionIndex 与这个tab对应的recycleview 第一次出现此条目的index
         */
        void onCheckedChanged(LecturesTabLayout tabGroup, LecturesTabItem tab, int recyclePositionIndex);
    }

    public void setListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the resource for tabs added later and applies it to the existing ones now.
     */
    public void setTabItemTextColor(@DrawableRes int res){
        tabTextColor = res;
        for (int i = 0;i < getChildCount();i++){
            LecturesTabItem item = (LecturesTabItem) getChildAt(i);
            item.setTextColorRes(res);
        }
    }

    public void setTabItemDivisionBg(@DrawableRes int res) {
        tabDivisionRes = res;
        for (int i = 0; i < getChildCount(); i++) {
            LecturesTabItem item = (LecturesTabItem) getChildAt(i);
            item.setDivisionBg(res);
        }
    }

    /**
     * Moves the check by at most one tab per call, and only when unblocked, with a checked tab and
     * a stored map.
     */
    public void updateRecyclerPositionToTab(int firstVisibleViewPosition) {
        if (!blockTabChangeOnScroll && lastClickView != null && extractMap != null) {
            //找到当前tab还需要影响的recyclerview的第一个条目出现的position
            int checkTabviewRelevanceRecyclerViewPosition = getRecyclerViewPositionIndexByTab(lastClickView);
            // Values come in key order, so element i is the start position of child i.
            List<Integer> recyclePosition = new ArrayList<>(extractMap.values());
            //当前选中tab的下标
            int curTabCheckPosition = indexOfChild(lastClickView);

            //recycler向上滑动的情况。
            if (firstVisibleViewPosition < checkTabviewRelevanceRecyclerViewPosition) {
                Log.d(TAG, "updateRecyclerPositionToTab: < firstVisibleViewPosition" + firstVisibleViewPosition + "checkTabviewRelevanceRecyclerViewPosition"+checkTabviewRelevanceRecyclerViewPosition);
                //recyclerview进入前一个tab的范围。
                if (curTabCheckPosition > 0) {
                    Log.d(TAG, "updateRecyclerPositionToTab: < curTabCheckPosition"+curTabCheckPosition);
                    changeSelectChildStatus(curTabCheckPosition - 1);
                }

            } else if (firstVisibleViewPosition > checkTabviewRelevanceRecyclerViewPosition) {
                Log.d(TAG, "updateRecyclerPositionToTab: > firstVisibleViewPosition" + firstVisibleViewPosition + "checkTabviewRelevanceRecyclerViewPosition"+checkTabviewRelevanceRecyclerViewPosition);
                //recycler向下滑动，可能进入下一个tab的范围。
                if (curTabCheckPosition < extractMap.size() - 1) {
                    Integer nextChangeRecyclerPosition = recyclePosition.get(curTabCheckPosition+1);
                    Log.d(TAG, "updateRecyclerPositionToTab: > nextChangeRecyclerPosition" + nextChangeRecyclerPosition);
                    if (firstVisibleViewPosition >= nextChangeRecyclerPosition) {
                        Log.d(TAG, "updateRecyclerPositionToTab: > curTabCheckPosition"+curTabCheckPosition);
                        changeSelectChildStatus(curTabCheckPosition + 1);
                    }
                }
            }
        }
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.chad.library): an item whose sub items the
// adapter's expand/collapse inserts and removes.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}

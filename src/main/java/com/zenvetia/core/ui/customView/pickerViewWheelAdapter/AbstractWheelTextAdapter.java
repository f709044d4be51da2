/*
 * Supplies wheel rows as TextViews from one item layout, with the row text coming from the
 * subclass's getItemText and the row count from getItemsCount. Views passed back in are reused,
 * and only a missing view is inflated. Observers are kept in a list that register and unregister
 * edit.
 */
package com.zenvetia.core.ui.customView.pickerViewWheelAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are texts shown in a TextView layout; subclasses give the count and
 * the text of each index.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    private final int itemResource;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to getItemsCount() - 1 gets no view, so a count of 0 returns null for
        // every index.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            // The parent is given for layout params only; passing false leaves attaching the row
            // to the wheel.
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        CharSequence text = getItemText(index);
        ((TextView) convertView).setText(text == null ? "" : text);
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // This is a blank filler row in the same layout, so it has the same size as real rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        ((TextView) convertView).setText("");
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}

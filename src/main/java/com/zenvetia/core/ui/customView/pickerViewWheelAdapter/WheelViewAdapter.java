/*
 * Supplies wheel items and an empty item as Views, plus the item count and registration of
 * DataSetObservers for changes to the data.
 */
package com.zenvetia.core.ui.customView.pickerViewWheelAdapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	void registerDataSetObserver(DataSetObserver observer);

	void unregisterDataSetObserver(DataSetObserver observer);
	
	int getItemsCount();
}

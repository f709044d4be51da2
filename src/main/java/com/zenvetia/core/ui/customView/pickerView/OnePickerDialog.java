/*
 * The adapter, starting index and listener are kept from the constructor, and the wheel is built
 * only in onCreate, when the dialog is first shown. Both buttons go through onClick; the index
 * handed to the listener is the wheel's current item at the moment of the click, which may differ
 * from currentIndex.
 */
package com.zenvetia.core.ui.customView.pickerView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvetia.core.R;
import com.zenvetia.core.ui.customView.pickerViewWheel.WheelView;
import com.zenvetia.core.ui.customView.pickerViewWheelAdapter.AbstractWheelTextAdapter;

/**
 * Bottom sheet with one wheel over the adapter's items, starting at the given index. Confirm
 * hands the item the wheel rests on to the listener; cancel only closes.
 */
public class OnePickerDialog extends Dialog implements View.OnClickListener {

    public interface onSelectListener {
        void onSelect(AbstractWheelTextAdapter adapter, int index);
    }

    private final AbstractWheelTextAdapter adapter;
    private final int currentIndex;
    private final onSelectListener listener;
    private WheelView wheelView;

    public OnePickerDialog(Context context, AbstractWheelTextAdapter adapter, int currentIndex, onSelectListener listener) {
        super(context, R.style.shareDialogTheme);
        this.adapter = adapter;
        this.currentIndex = currentIndex;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_dialog_one_picker);
        Window window = getWindow();
        // Pinned to the bottom and stretched to the screen's width, with the height of its
        // content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        wheelView = (WheelView) findViewById(R.id.core_one_picker_wheel);
        wheelView.setViewAdapter(adapter);
        // setCurrentItem clamps to the adapter's range: index 12 with 10 items starts on item 9;
        // an empty adapter leaves the wheel at 0.
        wheelView.setCurrentItem(currentIndex);
        findViewById(R.id.core_one_picker_cancel).setOnClickListener(this);
        findViewById(R.id.core_one_picker_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.core_one_picker_confirm && listener != null) {
            listener.onSelect(adapter, wheelView.getCurrentItem());
        }
        // Either button closes the dialog, and confirm calls the listener before that.
        dismiss();
    }
}

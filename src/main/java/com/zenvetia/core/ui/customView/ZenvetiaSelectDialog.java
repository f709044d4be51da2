/*
 * Bottom-anchored dialog listing tappable text items and an optional cancel button, configured by
 * chained calls before it is shown. addSelectItem stores titles and listeners in two parallel
 * lists. The first show runs onCreate, which inflates a data-bound layout tied to this dialog and
 * builds one TextView per pair. The public observables cancelVisible and cancelTitle are read by
 * that layout and set by setNegativeButton.
 */
package com.zenvetia.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.core.R;
import com.zenvetia.core.databinding.DialogSelectBinding;
import com.zenvetia.core.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog中显示多个选项和取消按钮
 */
public class ZenvetiaSelectDialog extends Dialog {
    private DialogSelectBinding binding;
    private Context context;
    /**
     * Kept index-aligned with listnerList: the title at index i goes with the listener at index i.
     */
    private List<String> titleList = new ArrayList<>();
    private List<OnSelectListner> listnerList = new ArrayList<>();
    /**
     * Starts false and becomes true only through setNegativeButton.
     */
    public ObservableBoolean cancelVisible = new ObservableBoolean();
    public ObservableField<String> cancelTitle = new ObservableField<>("取消");
    private View.OnClickListener cancelListner;

    public ZenvetiaSelectDialog(@NonNull Context context) {
        super(context, R.style.shareDialogTheme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DialogSelectBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.setView(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window sits at the bottom and spans the full width.
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        super.onCreate(savedInstanceState);
        // Items are built only here, so items added after the first show are not displayed.
        renderViews();
    }

    private void renderViews() {
        // With no items, these returns also skip attaching the cancel listener.
        if (titleList == null || titleList.isEmpty()) return;
        if (listnerList == null || listnerList.isEmpty()) return;
        if (titleList.size() != listnerList.size()) return;
        binding.layoutItems.removeAllViews();
        int size = titleList.size();
        for (int i = 0; i < size; i++) {
            binding.layoutItems.addView(getView(titleList.get(i), listnerList.get(i)));
        }

        if (cancelListner != null)
            binding.tvCancel.setOnClickListener(cancelListner);
    }

    private View getView(String s, final OnSelectListner listner) {
        TextView view = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
        // Adds 10dp of vertical padding, converted to pixels for the device density.
        view.setPadding(0, (int) Utils.dip2px(context, 10), 0, (int) Utils.dip2px(context, 10));
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.color_actionbar_title, null));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not closed automatically; the listener receives it so it can
                // dismiss it.
                listner.onSelect(ZenvetiaSelectDialog.this);
            }
        });
        return view;
    }

    public ZenvetiaSelectDialog addSelectItem(String s, OnSelectListner listner) {
        titleList.add(s);
        listnerList.add(listner);
        return this;
    }

    public ZenvetiaSelectDialog setNegativeButton(String title) {
        // The default cancel action calls cancel(), which also triggers any cancel listener set on
        // the dialog.
        return setNegativeButton(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public ZenvetiaSelectDialog setNegativeButton(String title, View.OnClickListener listner) {
        cancelVisible.set(true);
        // An empty or null title keeps the current text, which is initially the default cancel
        // label.
        if (!TextUtils.isEmpty(title))
            cancelTitle.set(title);
        cancelListner = listner;
        return this;
    }

    public interface OnSelectListner {
        void onSelect(ZenvetiaSelectDialog dialog);
    }
}

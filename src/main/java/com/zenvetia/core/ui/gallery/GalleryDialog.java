/*
 * Shows a dialog anchored at the bottom with save and cancel buttons. Save runs the caller's
 * listener, if one was set, and then both buttons close the dialog.
 */
package com.zenvetia.core.ui.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvetia.core.R;
import com.zenvetia.core.R2;

/**
 * 保存图片
 */

public class GalleryDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R2.id.dialog_gallery_btn_save)
    Button btnSave;
    @BindView(R2.id.dialog_gallery_btn_cancel)
    Button btnCancel;
    private View mainView;
    private OnPositiveClickListner positiveClickListner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is created, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.Theme_DeviceDefault_Dialog_Alert);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is already available in onCreateView, so the window is moved to the bottom
        // centre before the content is returned.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        initView(inflater, container);
        return mainView;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the DialogFragment adds the returned view itself. Binding
        // must come after inflation and before the listeners are set, or the buttons would still
        // be null.
        mainView = inflater.inflate(R.layout.dialog_gallery, container, false);
        ButterKnife.bind(this, mainView);
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_gallery_btn_save) {
            if (null != positiveClickListner) {
                positiveClickListner.onClick();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_gallery_btn_cancel) {
            dismiss();
        } else {
            dismiss();
        }
    }

    public void setPositiveClickListner(OnPositiveClickListner positiveClickListner) {
        this.positiveClickListner = positiveClickListner;
    }

    /**
     * Package-private, so only code in this package can supply a save action.
     */
    interface OnPositiveClickListner {
        void onClick();
    }
}

/*
 * Connects ChapterLeftFragment's six view fields to the views in its inflated layout, and clears
 * them again. ButterKnife.bind creates an instance with the fragment and its root view, and unbind
 * is the matching release step.
 */
package com.zenvetia.course.newquestionlibrary.chapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

/**
 * ChapterLeftFragment的view注入类
 * <p>自动生成
 */

public class ChapterLeftFragment_ViewBinding implements Unbinder {
    private ChapterLeftFragment target;

    /**
     * Looks up each id under source and casts the view; findRequiredViewAsType throws when a view
     * is missing or has another type, and names the quoted field in the message.
     */
    @UiThread
    public ChapterLeftFragment_ViewBinding(ChapterLeftFragment target, View source) {
        this.target = target;
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", ZenvetiaNoNetworkLayout.class);
        target.llLast = Utils.findRequiredViewAsType(source, R.id.ll_last_practise, "field 'llLast'", LinearLayout.class);
        target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
        target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    }

    /**
     * Works once only: a second call throws because target is already null. Nulling the fields
     * drops the fragment's references to the views.
     */
    @CallSuper
    @Override
    public void unbind() {
        ChapterLeftFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.rvRight = null;
        target.viewNoData = null;
        target.llLast = null;
        target.tvRecordName = null;
        target.tvContinue = null;
    }
}

/*
 * Binds the fragment's annotated view fields from the inflated layout and wires the answer-card
 * icon's click to onClicked. ButterKnife's required lookups throw if an id is missing or has the
 * wrong view type. unbind nulls every bound field and removes the click listener, and it may run
 * only once per binding.
 */
package com.zalvarix.comes.live.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class HomeWorkFragment_ViewBinding implements Unbinder {
    private HomeWorkFragment target;

    /**
     * The icon is kept here so that unbind can detach its listener after the target's field is
     * cleared.
     */
    private View imACardView;

    @UiThread
    public HomeWorkFragment_ViewBinding(HomeWorkFragment target, View source) {
        this.target = target;

        View view;
        target.tvQNumber = Utils.findRequiredViewAsType(source, R.id.tv_q_number, "field 'tvQNumber'", TextView.class);
        target.tvQNumberAll = Utils.findRequiredViewAsType(source, R.id.tv_q_number_all, "field 'tvQNumberAll'", TextView.class);
        target.tvQType = Utils.findRequiredViewAsType(source, R.id.tv_q_type, "field 'tvQType'", TextView.class);
        target.tvQMark = Utils.findRequiredViewAsType(source, R.id.tv_q_mark, "field 'tvQMark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im_a_card, "field 'imACard' and method 'onClicked'");
        target.imACard = Utils.castView(view, R.id.im_a_card, "field 'imACard'", ImageView.class);
        imACardView = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one finishes,
        // so a double tap does not open the card twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.rvHomework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rvHomework'", RecyclerView.class);
        target.llHomework = Utils.findRequiredViewAsType(source, R.id.ll_homework, "field 'llHomework'", LinearLayout.class);
        target.rvHomeworkList = Utils.findRequiredViewAsType(source, R.id.rv_homework_list, "field 'rvHomeworkList'", RecyclerView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.pull_layout, "field 'cardView'", CardView.class);
        target.rvHomeworkListPull = Utils.findRequiredViewAsType(source, R.id.rv_homework_list_pull, "field 'rvHomeworkListPull'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeWorkFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQNumber = null;
        target.tvQNumberAll = null;
        target.tvQType = null;
        target.tvQMark = null;
        target.imACard = null;
        target.rvHomework = null;
        target.llHomework = null;
        target.rvHomeworkList = null;
        target.cardView = null;
        target.rvHomeworkListPull = null;
        target.llEmpty = null;
        target.tvEmpty = null;

        // Removing the listener drops the inner class's reference to the fragment.
        imACardView.setOnClickListener(null);
        imACardView = null;
    }
}

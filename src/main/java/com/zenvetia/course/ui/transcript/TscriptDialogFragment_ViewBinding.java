/*
 * Links TscriptDialogFragment's annotated fields and its click handler to views found in the
 * inflated layout, and undoes that link in unbind. The constructor runs on the UI thread after
 * inflation. Each lookup throws if the id is missing or the view is of the wrong type. The two
 * clickable text views are kept in private fields so unbind can detach their listeners.
 */
package com.zenvetia.course.ui.transcript;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class TscriptDialogFragment_ViewBinding implements Unbinder {
    private TscriptDialogFragment target;
    @UiThread
    public TscriptDialogFragment_ViewBinding(TscriptDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_has_scores, "field 'tvHasScores' and method 'onViewClicked'");
        target.tvHasScores = Utils.castView(view, R.id.tv_has_scores, "field 'tvHasScores'", TextView.class);
        view2131494996 = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into one, then forwards the
        // clicked view so onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_scores, "field 'tvNoScores' and method 'onViewClicked'");
        target.tvNoScores = Utils.castView(view, R.id.tv_no_scores, "field 'tvNoScores'", TextView.class);
        view2131495026 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get a typed lookup; no listener is attached to them.
        target.llChooseService = Utils.findRequiredViewAsType(source, R.id.ll_choose_service, "field 'llChooseService'", LinearLayout.class);
        target.tvAddWarning = Utils.findRequiredViewAsType(source, R.id.tv_add_warning, "field 'tvAddWarning'", TextView.class);
        target.tvAddDetail = Utils.findRequiredViewAsType(source, R.id.tv_add_detail, "field 'tvAddDetail'", TextView.class);
        target.llAddTicket = Utils.findRequiredViewAsType(source, R.id.ll_add_ticket, "field 'llAddTicket'", LinearLayout.class);
        target.ivAddIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_icon, "field 'ivAddIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TscriptDialogFragment target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvHasScores = null;
        target.tvNoScores = null;
        target.llChooseService = null;
        target.tvAddWarning = null;
        target.tvAddDetail = null;
        target.llAddTicket = null;
        target.ivAddIcon = null;
        // Removing the listeners drops their references to the fragment, so the views no longer
        // keep it reachable.
        view2131494996.setOnClickListener(null);
        view2131494996 = null;
        view2131495026.setOnClickListener(null);
        view2131495026 = null;
    }

    private View view2131494996;
    private View view2131495026;
}

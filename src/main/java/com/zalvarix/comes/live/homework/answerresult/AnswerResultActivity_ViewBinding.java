/*
 * Connects AnswerResultActivity to its layout. The constructors look up each view by id in the
 * source view, which is the window's decor view by default, and assign it to the activity's
 * package-visible fields. A missing id or wrong type fails with the quoted field description. The
 * analysis button and the close icon both get debounced click listeners that forward to the
 * activity's onClick. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
 */
package com.zalvarix.comes.live.homework.answerresult;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

public class AnswerResultActivity_ViewBinding implements Unbinder {
    private AnswerResultActivity target;

    private View btnAnalysisView;
    private View imCloseView;

    @UiThread
    public AnswerResultActivity_ViewBinding(AnswerResultActivity target) {
        // Searches the whole window, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnswerResultActivity_ViewBinding(final AnswerResultActivity target, View source) {
        this.target = target;

        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tvScoreGet = Utils.findRequiredViewAsType(source, R.id.tv_score_get, "field 'tvScoreGet'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvScoreAll = Utils.findRequiredViewAsType(source, R.id.tv_score_all, "field 'tvScoreAll'", TextView.class);
        target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rv_answer, "field 'rvAnswer'", RecyclerView.class);
        View view;
        // The button is first looked up as a plain View so that the same reference can take the
        // click listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_analysis, "field 'btnAnalysis' and method 'onClick'");
        target.btnAnalysis = Utils.castView(view, R.id.btn_analysis, "field 'btnAnalysis'", TextView.class);
        btnAnalysisView = view;
        // DebouncingOnClickListener ignores a second click that arrives right after the first, so
        // a quick double tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The close icon has no field, so only its View is kept, for detaching the listener in
        // unbind.
        view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
        imCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerResultActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llEmpty = null;
        target.rlTitleBar = null;
        target.rlHead = null;
        target.tvScoreGet = null;
        target.tvTime = null;
        target.tvScoreAll = null;
        target.rvAnswer = null;
        target.btnAnalysis = null;


        btnAnalysisView.setOnClickListener(null);
        btnAnalysisView = null;
        imCloseView.setOnClickListener(null);
        imCloseView = null;
    }
}

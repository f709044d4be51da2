/*
 * ButterKnife binding for VideoQuizzDialog. The constructor finds each bound view by id in the
 * source view and assigns it to the dialog's package-private fields. unbind clears those fields
 * and can run only once.
 */
package com.zenvetia.course.ui.video.newVideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.core.ui.ZenvetiaNoNetworkLayout;
import com.zenvetia.course.R;

public class VideoQuizzDialog_ViewBinding implements Unbinder {
    private VideoQuizzDialog target;

    @UiThread
    public VideoQuizzDialog_ViewBinding(VideoQuizzDialog target) {
        // By default, views are looked up in the dialog window's decor view, which is why
        // ButterKnife.bind(this) must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoQuizzDialog_ViewBinding(VideoQuizzDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description when the id is absent or the view
        // has another type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_onlive_quizz_webview, "field 'webView'", WebView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_onlive_quizz_list, "field 'recyclerView'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.fragment_onlive_quizz_rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.zenvetiaNoNetworkLayout = Utils.findRequiredViewAsType(source, R.id.fragment_onlive_quizz_no_network_layout, "field 'zenvetiaNoNetworkLayout'", ZenvetiaNoNetworkLayout.class);
        target.ivMoreOperation = Utils.findRequiredViewAsType(source, R.id.iv_more_operation_changeline, "field 'ivMoreOperation'", ImageView.class);
        target.dialog_back = Utils.findRequiredViewAsType(source, R.id.dialog_back, "field 'dialog_back'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoQuizzDialog target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.recyclerView = null;
        target.ivNoData = null;
        target.rl_empty = null;
        target.zenvetiaNoNetworkLayout = null;
        target.ivMoreOperation = null;
        target.dialog_back = null;
    }
}

/*
 * Connects each view field of a group-row holder to its view in an inflated row, and later clears
 * those fields. The constructor fills the five fields from the source view with required lookups.
 * unbind nulls them and may run only once.
 */
package com.zenvetia.course.ui.vip.exercise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class KnowledgeTreeSectionAdapter$GroupViewHolder_ViewBinding implements Unbinder {
    private KnowledgeTreeSectionAdapter.GroupViewHolder target;

    @UiThread
    public KnowledgeTreeSectionAdapter$GroupViewHolder_ViewBinding(KnowledgeTreeSectionAdapter.GroupViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_tv_title, "field 'tv_title'", TextView.class);
        target.iv_indicator = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_iv_indicator, "field 'iv_indicator'", ImageView.class);
        // The field name and the layout id differ here: tv_progress is bound to the id ending in
        // tv_count.
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_tv_count, "field 'tv_progress'", TextView.class);
        target.tv_wrong_count = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_tv_wrong_count, "field 'tv_wrong_count'", TextView.class);
        target.ibClear = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_ib_clear, "field 'ibClear'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeTreeSectionAdapter.GroupViewHolder target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind each
        // binding exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_indicator = null;
        target.tv_progress = null;
        target.tv_wrong_count = null;
        target.ibClear = null;
    }
}

/*
 * Connects each view field of a child-row holder to its view in an inflated row, and later clears
 * those fields. The constructor looks up every id in the source view through the required-view
 * helpers and assigns the result to the holder. unbind then nulls the same fields and works only
 * once per binding.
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

public class KnowledgeTreeSectionAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private KnowledgeTreeSectionAdapter.ChildViewHolder target;

    @UiThread
    public KnowledgeTreeSectionAdapter$ChildViewHolder_ViewBinding(KnowledgeTreeSectionAdapter.ChildViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_childitem_tv_title, "field 'tv_title'", TextView.class);
        target.tv_wrong_count = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_childitem_tv_wrong_count, "field 'tv_wrong_count'", TextView.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_childitem_tv_progress, "field 'tv_progress'", TextView.class);
        // redLine and downRedLine are looked up without a type argument because the holder
        // declares them as plain View.
        target.redLine = Utils.findRequiredView(source, R.id.knowledge_tree_explistview_childitem_red_first, "field 'redLine'");
        target.downRedLine = Utils.findRequiredView(source, R.id.knowledge_tree_explistview_childitem_red_last, "field 'downRedLine'");
        target.indicator = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_childitem_middle_icon, "field 'indicator'", ImageView.class);
        target.ibChildClear = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_explistview_childitem_ib_clear, "field 'ibChildClear'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeTreeSectionAdapter.ChildViewHolder target = this.target;
        // A repeated unbind finds target already null and throws rather than silently doing
        // nothing. The reference is dropped before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_wrong_count = null;
        target.tv_progress = null;
        target.redLine = null;
        target.downRedLine = null;
        target.indicator = null;
        target.ibChildClear = null;
    }
}

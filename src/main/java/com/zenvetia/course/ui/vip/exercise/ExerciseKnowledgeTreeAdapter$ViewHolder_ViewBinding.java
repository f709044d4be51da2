/*
 * Binds the six views of an ExerciseKnowledgeTreeAdapter.ViewHolder from a row view by id, and
 * clears them again. The constructor fills every field, and ButterKnife's findRequiredViewAsType
 * throws if an id is absent or holds another view type. unbind then nulls the same fields. It
 * works only once per binding.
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

public class ExerciseKnowledgeTreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. A null value marks the binding as already cleared.
   */
  private ExerciseKnowledgeTreeAdapter.ViewHolder target;

  @UiThread
  public ExerciseKnowledgeTreeAdapter$ViewHolder_ViewBinding(ExerciseKnowledgeTreeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_tv_num, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_tree_content, "field 'tvContent'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_chapter_tree_count, "field 'tvProgress'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_wrong_tree_count, "field 'tvWrongCount'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.knowledge_tree_clear_user_paper, "field 'ibClear'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseKnowledgeTreeAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvContent = null;
    target.tvProgress = null;
    target.tvWrongCount = null;
    target.ivArrow = null;
    target.ibClear = null;
  }
}

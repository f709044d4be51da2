/*
 * Copies the six row views of a rank-list item into the holder's fields by id when constructed,
 * and sets them back to null on unbind.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class HomeworkRankListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeworkRankListAdapter.MyViewHolder target;

  @UiThread
  public HomeworkRankListAdapter$MyViewHolder_ViewBinding(HomeworkRankListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if source has no view with that id or
    // the view is of another type, so a row layout without any of these six ids fails here rather
    // than later in bind.
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine_rank_exam_ranklist_rv_item, "field 'ivMine'", ImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank_exam_ranklist_rv_item, "field 'ivRank'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank_exam_ranklist_rv_item, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_exam_ranklist_rv_item, "field 'tvName'", TextView.class);
    target.tvCorrectNum = Utils.findRequiredViewAsType(source, R.id.tv_correct_num_exam_ranklist_rv_item, "field 'tvCorrectNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_exam_ranklist_rv_item, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkRankListAdapter.MyViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMine = null;
    target.ivRank = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvCorrectNum = null;
    target.tvTime = null;
  }
}

/*
 * Finds the six views of one rank-list row by id, writes them into the holder's fields, and sets
 * them back to null in unbind. The constructor needs the inflated row as its source. Each lookup
 * throws an exception naming the quoted field if the id is missing or the view has another type.
 */
package com.zenvetia.course.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class ExamRankListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExamRankListAdapter.MyViewHolder target;

  @UiThread
  public ExamRankListAdapter$MyViewHolder_ViewBinding(ExamRankListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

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
    ExamRankListAdapter.MyViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind reaches this check and throws
    // instead of running twice.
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

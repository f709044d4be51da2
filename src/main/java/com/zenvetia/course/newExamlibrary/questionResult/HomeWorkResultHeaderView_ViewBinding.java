/*
 * Binds each view field of HomeWorkResultHeaderView to the view with the matching id under a
 * source view, and clears them again on unbind. findRequiredViewAsType fails with the quoted field
 * name when a view is missing or has the wrong type, so the layout must hold all nine ids. The
 * header binds against its inflated layout, which reaches the two-argument constructor.
 */
package com.zenvetia.course.newExamlibrary.questionResult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;
import com.zenvetia.course.newExamlibrary.StarsView;

public class HomeWorkResultHeaderView_ViewBinding implements Unbinder {
  private HomeWorkResultHeaderView target;

  @UiThread
  public HomeWorkResultHeaderView_ViewBinding(HomeWorkResultHeaderView target) {
    // Uses the header view itself as the search root.
    this(target, target);
  }

  @UiThread
  public HomeWorkResultHeaderView_ViewBinding(HomeWorkResultHeaderView target, View source) {
    this.target = target;

    target.tvAccurcy = Utils.findRequiredViewAsType(source, R.id.tv_accurcy, "field 'tvAccurcy'", TextView.class);
    target.oldExamQuestCount = Utils.findRequiredViewAsType(source, R.id.old_exam_quest_count, "field 'oldExamQuestCount'", TextView.class);
    target.usedTime = Utils.findRequiredViewAsType(source, R.id.used_time, "field 'usedTime'", TextView.class);
    target.rightPro = Utils.findRequiredViewAsType(source, R.id.right_pro, "field 'rightPro'", TextView.class);
    target.rankLable = Utils.findRequiredViewAsType(source, R.id.rank_lable, "field 'rankLable'", TextView.class);
    target.realExamQuestHard = Utils.findRequiredViewAsType(source, R.id.real_exam_quest_hard, "field 'realExamQuestHard'", TextView.class);
    target.realExamQuestStars = Utils.findRequiredViewAsType(source, R.id.real_exam_quest_stars, "field 'realExamQuestStars'", StarsView.class);
    target.realLayout = Utils.findRequiredViewAsType(source, R.id.real_exam_quest_layout, "field 'realLayout'", RelativeLayout.class);
    target.ivSequenceGuide = Utils.findRequiredViewAsType(source, R.id.iv_sequence_guide, "field 'ivSequenceGuide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkResultHeaderView target = this.target;
    // A second unbind throws. The target reference is cleared first, then every field, so the
    // header drops all its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccurcy = null;
    target.oldExamQuestCount = null;
    target.usedTime = null;
    target.rightPro = null;
    target.rankLable = null;
    target.realExamQuestHard = null;
    target.realExamQuestStars = null;
    target.realLayout = null;
    target.ivSequenceGuide = null;
  }
}

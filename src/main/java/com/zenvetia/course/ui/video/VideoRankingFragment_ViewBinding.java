/*
 * Connects each view field of the ranking fragment to its view in the inflated fragment layout,
 * and later clears them. The fragment gets this binding through ButterKnife.bind in initView and
 * calls unbind from onDestroyView. After that every field is null until the next bind.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvetia.course.R;

public class VideoRankingFragment_ViewBinding implements Unbinder {
  private VideoRankingFragment target;

  @UiThread
  public VideoRankingFragment_ViewBinding(VideoRankingFragment target, View source) {
    this.target = target;

    // Any id missing from the layout, or bound to a view of another class, makes this throw, and
    // the fragment's view creation fails with it.
    target.giftContributionBtn = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_week_gift_contribution_btn, "field 'giftContributionBtn'", TextView.class);
    target.fragmentVideoRankingBtnLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_btn_layout, "field 'fragmentVideoRankingBtnLayout'", LinearLayout.class);
    target.fragmentVideoRankingTitleContent = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_title_content, "field 'fragmentVideoRankingTitleContent'", TextView.class);
    target.fragmentVideoRankingMineLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_mine_layout, "field 'fragmentVideoRankingMineLayout'", LinearLayout.class);
    target.dataListview = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_data_listview, "field 'dataListview'", ListView.class);
    target.fragmentVideoRankingMineTitleContent = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_mine_title_content, "field 'fragmentVideoRankingMineTitleContent'", TextView.class);
    // These three use item-row ids but are looked up in the fragment layout, which must therefore
    // contain them; they feed the viewer's own-value panel.
    target.itemVideoRankingLearningTimeImage = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_learning_time_image, "field 'itemVideoRankingLearningTimeImage'", ImageView.class);
    target.itemVideoRankingContentTextview = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_content_textview, "field 'itemVideoRankingContentTextview'", TextView.class);
    target.itemVideoRankingContentShangdeyuanImage = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_content_shangdeyuan_image, "field 'itemVideoRankingContentShangdeyuanImage'", ImageView.class);
    target.fragmentVideoRankingMineTitleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_mine_title_layout, "field 'fragmentVideoRankingMineTitleLayout'", RelativeLayout.class);
    target.fragmentVideoRankingTitleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_title_layout, "field 'fragmentVideoRankingTitleLayout'", RelativeLayout.class);
    target.rankingRlEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_onlive_video_ranking_rl_empty, "field 'rankingRlEmpty'", RelativeLayout.class);
    target.rankingBtnRlLayout = Utils.findRequiredViewAsType(source, R.id.fragment_video_ranking_btn_rl_layout, "field 'rankingBtnRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRankingFragment target = this.target;
    // target is nulled before the fields, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes the fragment's setters skip their work once the view is gone, since they
    // check these fields for null.
    target.giftContributionBtn = null;
    target.fragmentVideoRankingBtnLayout = null;
    target.fragmentVideoRankingTitleContent = null;
    target.fragmentVideoRankingMineLayout = null;
    target.dataListview = null;
    target.fragmentVideoRankingMineTitleContent = null;
    target.itemVideoRankingLearningTimeImage = null;
    target.itemVideoRankingContentTextview = null;
    target.itemVideoRankingContentShangdeyuanImage = null;
    target.fragmentVideoRankingMineTitleLayout = null;
    target.fragmentVideoRankingTitleLayout = null;
    target.rankingRlEmpty = null;
    target.rankingBtnRlLayout = null;
  }
}

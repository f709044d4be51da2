/*
 * Connects each view field of the ranking row holder to its view in an inflated row, and later
 * clears them. The constructor looks up every field's view by id in the source view. It then keeps
 * the holder as its target until unbind drops the target and nulls each field it set.
 */
package com.zenvetia.course.ui.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.course.R;

public class VideoRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoRankingAdapter.ViewHolder target;

  @UiThread
  public VideoRankingAdapter$ViewHolder_ViewBinding(VideoRankingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or its view is not of the given
    // class; the quoted field name only labels that error.
    target.tvAdapterNum = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_adapter_num, "field 'tvAdapterNum'", TextView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_adapter_user_head, "field 'userHead'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_adapter_user_name, "field 'userName'", TextView.class);
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_learning_time_image, "field 'timeImage'", ImageView.class);
    target.contentTextview = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_content_textview, "field 'contentTextview'", TextView.class);
    target.itemVideoRankingContentShangdeyuanImage = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_content_shangdeyuan_image, "field 'itemVideoRankingContentShangdeyuanImage'", ImageView.class);
    target.itemVideoRankingAdapterUserHeadLayout = Utils.findRequiredViewAsType(source, R.id.item_video_ranking_adapter_user_head_layout, "field 'itemVideoRankingAdapterUserHeadLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRankingAdapter.ViewHolder target = this.target;
    // The target is nulled right after this check, so a second unbind finds it null and throws;
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdapterNum = null;
    target.userHead = null;
    target.userName = null;
    target.timeImage = null;
    target.contentTextview = null;
    target.itemVideoRankingContentShangdeyuanImage = null;
    target.itemVideoRankingAdapterUserHeadLayout = null;
  }
}

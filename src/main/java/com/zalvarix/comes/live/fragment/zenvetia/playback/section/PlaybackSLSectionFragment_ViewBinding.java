/*
 * Binds the section list fragment's three view fields to views found in the inflated layout, and
 * clears them again on unbind. The constructor does every lookup once. Unbind hands the target
 * back by nulling the stored reference and then each field, so a second unbind throws.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;

/**
 * Fills the view fields from the inflated layout. findRequiredViewAsType throws if an id is
 * missing or the view has another type.
 */
public class PlaybackSLSectionFragment_ViewBinding implements Unbinder {
  private PlaybackSLSectionFragment target;

  @UiThread
  public PlaybackSLSectionFragment_ViewBinding(PlaybackSLSectionFragment target, View source) {
    this.target = target;

    target.sectionLv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'sectionLv'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the view fields are nulled. A
    // repeated call therefore hits the null check and throws instead of running twice.
    PlaybackSLSectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionLv = null;
    target.layoutEmpty = null;
    target.tvEmpty = null;
  }
}

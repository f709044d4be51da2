/*
 * Connects a SectionSLAdapter.SectionVH holder's six view fields to the views in its item layout
 * by id. The constructor fills them from the given item view. unbind clears them and forgets the
 * holder, so it works only once.
 */
package com.zalvarix.comes.live.fragment.zenvetia.playback.section;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvarix.comes.R;
import com.zalvarix.comes.widget.SuTextView;

public class SectionSLAdapter$SectionVH_ViewBinding implements Unbinder {
  private SectionSLAdapter.SectionVH target;

  @UiThread
  public SectionSLAdapter$SectionVH_ViewBinding(SectionSLAdapter.SectionVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
    target.page = Utils.findRequiredViewAsType(source, R.id.page, "field 'page'", TextView.class);
    target.playing = Utils.findRequiredViewAsType(source, R.id.playing, "field 'playing'", ImageView.class);
    target.sectionTime = Utils.findRequiredViewAsType(source, R.id.section_time, "field 'sectionTime'", TextView.class);
    target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
    // The field isSectionSelecte is filled from the view with id is_section_stroke.
    target.isSectionSelecte = Utils.findRequiredViewAsType(source, R.id.is_section_stroke, "field 'isSectionSelecte'", SuTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionSLAdapter.SectionVH target = this.target;
    // target is set to null below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.page = null;
    target.playing = null;
    target.sectionTime = null;
    target.llBottomInfo = null;
    target.isSectionSelecte = null;
  }
}

/*
 * Extends the shared SL view with showing a live homework question by id.
 */
package com.zalvarix.comes.live.zenvetia.live;

import com.zalvarix.comes.live.zenvetia.PlaySLBaseView;

public interface LiveSLView extends PlaySLBaseView {


    void showLiveHomeWork(int qeustionId);
}

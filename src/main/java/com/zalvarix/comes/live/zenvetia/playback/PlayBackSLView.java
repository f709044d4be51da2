/*
 * Package-private view for playback that adds nothing to the shared SL view.
 */
package com.zalvarix.comes.live.zenvetia.playback;

import com.zalvarix.comes.live.zenvetia.PlaySLBaseView;

interface PlayBackSLView extends PlaySLBaseView {

}

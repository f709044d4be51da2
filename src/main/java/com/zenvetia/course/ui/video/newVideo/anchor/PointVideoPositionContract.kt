/*
 * Defines the view callback that seeks playback to an anchor's time string.
 */
package com.zenvetia.course.ui.video.newVideo.anchor

import com.zenvetia.core.ui.base.MvpView

interface PointVideoPositionContract {

    interface View : MvpView {
        fun seekToAnchorTime(position: String)
    }
}

// Stand-in for the Gensee live/VOD SDK (com.gensee): the view live or recorded video is drawn into.
// No video frames come without a room server, and those handed in are not drawn.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onReceiveFrame(byte[] data, int width, int height) {
    }
}

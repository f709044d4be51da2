// Stand-in for the BaijiaYun video renderer (com.baijia.baijiashilian.liveplayer): makes the view
// remote video is drawn into; with no video engine it stays empty.
package com.baijia.baijiashilian.liveplayer;

import android.content.Context;
import android.view.TextureView;

public final class ViETextureViewRenderer {

    private ViETextureViewRenderer() {
    }

    public static TextureView CreateRenderer(Context context, boolean useOpenGLES2) {
        return new TextureView(context);
    }
}

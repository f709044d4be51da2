// Stand-in for Matisse 0.5.x (com.zhihu.matisse): where a photo taken from the picker is saved (public
// Pictures or the app's own) and the FileProvider authority that shares it with the camera.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): what a caller may change
// on the header or footer shown while pulling.
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    void setLoadingDrawable(Drawable drawable);
}

// Stand-in for PhotoDraweeView 1.1.x (me.relex.photodraweeview): told of a tap on the image, with the
// tap's position as fractions (0..1) of the shown image's width and height.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}

// Stand-in for the PhotoDraweeView fork (me.relex.photodraweeview): the zoom and pan gestures of a
// PhotoDraweeView. Pinch zooms between 1x and 3x, a double tap toggles 1x and 2x, a drag pans the
// zoomed image within its bounds, a tap on the image goes to the OnPhotoTapListener and a long
// press to the view's OnLongClickListener. While the view's IsImageLoadFailure says the load failed,
// only taps and long presses are handled.
package me.relex.photodraweeview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;

public class Attacher {

    /** Told by the owner whether the image failed to load (the fork's addition). */
    public interface IsImageLoadFailure {
        boolean isFailure();
    }

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final View view;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int imageWidth = -1;
    private int imageHeight = -1;
    private OnPhotoTapListener photoTapListener;
    private IsImageLoadFailure isImageLoadFailure;

    Attacher(View view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (failed()) return false;
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor()));
                float factor = target / getScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (failed() || scaleDetector.isInProgress() || getScale() <= MIN_SCALE) return false;
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(Attacher.this.view, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Attacher.this.view.performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (failed()) return false;
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                matrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    private boolean failed() {
        return isImageLoadFailure != null && isImageLoadFailure.isFailure();
    }

    void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    void setIsImageLoadFailure(IsImageLoadFailure isImageLoadFailure) {
        this.isImageLoadFailure = isImageLoadFailure;
    }

    Matrix getDrawMatrix() {
        return matrix;
    }

    float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    void setScale(float scale) {
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float factor = target / getScale();
        matrix.postScale(factor, factor, view.getWidth() / 2f, view.getHeight() / 2f);
        applyMatrix();
    }

    /** The decoded image size; the zoom starts again from 1x. */
    void update(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        matrix.reset();
        view.invalidate();
    }

    /** Where the image is shown in the view: fitted and centred, then zoomed and panned. */
    RectF getDisplayRect() {
        float vw = view.getWidth();
        float vh = view.getHeight();
        if (vw <= 0 || vh <= 0) return null;
        RectF rect;
        if (imageWidth > 0 && imageHeight > 0) {
            float fit = Math.min(vw / imageWidth, vh / imageHeight);
            float w = imageWidth * fit;
            float h = imageHeight * fit;
            rect = new RectF((vw - w) / 2, (vh - h) / 2, (vw + w) / 2, (vh + h) / 2);
        } else {
            rect = new RectF(0, 0, vw, vh);
        }
        matrix.mapRect(rect);
        return rect;
    }

    /** Keeps the image covering the view where it can, centred where it is smaller, then redraws. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float vw = view.getWidth();
            float vh = view.getHeight();
            float dx = rect.width() <= vw ? (vw - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < vw ? vw - rect.right : 0;
            float dy = rect.height() <= vh ? (vh - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < vh ? vh - rect.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        view.invalidate();
    }

    boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE || event.getPointerCount() > 1);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}

package com.dorvavo.projecttemplate;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view with pinch zoom. The image is fitted to the view (scale 1) and can be zoomed up to
 * MAX_SCALE and panned while zoomed. The OnZoom listener hears disable() when the image leaves
 * the fit scale and enable() when it is back to it.
 */
public class ImageViewTouch extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    public interface OnZoom {
        void enable();
        void disable();
    }

    private Matrix baseMatrix;
    private Matrix zoomMatrix;
    private Matrix drawMatrix;
    private ScaleGestureDetector detector;
    private OnZoom onZoom;
    private float scale = 1f;
    private boolean zoomed;
    private float lastX, lastY;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        drawMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                if (scale == 1f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                }
                apply();
                return true;
            }
        });
    }

    public void setOnZoom(OnZoom onZoom) {
        this.onZoom = onZoom;
    }

    /** Zoom factor over the fitted image: 1 when fitted, up to MAX_SCALE. */
    public float getScale() {
        return scale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the matrices exist.
        if (baseMatrix != null) {
            fit();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fit();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && scale > 1f && !detector.isInProgress()) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            apply();
        }
        // Follows the finger that stays down when another one lifts.
        int index = action == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    /** Fits the drawable in the view, centred, and resets the zoom. */
    private void fit() {
        baseMatrix.reset();
        zoomMatrix.reset();
        scale = 1f;
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            float s = Math.min(vw / (float) dw, vh / (float) dh);
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
        }
        apply();
    }

    /** Keeps the image within the view, shows it, and tells the listener when zoom changes. */
    private void apply() {
        Drawable d = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        if (d != null) {
            RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(r);
            zoomMatrix.postTranslate(correction(r.left, r.right, getWidth()),
                    correction(r.top, r.bottom, getHeight()));
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
        }
        setImageMatrix(drawMatrix);

        boolean nowZoomed = scale > 1f;
        if (nowZoomed != zoomed) {
            zoomed = nowZoomed;
            if (onZoom != null) {
                if (zoomed) {
                    onZoom.disable();
                } else {
                    onZoom.enable();
                }
            }
        }
    }

    /** Shift along one axis that centres a smaller image or closes a gap at an edge. */
    private static float correction(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}

/*
 * Zooms and pans an image by touch, keeping all placement in one Matrix that is handed to the view
 * after every change. fitImage resets that matrix to show the whole image centred and sets the
 * zoom back to 1 whenever the drawable or the view size changes. Pinches pass through a
 * ScaleGestureDetector that scales the same matrix about the fingers' focus point. Single-finger
 * moves translate it. The scale field tracks the zoom relative to the fitted image, so each pinch
 * can be held between MIN_SCALE and MAX_SCALE.
 */
package com.cynerel.app.common.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image, then zooms it by pinching (1x to 4x) and pans it by
 * dragging, through its image matrix.
 */
public class CustomTouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private Matrix zoomMatrix;
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image: fitImage puts it back to 1, and onScale keeps it within
     * [MIN_SCALE, MAX_SCALE].
     */
    private float scale = 1f;
    /**
     * Pointer position from the previous event; each move's drag distance is measured from here.
     */
    private float lastX;
    private float lastY;

    public CustomTouchImageView(Context context) {
        super(context);
        init(context);
    }

    public CustomTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        zoomMatrix = new Matrix();
        // The image matrix is only used in MATRIX scale type; with any other type the view places
        // the image itself and ignores zoomMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the target zoom first, then applies only its ratio to the current zoom,
                // because postScale multiplies onto the matrix. Example: at scale 3.5 a factor of
                // 1.5 asks for 5.25, which clamps to 4, so the matrix is scaled by 4 / 3.5 ≈ 1.14.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = newScale / scale;
                scale = newScale;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
        // Fits a drawable that was set before zoomMatrix existed; fitImage simply returns while
        // the view has no size yet.
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size changes the fit, so the image is refitted and the zoom reset.
        fitImage();
    }

    /**
     * Centres the whole image in the view at scale 1. The super constructor may set a drawable
     * before init has run, hence the null check.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (zoomMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        zoomMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        scale = 1f;
        setImageMatrix(zoomMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track a pinch; while a pinch is in
        // progress the move branch below does not pan.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch and with more than one finger, but lastX/lastY
                // still advance, so the next single-finger move starts from the finger's real
                // position instead of jumping.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(zoomMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from a finger that stays down.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                // If the finger at index 0 lifts, index 1 stays; if any other finger lifts, index
                // 0 is still down.
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}

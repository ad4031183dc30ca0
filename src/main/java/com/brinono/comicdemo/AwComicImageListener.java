package com.brinono.comicdemo;

import android.view.MotionEvent;

/**
 * Gestures reported by AwComicImage. The events carry coordinates relative to the top-left corner
 * of the displayed image, so dividing them by AwComicImage.displayedScale gives page pixels.
 */
public interface AwComicImageListener {

    void onSwipeTop(MotionEvent e);

    void onSwipeRight(MotionEvent e);

    void onSwipeLeft(MotionEvent e);

    void onSwipeBottom(MotionEvent e);

    /** Every tap, as soon as the finger lifts; the first tap of a double tap too. */
    void onClick(MotionEvent e);

    /** A tap that is not followed by a second one. */
    void onSingleTap(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onPinchingStart();
}

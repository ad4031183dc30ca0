/*
 * Moves a ViewPager forward one page per timer run and wraps back to the first page after the
 * last. Each run switches to the UI thread before touching the pager.
 */
package com.cynerel.app.home.adaptors;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import java.util.TimerTask;

/**
 * SliderTimer class is timer task class for auto slide in view pager.
 */
public class SliderTimer extends TimerTask {

    Activity activity;
    ViewPager imagesPager;
    int dataListSize = 0;

    public SliderTimer(Activity activity, ViewPager imagesPager, int size) {

        this.activity = activity;
        this.imagesPager = imagesPager;
        dataListSize = size;
    }

    @Override
    public void run() {

        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // dataListSize is fixed at construction, e.g. with 5 pages item 3 goes to 4
                    // and item 4 goes to 0; with a size of 0 it always sets 0.
                    if (imagesPager.getCurrentItem() < dataListSize - 1) {
                        imagesPager.setCurrentItem(imagesPager.getCurrentItem() + 1);
                    } else {
                        imagesPager.setCurrentItem(0);
                    }
                }
            });
        }
    }
}

package com.cynerel.app.touchzoom;

import android.content.Context;
import android.util.AttributeSet;

import com.brinono.comicdemo.ComicGuideViewPager;

/**
 * The touch-zoom reader's pager: a ComicGuideViewPager (swiping can be switched off).
 */
public class TouchZoomViewPager extends ComicGuideViewPager {

    public TouchZoomViewPager(Context context) {
        super(context);
    }

    public TouchZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Converts between pixels and dp using the horizontal dpi, and gives the random helpers that
 * StringUtil uses.
 */
package com.helper.utils;

import android.util.DisplayMetrics;

import java.util.Random;

public class HelperUtil {

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        // Scales by xdpi / 160: with xdpi 320, 10 dp gives 20 px.
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /*
     * Convert pixels to device density specific dp's
     */
    public static int pxToDp(float px, DisplayMetrics metrics) {
        return Math.round(px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int getRangeRandom(int start, int stop) {
        Random random = new Random();
        // The range is inclusive: (0, 51) yields 0 to 51. stop must be at least start, or nextInt
        // gets a bound under 1 and throws IllegalArgumentException.
        return start + random.nextInt((stop - start) + 1);
    }

    public static char[] getRandomAlphabetList() {
        String alpha = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; //to specify alphabets which u require inbetween the string
        return alpha.toCharArray();
    }
}

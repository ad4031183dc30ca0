package com.cynerel.app.common.utils;

public class Utils {

    /**
     * A random value from min (inclusive) to max (exclusive).
     */
    public static double getRandomDouble(double min, double max) {
        return min + Math.random() * (max - min);
    }
}

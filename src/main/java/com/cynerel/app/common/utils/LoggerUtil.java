package com.cynerel.app.common.utils;

import android.util.Log;

import com.cynerel.app.BuildConfig;

/**
 * This class provides logging capabilities to the project,
 */

public class LoggerUtil {

    private static final String TAG = "Geeks Republic";

    /**
     * The 3 methods defined below log only when logging is enabled in the build config.
     * These 3 methods describes 3 types of log[error,debug,info] and the TAG for
     * identifying the messages is named as "Geeks Republic".
     */


    public static void printError(String error){
        // With the flag off these methods do nothing, but callers still build the message string
        // before calling.
        if(BuildConfig.isLogEnabled){
            Log.e(TAG,error);
        }
    }

    public static void printDebugMessage(String message) {
        if (BuildConfig.isLogEnabled) {
            Log.d(TAG,message);
        }
    }
    public static void printInfo(String info) {
        if (BuildConfig.isLogEnabled) {
            Log.i(TAG,info);
        }
    }
}

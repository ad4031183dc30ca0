/*
 * Each method only shows the message as a long toast through ToastUtil. No dialog is built, and
 * the button texts and other arguments do not change what the user sees.
 */
package com.helper.utils;

import android.app.Activity;

public class DialogUtil {

    public static void showAlertMessage(Activity activity, String messsage, String positiveButtonText, String negativeButtonText) {
        ToastUtil.showToastMsgLong(activity, messsage);
    }

    public static void showAlertMessageForLocationsAndInternet(Activity activity, String messsage, String positiveButtonText, String negativeButtonText, String chooseValue, String s) {
        ToastUtil.showToastMsgLong(activity, messsage);
    }

    public static void showAlertMessageEnableLocation(Activity activity, String messsage, String bottomText, String positiveButtonText, String negativeButtonText) {
        ToastUtil.showToastMsgLong(activity, messsage);
    }
}

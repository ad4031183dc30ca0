/*
 * Shows short messages either as Snackbars anchored to a view, with fixed background colours for
 * failure and success, or as plain toasts.
 */
package com.helper.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class ToastUtil {

    public static  void  showMsgShort(Context context , View view , String message)
    {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT)
                .show();

    }

    public static  void  showMsgLong(View view , String message)
    {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Same background colour as showMsgLongFailure; parseColor reads #AARRGGBB, so the leading
        // BF makes it partly transparent.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BFFF4C33"));
        snackbar.show();

    }

    public static  void  showMsgLongFailure(View view , String message)
    {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
         snackbar.getView().setBackgroundColor(Color.parseColor("#BFFF4C33"));
        snackbar.show();

    }


    public static void showMsgLongSuccess(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Success colour, with the same partial transparency as the failure colour.
        snackbar.getView().setBackgroundColor(Color.parseColor("#BF1FC3BF"));
        snackbar.show();

    }
    public static  void  showToastMsgShort(Context context , String message)
    {
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    public static  void  showToastMsgLong(Context context , String message)
    {
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }

}

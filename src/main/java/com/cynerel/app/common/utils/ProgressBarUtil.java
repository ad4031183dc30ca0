package com.cynerel.app.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide spinner dialog: showing a new one dismisses the previous one, and hide dismisses
 * the one showing.
 */
public class ProgressBarUtil {

    private static ProgressDialog progressDialog;

    public static void showSpinnerProgressDialog(Context context) {
        hideSpinnerProgressDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * May be called from any thread: Dialog.dismiss posts itself to the dialog's thread.
     */
    public static void hideSpinnerProgressDialog() {
        ProgressDialog dialog = progressDialog;
        progressDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window of a destroyed activity is already gone.
                LoggerUtil.printError(e.getMessage());
            }
        }
    }
}

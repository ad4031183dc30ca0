/*
 * Builds and shows Android alert dialogs for error messages. The showErrorPopup overloads go
 * through oneButtonDialog and twoButtonDialog into threeButtonDialog, which fills an
 * AlertDialog.Builder; after show() they colour each button red. showAppError and
 * showCustomErrorPopup instead inflate their own layouts and wire their buttons directly. All
 * popups except showAppError skip showing while the activity is finishing.
 */
package com.cynerel.app.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cynerel.app.R;

public class DialogUtils {

    /**
     * Shows an untitled error dialog with an upper-case OK button that only cancels it.
     */
    public static void showError(Activity activity, String errorMessage) {
        showErrorPopup(activity, null, errorMessage, (dialog, which) -> {
            dialog.cancel();
        }, R.string.dialog_ok);
    }

    /**
     * Shows the message in the app_error_dialog layout. Its action button dismisses the dialog,
     * and setCancelable(true) also lets the back key close it.
     */
    public static void showAppError(Activity activity, String errorMessage) {

        DialogInterface.OnClickListener listener = (dialog, which) -> {
            dialog.cancel();
        };

        ViewGroup viewGroup = activity.findViewById(android.R.id.content);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.app_error_dialog, null);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        // The title bar is removed before show(), since window features must be requested before
        // the dialog's content is installed.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView.findViewById(R.id.error_dialog_actionBtn).setOnClickListener(v -> {
            alertDialog.dismiss();
        });


        TextView appErrorText = dialogView.findViewById(R.id.error_dialog_text);
        appErrorText.setText(errorMessage);

        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    public static void showErrorPopup(Activity activity, String title, String message, DialogInterface.OnClickListener onClickListener, int buttonName) {
        // No dialog is built or shown once the activity is finishing.
        if (!activity.isFinishing()) {
            // The label is the string resource upper-cased, and false makes the dialog
            // non-cancelable, so it closes only through its button.
            AlertDialog dialog = oneButtonDialog(activity, title, message, activity.getResources().getString(buttonName).toUpperCase(), false, onClickListener);

            // show() must come first: AlertDialog creates its buttons only when shown, so
            // getButton would return null before it.
            dialog.show();
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(activity.getResources().getColor(R.color.colorRed));
        }
    }

    public static void showErrorPopup(Activity activity, String title, String message, DialogInterface.OnClickListener onClickListener,
                                      int positiveButton, int negativeButton) {
        if (!activity.isFinishing()) {

            // Both labels are upper-cased, and the one listener handles both buttons, so it must
            // tell them apart by its which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE).
            AlertDialog dialog = twoButtonDialog(activity, title, message, activity.getString(positiveButton).toUpperCase(),
                    activity.getString(negativeButton).toUpperCase(), false, onClickListener);

            dialog.show();
            Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveBtn.setTextColor(activity.getResources().getColor(R.color.colorRed));

            Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeBtn.setTextColor(activity.getResources().getColor(R.color.colorRed));
        }
    }

    /**
     * Unlike the other popups, this uses the alert_dialogue_two_button layout with plain TextView
     * buttons, takes View listeners that may be null, and keeps the builder's default cancelable
     * setting.
     */
    public static void showCustomErrorPopup(Activity activity, final String message, View.OnClickListener onClickPositiveBtn,
                                            View.OnClickListener onClickNegativeBtn,
                                            int positiveBtnRes, int negativeBtnRes) {
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.alert_dialogue_two_button, null);
            builder.setView(dialogView);
            AlertDialog alertDialog = builder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            TextView btnPositive = dialogView.findViewById(R.id.btnPositive);
            TextView btnNegative = dialogView.findViewById(R.id.btnNegative);

            TextView messageTextView = dialogView.findViewById(R.id.tvMessage);
            messageTextView.setText(message);
            btnPositive.setText(activity.getString(positiveBtnRes));
            btnNegative.setText(activity.getString(negativeBtnRes));

            // Each button closes the dialog, then runs the caller's listener when one is given
            btnPositive.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (onClickPositiveBtn != null) onClickPositiveBtn.onClick(v);
            });
            btnNegative.setOnClickListener(v -> {
                alertDialog.dismiss();
                if (onClickNegativeBtn != null) onClickNegativeBtn.onClick(v);
            });
            alertDialog.show();

        }
    }

    public static void showErrorPopup(Activity activity, String title, String message, DialogInterface.OnClickListener onClickListener,
                                      int positiveButton, int negativeButton, int neutralButton) {
        if (!activity.isFinishing()) {
            // The three labels map to the positive, negative and neutral buttons, all routed to
            // the one listener; the dialog is non-cancelable.
            AlertDialog dialog = threeButtonDialog(activity, title, message, activity.getString(positiveButton).toUpperCase(),
                    activity.getString(negativeButton).toUpperCase(), activity.getString(neutralButton).toUpperCase(),
                    false, onClickListener);

            dialog.show();
            Button positiveBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveBtn.setTextColor(activity.getResources().getColor(R.color.colorRed));

            Button negativeBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeBtn.setTextColor(activity.getResources().getColor(R.color.colorRed));

            Button neutralBtn = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            neutralBtn.setTextColor(activity.getResources().getColor(R.color.colorRed));
        }
    }

    /**
     * Passes empty strings for the negative and neutral labels; threeButtonDialog treats an empty
     * negative label as no negative button.
     */
    private static AlertDialog oneButtonDialog(Activity activity, String title, String message, String positiveButton,
                                               boolean isCanceled, DialogInterface.OnClickListener onclickListener) {
        return threeButtonDialog(activity, title, message, positiveButton, "", "", isCanceled, onclickListener);
    }

    private static AlertDialog twoButtonDialog(Activity activity, String title, String message, String positiveButton, String negativeButton,
                                               boolean isCanceled, DialogInterface.OnClickListener onclickListener) {
        return threeButtonDialog(activity, title, message, positiveButton, negativeButton, "", isCanceled, onclickListener);
    }

    /**
     * Creates, but does not show, a dialog styled with AlertDialogStyle; callers show it and then
     * adjust its buttons. The negative label must not be null, since it is compared with equals.
     */
    private static AlertDialog threeButtonDialog(Context context, String title, String message, String positiveButton, String negativeButton,
                                                 String neutralButon, boolean isCanceled, DialogInterface.OnClickListener onclickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);

        builder.setCancelable(isCanceled);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveButton, onclickListener);
        if (!negativeButton.equals("")) {
            builder.setNegativeButton(negativeButton, onclickListener);
        }
        // The neutral button is set on every call, including with the empty label passed by the
        // one- and two-button helpers.
        builder.setNeutralButton(neutralButon, onclickListener);

        return builder.create();
    }
}

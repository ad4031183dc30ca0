package com.cynerel.app.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;

public class UiUtils {

    /**
     * Shows text in the view, or hides the view when value (the raw field behind text) is null or
     * empty.
     */
    public static void setTextAndHideIfFoundNull(TextView textView, CharSequence text, String value) {
        if (value == null || value.trim().isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the activity's screen afresh in a new task and closes the current one.
     */
    public static void reloadApp(Activity activity) {
        Intent intent = new Intent(activity, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Saves the theme (0 dark, 1 light), which BaseActivity applies on create, and restarts the
     * screen so it takes effect.
     */
    public static void changeToTheme(Activity activity, int theme) {
        if (activity == null) {
            return;
        }
        PrivateSharedPreferencesManager.getInstance(activity).storeAppTheme(theme);
        reloadApp(activity);
    }
}

/*
 * Base for the app's activities: on creation it applies the light or dark theme saved in private
 * preferences and colors the status bar, and it offers short lookups for views, strings, colors
 * and string arrays. onCreate runs super first, then the theme, then the status bar. A subclass
 * that calls super.onCreate before setContentView therefore gets its layout inflated under the
 * chosen theme.
 */
package com.cynerel.app.common.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.cynerel.app.R;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The view type is inferred from the caller's assignment, and findViewById returns null when
     * the id is not in the current layout.
     */
    public <V extends View> V bindView(int id) {
        return findViewById(id);
    }

    public String bindString(@StringRes int id) {
        return getResources().getString(id);
    }

    public int bindColor(@ColorRes int id) {
        return ContextCompat.getColor(this, id);
    }

    public String[] bindStringArray(@ArrayRes int id) {
        return getResources().getStringArray(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppTheme();
        setStatusbarColor();

    }

    /**
     * Translucency must be off and system bar backgrounds on for setStatusBarColor to take effect,
     * while the layout flag lets content extend under the status bar.
     */
    public void setStatusbarColor() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.toolbarBg));
    }

    // for dark and light theme: 0 is dark, 1 is light
    private void setAppTheme() {
        int currentTheme = PrivateSharedPreferencesManager.getInstance(this).getCurrentTheme();
        switch (currentTheme) {
            case IConstants.THEME_LIGHT:
                setTheme(R.style.AppThemeLight);
                break;
            case IConstants.THEME_DARK:
                setTheme(R.style.AppThemeDark);
                break;
            // Any other stored value leaves the theme declared in the manifest in place.
            default:

                break;
        }

    }

}

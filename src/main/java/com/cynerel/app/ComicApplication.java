package com.cynerel.app;

import android.app.Application;

import com.cynerel.app.common.managers.ApplicationStateManager;

/**
 * The app's start: hands the application context to the state manager, which sets up
 * the fonts and the local database.
 */
public class ComicApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationStateManager.getInstance().setContext(this);
    }
}

/*
 * Holds one process-wide Context in a lazily created singleton. setContext stores it and starts
 * the font manager and Realm, so it must run before code reads mContext or opens Realm.
 */
package com.cynerel.app.common.managers;

import android.content.Context;

import com.cynerel.app.R;
import com.innovattic.font.TypefaceManager;

import io.realm.Realm;

public class ApplicationStateManager {
    public Context mContext;

    private static class LazyHolder {
        private static final ApplicationStateManager INSTANCE = new ApplicationStateManager();
    }

    private ApplicationStateManager() {
        // no need to initialize anything here
    }

    public static ApplicationStateManager getInstance() {
        return ApplicationStateManager.LazyHolder.INSTANCE;
    }

    public void setContext(Context context) {
        //Initializing custom font manager
        if (context != null) {
            // A null context is ignored, so any earlier context and setup stay in place.
            this.mContext = context;
            TypefaceManager.initialize(mContext, R.xml.fonts);
            Realm.init(context);
        }
    }
}

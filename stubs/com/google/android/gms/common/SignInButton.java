/*
 * Stand-in for SignInButton of Google Play services (the "Sign in with Google" view); the app only
 * declares a field of this type.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SignInButton extends FrameLayout {

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

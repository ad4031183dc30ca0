/*
 * Stand-in for FontButton of the Innovattic Android font library (com.innovattic.font): a button
 * drawn with a family loaded by TypefaceManager.
 */
package com.innovattic.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
        TypefaceManager.applyTypeface(this, null);
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceManager.applyTypeface(this, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceManager.applyTypeface(this, attrs);
    }
}

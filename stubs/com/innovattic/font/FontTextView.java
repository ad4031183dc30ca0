/*
 * Stand-in for FontTextView of the Innovattic Android font library (com.innovattic.font): a text
 * view drawn with a family loaded by TypefaceManager.
 */
package com.innovattic.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
        TypefaceManager.applyTypeface(this, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceManager.applyTypeface(this, attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypefaceManager.applyTypeface(this, attrs);
    }
}

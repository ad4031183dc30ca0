/*
 * Stand-in for TypefaceManager of the Innovattic Android font library (com.innovattic.font),
 * which no registry here serves. It reads the app's font list (res/xml/fonts.xml:
 * <fonts><family name="..." file="fonts/X.ttf"/></fonts>) and loads each font from the assets,
 * for the Font* views of this package.
 */
package com.innovattic.font;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TypefaceManager {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private static final Map<String, Typeface> typefaces = new HashMap<>();
    private static Typeface defaultTypeface;

    /**
     * Loads every family of the given XML resource; the first one becomes the default.
     */
    public static synchronized void initialize(Context context, int xmlResource) {
        typefaces.clear();
        defaultTypeface = null;
        XmlResourceParser parser = context.getResources().getXml(xmlResource);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "family".equals(parser.getName())) {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                            parser.getAttributeValue(null, "file"));
                    typefaces.put(parser.getAttributeValue(null, "name"), typeface);
                    if (defaultTypeface == null) {
                        defaultTypeface = typeface;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Unreadable font list", e);
        } finally {
            parser.close();
        }
    }

    /**
     * The family named by the view's android:fontFamily when the font list has it, otherwise the
     * default family; nothing before initialize.
     */
    static synchronized Typeface getTypeface(String family) {
        Typeface typeface = family == null ? null : typefaces.get(family);
        return typeface != null ? typeface : defaultTypeface;
    }

    /**
     * Gives the view its family, keeping the bold/italic style it already has.
     */
    static void applyTypeface(TextView view, AttributeSet attrs) {
        Typeface typeface = getTypeface(attrs == null ? null : attrs.getAttributeValue(ANDROID_NS, "fontFamily"));
        if (typeface != null) {
            Typeface current = view.getTypeface();
            view.setTypeface(typeface, current == null ? Typeface.NORMAL : current.getStyle());
        }
    }
}

/*
 * Static helpers with no shared state: screen size and density read from the system-wide display
 * metrics of Resources.getSystem() rather than any activity's resources, dp/pixel conversion,
 * locating a drawable inside an ImageView, launching another app or its Play Store page, and a
 * blank-string test.
 */
package com.brinono.comicdemo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class Utils {

    public static float getScreenWidth() {
        return  Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight() {
        return  Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The scale is densityDpi divided by DENSITY_DEFAULT (160); at 480 dpi the scale is 3, so 300
     * px gives 100 dp.
     */
    public static float convertPixelsToDp(float px){
        float dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        return px/(dpi/ DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * This is the inverse of convertPixelsToDp: at 480 dpi, 100 dp gives 300 px.
     */
    public static float convertDpToPixel(float dp){
        float dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        return dp*(dpi/ DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Returns {left, top, width, height} of the drawable as drawn inside the view,
     * assuming it is centered.
     */
    public static int[] getBitmapPositionInsideImageView(ImageView imageView) {
        int[] sizeArray = {0,0,0,0};
        // A null view or drawable yields all zeros rather than an exception.
        if (imageView == null || imageView.getDrawable() == null) {
            return sizeArray;
        }

        float[] f = new float[9];
        imageView.getImageMatrix().getValues(f);

        // Only the scale entries of the image matrix are read; its translation is ignored, and the
        // position is derived by assuming the image is centred.
        final float scaleX = f[Matrix.MSCALE_X];
        final float scaleY = f[Matrix.MSCALE_Y];

        final Drawable d = imageView.getDrawable();

        final int actualImgWidth = d.getIntrinsicWidth();
        final int actualImgHeight = d.getIntrinsicHeight();

        final int scaledImgWidth = Math.round(actualImgWidth * scaleX);
        final int scaledImgHeight = Math.round(actualImgHeight * scaleY);

        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        // Example: a 1080 px wide view with a 500 px drawable at scale 2 gives 1000 px scaled and
        // a left offset of 40. The offset goes negative when the scaled image is larger than the
        // view, and integer division drops odd half-pixels.
        int diffWidth = (viewWidth - scaledImgWidth) / 2;
        int diffHeight = (viewHeight - scaledImgHeight) / 2;


        sizeArray[0] = diffWidth;
        sizeArray[1] = diffHeight;
        sizeArray[2] = scaledImgWidth;
        sizeArray[3] = scaledImgHeight;
        return sizeArray;
    }

    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            // getLaunchIntentForPackage returns null when the package has no launchable activity,
            // which is reported as false.
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static void launchPlayStoreWithAppPackage(Context context, String appPackageName){
        // Builds the Play Store details web URL from the package name and hands it to whatever
        // activity handles ACTION_VIEW.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
    }
    public static float getDensity(){
        return Resources.getSystem().getDisplayMetrics().density;
    }
    public static float getDensityDPI(){
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    public static boolean isEmpty(String string) {
        // String.matches must match the whole string, so any whitespace-only string also counts as
        // empty.
        return string == null || string.length() == 0 ||
                string.matches("^\\s*$");
    }
}

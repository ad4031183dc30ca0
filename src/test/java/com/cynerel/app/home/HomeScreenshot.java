package com.cynerel.app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (run alone with mvn -q test -Dtest=HomeScreenshot): starts the comic server stand-in on
 * 127.0.0.1, points the app's settings at it, opens the manifest's launcher, waits for the first data and saves a
 * PNG of the screen beside the build's classes (target/home.png), printing its path.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeScreenshot extends StubServerTestBase {

    @Test
    public void saveTheHomeScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();

        View screen = activity.getWindow().getDecorView();
        waitUntil(() -> imagesShown(activity.findViewById(R.id.images_slide_flip_pager))
                && imagesShown(activity.findViewById(R.id.vp)));

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The build directory (target/) holds test-classes/com/android/tools/test_config.properties.
        File png = new File(new File(ClassLoader.getSystemResource("com/android/tools/test_config.properties").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile(), "home.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen saved to " + png.getAbsolutePath());
    }

    /** True once the view shows images and every one of them has its picture. */
    private static boolean imagesShown(View view) {
        int[] counts = new int[2];
        count(view, counts);
        return counts[0] > 0 && counts[1] == 0;
    }

    /** Counts the visible images with a picture (counts[0]) and without one (counts[1]). */
    private static void count(View view, int[] counts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ImageView) {
            counts[((ImageView) view).getDrawable() != null ? 0 : 1]++;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count(((ViewGroup) view).getChildAt(i), counts);
            }
        }
    }
}

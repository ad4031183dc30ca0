/*
 * Checks the touch-zoom reader and two single-image screens, using the gestures from
 * GuidedReaderTest. The reader test loads comic 101 from the stub server with fetchComic and opens
 * TouchZoomActivity the way ComicDetailActivity does, through DataHolder and intent extras. It
 * then swipes between pages, pinches and pans a page, toggles the header and jumps through the
 * page grid. Finally it checks that the shared Comic object still holds all of its pages.
 * assertZooms compares the image matrix's x scale before and after a pinch.
 */
package com.cynerel.app.touchzoom;

import static com.brinono.comicdemo.GuidedReaderTest.fetchComic;
import static com.brinono.comicdemo.GuidedReaderTest.pinch;
import static com.brinono.comicdemo.GuidedReaderTest.settle;
import static com.brinono.comicdemo.GuidedReaderTest.swipe;
import static com.cynerel.app.StubServerTestBase.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerel.app.R;
import com.cynerel.app.StubServerTestBase;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.utils.DataHolder;
import com.cynerel.app.home.activities.ComicPreviewImageActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TouchZoomReaderTest extends StubServerTestBase {

    @Test
    public void pagesSwipeZoomAndPanAndTheDetailScreensComicStaysWhole() {
        Comic comic = fetchComic(101);
        // Language 1 shows three of the comic's six pages, and the counter starts at 1.
        TouchZoomActivity reader = open(comic, 1);
        assertEquals("1 out of 3", text(reader, R.id.pages_count));
        View screen = reader.getWindow().getDecorView();
        // A leftward swipe of 200 pixels across the window turns to the next page.
        swipe(screen, -200, 0);
        assertEquals("2 out of 3", text(reader, R.id.pages_count));

        // ready waits for the page at index 1, the one now shown, to finish loading before its
        // scale is read.
        SubsamplingScaleImageView page = ready(reader, 1);
        float fitted = page.getScale();
        pinch(page);
        assertTrue(page.getScale() > fitted);
        PointF center = page.getCenter();
        // With the page zoomed in, a diagonal drag pans the image, so its center moves.
        swipe(screen, -100, -100);
        assertNotEquals(center, page.getCenter());
        // The header is hidden while reading, and a tap on the page shows it.
        assertEquals(View.GONE, reader.findViewById(R.id.option_header_top).getVisibility());
        page.performClick();
        settle(page);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.option_header_top).getVisibility());

        reader.findViewById(R.id.pages_icon).performClick();
        settle(page);
        RecyclerView grid = reader.findViewById(R.id.pages_recyclerview);
        // Tapping the third thumbnail in the grid jumps the pager to page 3.
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.comic_imageview).performClick();
        assertEquals("3 out of 3", text(reader, R.id.pages_count));

        // back on the detail screen its comic still holds both languages, as the server sent them
        assertEquals(6, comic.getComicPages().size());
        // The first page is still the first one the server sent, so opening the reader neither
        // reordered nor trimmed this list.
        assertEquals("images/page_1011.png", comic.getComicPages().get(0).getImage());
        // Opening language 2 with the same object puts the pager at item 2, while the counter
        // reads 1 out of 3.
        TouchZoomActivity urdu = open(comic, 2);
        assertEquals(2, urdu.mViewPager.getCurrentItem());
        assertEquals("1 out of 3", text(urdu, R.id.pages_count));
    }

    @Test
    public void singleImageScreensShowTheImageAndZoom() {
        // Both screens take the image URL from the "url" extra, which here points to a page image
        // on the stub server.
        String url = "http://127.0.0.1:" + server.getPort() + "/images/page_1011.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchZoomTestActivity.class).putExtra("url", url);
        assertZooms(Robolectric.buildActivity(TouchZoomTestActivity.class, intent).setup().get().imageView);
        intent = new Intent(RuntimeEnvironment.getApplication(), ComicPreviewImageActivity.class).putExtra("url", url);
        assertZooms(Robolectric.buildActivity(ComicPreviewImageActivity.class, intent).setup().get().findViewById(R.id.full_imageview));
    }

    private static void assertZooms(ImageView image) {
        // The image arrives asynchronously, and settle lets the initial fit finish before the
        // starting scale is measured.
        waitUntil(() -> image.getDrawable() != null);
        settle(image);
        float before = scale(image);
        pinch(image);
        assertTrue(scale(image) > before);
    }

    private static float scale(ImageView image) {
        // MSCALE_X of the 3×3 image matrix is the horizontal scale applied to the drawable.
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    private static SubsamplingScaleImageView ready(TouchZoomActivity reader, int index) {
        TouchZoomImageFragment page = (TouchZoomImageFragment) ((TouchZoomPagerAdapter) reader.mViewPager.getAdapter()).getItem(index);
        // imageView can be null before the fragment has built its view, so the wait checks for
        // null before it asks isReady.
        waitUntil(() -> page.imageView != null && page.imageView.isReady());
        return page.imageView;
    }

    // As ComicDetailActivity.moveToGuidedView starts the touch-zoom reader.
    private static TouchZoomActivity open(Comic comic, int language) {
        // The comic is handed over through DataHolder, and the intent carries only isRobin and the
        // language.
        DataHolder.getInstance().setCurrentComic(comic);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TouchZoomActivity.class)
                .putExtra("isRobin", false).putExtra("LANGUAGE_TYPE", language);
        return Robolectric.buildActivity(TouchZoomActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Builds Comic objects from a JSON fixture and checks how ComicsUtils turns them into the reader's
 * models. filterData feeds the guided view and filterImageUrls the touch-zoom view; each keeps the
 * pages of one language and prefixes image paths with the stored base URL. isValidComic4guidedView
 * accepts a comic only when it has pages and each of them has a size.
 */
package com.cynerel.app.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinono.comicdemo.ComicChild;
import com.brinono.comicdemo.VDAWComic;
import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComicsUtilsTest {

    /**
     * Three pages: page 1 in language 1 with one panel, and pages 2 and 3 in language 2 with no
     * panels.
     */
    private static final String COMIC = "{\"id\":7,\"title\":\"T\",\"comicPages\":["
            + "{\"id\":1,\"image\":\"images/p1.png\",\"width\":200,\"height\":300,\"language\":1,"
            + "\"comicGrids\":[{\"xAxis\":10,\"yAxis\":20,\"width\":50,\"height\":30}]},"
            + "{\"id\":2,\"image\":\"images/u1.png\",\"width\":200,\"height\":300,\"language\":2,\"comicGrids\":[]},"
            + "{\"id\":3,\"image\":\"images/u2.png\",\"width\":200,\"height\":300,\"language\":2,\"comicGrids\":[]}]}";

    @Before
    public void pointImagesAtHost() {
        PrivateSharedPreferencesManager.getInstance().storeBaseURL("http://127.0.0.1:9/");
    }

    private static Comic comic(String json) {
        return new Gson().fromJson(json, Comic.class);
    }

    @Test
    public void guidedViewKeepsOneLanguageWithPanelsAsCorners() {
        // Only the one language-1 page survives, and passing true comes back as a dark background
        // at 204.
        VDAWComic english = ComicsUtils.filterData(comic(COMIC), true, 1);
        assertEquals(1, english.getComic_pages().size());
        assertEquals("http://127.0.0.1:9/images/p1.png", english.getComic_pages().get(0).getUrl());
        ComicChild panel = english.getComic_pages().get(0).getChildList().get(0);
        // Corners come from origin plus size: x 10 + width 50 gives endX 60, and y 20 + height 30
        // gives endY 50.
        assertEquals(10, panel.getStartX());
        assertEquals(60, panel.getEndX());
        assertEquals(20, panel.getStartY());
        assertEquals(50, panel.getEndY());
        assertTrue(english.isBg_color_dark());

        // Urdu reads right to left: its pages come last first
        VDAWComic urdu = ComicsUtils.filterData(comic(COMIC), false, 2);
        assertEquals("http://127.0.0.1:9/images/u2.png", urdu.getComic_pages().get(0).getUrl());
        // The second Urdu page is u1, whose empty comicGrids list yields no panels.
        assertTrue(urdu.getComic_pages().get(1).getChildList().isEmpty());
    }

    @Test
    public void touchZoomKeepsOneLanguageInReadingOrder() {
        Comic comic = comic(COMIC);
        // Changes the comic in place: the language-1 page is dropped and the two Urdu pages are
        // reversed, so u2 comes first with its full URL.
        ComicsUtils.filterImageUrls(comic, 2);
        assertEquals(2, comic.getComicPages().size());
        assertEquals("http://127.0.0.1:9/images/u2.png", comic.getComicPages().get(0).getImage());
    }

    @Test
    public void aComicIsValidForGuidedViewOnlyWhenEveryPageHasASize() {
        assertTrue(ComicsUtils.isValidComic4guidedView(comic(COMIC)));
        // Setting only the last page's width to 0 is enough to reject the whole comic.
        assertFalse(ComicsUtils.isValidComic4guidedView(comic(COMIC.replace("\"width\":200,\"height\":300,\"language\":2,\"comicGrids\":[]}]",
                "\"width\":0,\"height\":300,\"language\":2,\"comicGrids\":[]}]"))));
        // A comic with no pages is rejected too.
        assertFalse(ComicsUtils.isValidComic4guidedView(comic("{\"id\":8,\"comicPages\":[]}")));
    }
}

/*
 * Builds hard-coded comic pages and their panel rectangles, converts pixel values against a screen
 * density, and loads a comic from a bundled JSON asset with Gson. getTestPage sets a page's size
 * and image URL by page number, then asks getTestingChild for that page's panel list.
 * getTestingComic and getCaptainAmericaPages put several such pages into one list.
 * getSheedahDetectivePages takes the text from loadJSONFromAsset and parses it into a VDAWComic.
 * Every method is static, and the class holds no state.
 */
package com.brinono.comicdemo;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ComicController {

    /**
     * Returns pages 1 and 2 in that order. densityDPI only reaches the ComicChild constructor's
     * last argument, so the panel coordinates stay as written.
     */
    public static List<VDAWComicPage> getTestingComic(int densityDPI) {
        List<VDAWComicPage> comicPageList = new ArrayList<>();
        VDAWComicPage comicPage = getTestPage(1, densityDPI);
        comicPageList.add(comicPage);
        comicPage = getTestPage(2, densityDPI);
        comicPageList.add(comicPage);
        return comicPageList;
    }

    /**
     * A number outside 1 to 7 sets no size or URL, but the page still gets a panel list, because
     * getTestingChild's final branch gives the page-1 layout for any other number.
     */
    public static VDAWComicPage getTestPage(int pageNum, int densityDPI
    ) {
        VDAWComicPage comicPage = new VDAWComicPage();
        if (pageNum == 1) {
            comicPage.setSizeX(400);
            comicPage.setSizeY(600);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_1.png");
        } else if (pageNum == 2) {
            comicPage.setSizeX(540);
            comicPage.setSizeY(960);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_2.png");
        } else if (pageNum == 3) {
            comicPage.setSizeX(624);
            comicPage.setSizeY(960);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_3.png");
        } else if (pageNum == 4) {
            comicPage.setSizeX(620);
            comicPage.setSizeY(960);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_4.png");
        } else if (pageNum == 5) {
            comicPage.setSizeX(658);
            comicPage.setSizeY(960);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_5.png");
        } else if (pageNum == 6) {
            comicPage.setSizeX(635);
            comicPage.setSizeY(960);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_6.png");

        } else if (pageNum == 7) {
            comicPage.setSizeX(626);
            comicPage.setSizeY(960);
            comicPage.setUrl("file:///android_asset/test_pages/test_page_7.png");
        }
        // Any list the page already holds is emptied first, then replaced by a fresh list built
        // for the same page number.
        comicPage.getChildList().clear();
        comicPage.setChildList(getTestingChild(pageNum, densityDPI));
        return comicPage;
    }

    /**
     * Coordinates are in the page's own pixel space and match the sizes set in getTestPage. Page 1
     * is 400 by 600, and its seven panels fill it in three rows: y 0 to 200, 200 to 450 and 450 to
     * 600. Each row is split across x 0 to 400.
     */
    public static List<ComicChild> getTestingChild(int pageNum, int densityDPI) {
        List<ComicChild> mChildList = new ArrayList<>();
        if (pageNum == 1) {
            mChildList.add(new ComicChild(0, 250, 0, 200, densityDPI));
            mChildList.add(new ComicChild(250, 400, 0, 200, densityDPI));
            mChildList.add(new ComicChild(0, 200, 200, 450, densityDPI));
            mChildList.add(new ComicChild(200, 400, 200, 450, densityDPI));
            mChildList.add(new ComicChild(0, 150, 450, 600, densityDPI));
            mChildList.add(new ComicChild(150, 250, 450, 600, densityDPI));
            mChildList.add(new ComicChild(250, 400, 450, 600, densityDPI));
        } else if (pageNum == 2) {
            mChildList.add(new ComicChild(0, 180, 0, 265, densityDPI));
            mChildList.add(new ComicChild(180, 360, 0, 265, densityDPI));
            mChildList.add(new ComicChild(360, 540, 0, 265, densityDPI));
            mChildList.add(new ComicChild(0, 540, 265, 360, densityDPI));
            mChildList.add(new ComicChild(0, 380, 360, 560, densityDPI));
            mChildList.add(new ComicChild(380, 540, 360, 560, densityDPI));
            mChildList.add(new ComicChild(0, 210, 560, 860, densityDPI));
            mChildList.add(new ComicChild(210, 370, 560, 860, densityDPI));
            mChildList.add(new ComicChild(370, 540, 560, 860, densityDPI));
            mChildList.add(new ComicChild(0, 135, 860, 960, densityDPI));
            mChildList.add(new ComicChild(135, 270, 860, 960, densityDPI));
            mChildList.add(new ComicChild(270, 405, 860, 960, densityDPI));
            mChildList.add(new ComicChild(405, 540, 860, 960, densityDPI));
        } else if (pageNum == 3) {
            mChildList.add(new ComicChild(0, 260, 0, 405, densityDPI));
            mChildList.add(new ComicChild(260, 624, 0, 405, densityDPI));
            mChildList.add(new ComicChild(0, 215, 400, 710, densityDPI));
            mChildList.add(new ComicChild(215, 410, 400, 710, densityDPI));
            mChildList.add(new ComicChild(410, 624, 400, 710, densityDPI));
            mChildList.add(new ComicChild(0, 624, 710, 960, densityDPI));
        } else if (pageNum == 4) {
            mChildList.add(new ComicChild(0, 225, 0, 410, densityDPI));
            mChildList.add(new ComicChild(225, 590, 20, 225, densityDPI));
            mChildList.add(new ComicChild(225, 590, 230, 410, densityDPI));
            mChildList.add(new ComicChild(10, 610, 415, 555, densityDPI));
            mChildList.add(new ComicChild(10, 160, 560, 940, densityDPI));
            mChildList.add(new ComicChild(160, 310, 560, 940, densityDPI));
            mChildList.add(new ComicChild(310, 460, 560, 940, densityDPI));
            mChildList.add(new ComicChild(460, 610, 560, 940, densityDPI));
        } else if (pageNum == 5) {
            mChildList.add(new ComicChild(50, 600, 10, 90, densityDPI));
            mChildList.add(new ComicChild(15, 185, 95, 460, densityDPI));
            mChildList.add(new ComicChild(195, 306, 95, 460, densityDPI));
            mChildList.add(new ComicChild(316, 444, 95, 460, densityDPI));
            mChildList.add(new ComicChild(454, 628, 95, 460, densityDPI));
            mChildList.add(new ComicChild(15, 630, 470, 613, densityDPI));
            mChildList.add(new ComicChild(15, 170, 625, 943, densityDPI));
            mChildList.add(new ComicChild(180, 370, 625, 943, densityDPI));
            mChildList.add(new ComicChild(380, 630, 625, 943, densityDPI));


        } else if (pageNum == 6) {
            mChildList.add(new ComicChild(33, 610, 44, 340, densityDPI));
            mChildList.add(new ComicChild(33, 320, 350, 625, densityDPI));
            mChildList.add(new ComicChild(330, 610, 350, 625, densityDPI));
            mChildList.add(new ComicChild(33, 320, 635, 909, densityDPI));
            mChildList.add(new ComicChild(330, 610, 635, 909, densityDPI));

        } else if (pageNum == 7) {
            mChildList.add(new ComicChild(5, 260, 10, 345, densityDPI));
            mChildList.add(new ComicChild(270, 620, 10, 345, densityDPI));
            mChildList.add(new ComicChild(5, 335, 345, 950, densityDPI));
            mChildList.add(new ComicChild(335, 620, 356, 635, densityDPI));
            mChildList.add(new ComicChild(335, 620, 645, 950, densityDPI));

        } else {
            mChildList.add(new ComicChild(0, 250, 0, 200, densityDPI));
            mChildList.add(new ComicChild(250, 400, 0, 200, densityDPI));
            mChildList.add(new ComicChild(0, 200, 200, 450, densityDPI));
            mChildList.add(new ComicChild(200, 400, 200, 450, densityDPI));
            mChildList.add(new ComicChild(0, 150, 450, 600, densityDPI));
            mChildList.add(new ComicChild(150, 250, 450, 600, densityDPI));
            mChildList.add(new ComicChild(250, 400, 450, 600, densityDPI));
        }
        return mChildList;
    }

    /**
     * Scales a center coordinate by density. A center of 125 at 320 dpi gives 125 * 320 / 160 =
     * 250.0.
     */
    public static float getCenterPointWrtDensityDPI(int centerXPoint, int densityDPI) {
        return getDisplayPixel(centerXPoint, densityDPI);
    }

    /**
     * The divide is done in float, so the fraction is kept: 125 px at 240 dpi gives 30000 / 160 =
     * 187.5. 160 dpi is the Android baseline density, where one dp equals one pixel. The product
     * can overflow int for large inputs.
     */
    public static float getDisplayPixel(int inputPixel, int densityDPI) {
        return (inputPixel * densityDPI) / (float) DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * Unlike getDisplayPixel, the division is in int and truncates: 125 px at 240 dpi gives 30000
     * / 160 = 187, not 187.5. The product can overflow in the same way.
     */
    public static int getDisplayPixelInt(int inputPixel, int densityDPI) {
        return (inputPixel * densityDPI) / DisplayMetrics.DENSITY_DEFAULT;
    }

    /**
     * This is the inverse of getDisplayPixel but is truncated: 300 px at 480 dpi gives 100. A
     * densityDPI of 0 throws ArithmeticException.
     */
    public static float getDPfromPixel(int inputPixel, int densityDPI) {
        return (DisplayMetrics.DENSITY_DEFAULT * inputPixel) / densityDPI;
    }

    /**
     * Pages are added in the order 6, 3, 4, 7, and that list order is what VDAWComic receives. The
     * density of 0 only reaches the ComicChild constructor's last argument, so the coordinates are
     * not scaled.
     */
    public static VDAWComic getCaptainAmericaPages(Context context) {
        List<VDAWComicPage> comicPageList = new ArrayList<>();
        VDAWComicPage comicPage = getTestPage(6, 0);

        comicPageList.add(comicPage);

        comicPage = getTestPage(3, 0);

        comicPageList.add(comicPage);

        comicPage = getTestPage(4, 0);

        comicPageList.add(comicPage);

        comicPage = getTestPage(7, 0);

        comicPageList.add(comicPage);

        return new VDAWComic("Captain America", comicPageList);

    }

    /**
     * If loadJSONFromAsset fails it returns null, and Gson returns null for null input, so this
     * method then returns null rather than throwing.
     */
    public static VDAWComic getSheedahDetectivePages(Context context) {
        String strJSON = loadJSONFromAsset(context);
        // The anonymous TypeToken subclass captures the target type for Gson at runtime. By
        // default Gson matches JSON keys to VDAWComic's field names.
        Type type = new TypeToken<VDAWComic>() {
        }.getType();

        return new Gson().fromJson(strJSON, type);
    }

    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            // The file name is fixed, and the asset is opened from the app's bundled assets.
            InputStream is = context.getAssets().open("sheedah_detective.json");

            // The buffer length comes from available(), and a single read call fills the buffer
            // that is then decoded.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // This String constructor, which takes a charset name, can throw
            // UnsupportedEncodingException. That is a subclass of IOException, so the catch below
            // also covers it.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            // An IOException from opening, reading, closing or decoding is printed and turned into
            // a null return, so callers must handle null.
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}

package com.cynerel.app.common.utils;

import com.cynerel.app.common.api.model.Comic;
import com.cynerel.app.common.api.model.ComicGrid;
import com.cynerel.app.common.api.model.ComicPage;
import com.brinono.comicdemo.ComicChild;
import com.brinono.comicdemo.VDAWComic;
import com.brinono.comicdemo.VDAWComicPage;
import com.helper.config.Constant;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Conversion class to convert the common ComicDetails to
 * vdaw Comic constructor fields
 */
public class ComicsUtils {

    /**
     * Function to filter the comic based on the language.
     * This function filters the ComicDetails as per Comic object
     * @param comic Comic data response
     * @param isNightMode is true if night mode selected
     * @param usersPreferredLanguageIndex language preferred by user
     * @return VDAW comic object
     */
    public static VDAWComic filterData(Comic comic, boolean isNightMode, int usersPreferredLanguageIndex) {
        // Only pages whose language equals usersPreferredLanguageIndex are kept. A comic with no
        // matching page gives an empty page list, not an error.
        List<VDAWComicPage> comicPageList = new ArrayList<>();
        for (ComicPage page : comic.getComicPages()) {
            if (usersPreferredLanguageIndex == page.getLanguage()) {
                VDAWComicPage comicPage = new VDAWComicPage();
                comicPage.setUrl(ImagesURLUtils.filterURLwithBaseConfig(page.getImage()));
                comicPage.setSizeX(page.getWidth());
                comicPage.setSizeY(page.getHeight());
                if (page.getComicGrids().size() > 0) {
                    List<ComicChild> comicChildList = new ArrayList<>();

                    for (ComicGrid grid : page.getComicGrids()) {
                        // Each child holds the grid's start and end on both axes. For example,
                        // x=10, width=50, y=20, height=30 gives (10, 60, 20, 80).
                        comicChildList.add(new ComicChild(grid.getXAxis(), (grid.getXAxis() + grid.getWidth()),
                                grid.getYAxis(), (grid.getYAxis() + grid.getHeight())));
                    }
                    comicPage.setChildList(comicChildList);
                } else {
                    // Pages without grids still get an empty list, so every kept page carries a
                    // non-null child list.
                    comicPage.setChildList(new ArrayList<>());
                }
                comicPageList.add(comicPage);
            }
        }
        // For index 2 the kept pages are reversed, so the last matching page in the response comes
        // first.
        if(usersPreferredLanguageIndex == Constant.IS_URDU) {
            Collections.reverse(comicPageList);
        }
        VDAWComic vdawComic = new VDAWComic(comic.getTitle(), comicPageList);
        vdawComic.setBg_color_dark(isNightMode);
        return vdawComic;
    }
    /**
     * Function to filter the comic data
     * @param comic pending to be completed function
     * @param isNightMode night mode value
     * @return Object
     */
    public static Object filterData(Comic comic, boolean isNightMode) {
        return null;
    }


    /**
     * Filter method to check if comics data contains invalid data.
     * @param comic to checked
     * @return true or false
     */
    public static boolean isValidComic4guidedView(Comic comic){
        // A null or empty page list leaves this false. One page with an empty image or a missing
        // or zero size makes the whole comic invalid.
        boolean isValid = false;
        RealmList<ComicPage> comicPages = comic.getComicPages();
        if (comicPages != null && comic.getComicPages().size() > 0) {
            for (ComicPage page : comic.getComicPages()) {
                if(page.getImage().isEmpty() || page.getWidth() == null
                        || page.getWidth() == 0 || page.getHeight() == null
                        || page.getHeight() == 0) {
                    isValid = false;
                    break;
                }
                // This stays true only if every page passes, because the first failing page breaks
                // out with false.
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * Keeps only the pages of the given language and completes their image URLs
     * @param comic for update
     * @param usersPreferredLanguageIndex key
     */
    public static void filterImageUrls(Comic comic, int usersPreferredLanguageIndex) {

        // The matching pages are changed in place. Their image URLs and grid lists are replaced on
        // the original page objects.
        RealmList<ComicPage> comicPageList = new RealmList<>();
        for (ComicPage page : comic.getComicPages()) {
            if (usersPreferredLanguageIndex == page.getLanguage()) {
                page.setImage(ImagesURLUtils.filterURLwithBaseConfig(page.getImage()));

                if (page.getComicGrids().size() > 0) {
                    RealmList<ComicGrid> comicGridList = new RealmList<>();

                    for (ComicGrid grid : page.getComicGrids()) {
                        comicGridList.add(new ComicGrid(grid));
                    }
                    page.setComicGrids(comicGridList);
                }
                comicPageList.add(page);
            }
        }
        // Same reversal rule as filterData, so both paths give the same page order for index 2.
        if(usersPreferredLanguageIndex == Constant.IS_URDU) {
            Collections.reverse(comicPageList);
        }
        // Clearing the old list does not empty comicPageList, which is a separate RealmList
        // holding the kept pages.
        comic.getComicPages().clear();
        comic.setComicPages(comicPageList);
    }
}

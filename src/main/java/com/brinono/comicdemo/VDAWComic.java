/*
 * Serializable data holder for one comic: its title, a flag for a dark background and its list of
 * pages. The constructor sets only the title and pages, so the flag stays false until
 * setBg_color_dark is called.
 */
package com.brinono.comicdemo;

import java.io.Serializable;
import java.util.List;

public class VDAWComic implements Serializable{
    private String comic_title;
    private boolean bg_color_dark;
    private List<VDAWComicPage> comic_pages;

    public String getComic_title() {
        return comic_title;
    }

    public void setComic_title(String comic_title) {
        this.comic_title = comic_title;
    }

    public boolean isBg_color_dark() {
        return bg_color_dark;
    }

    public void setBg_color_dark(boolean bg_color_dark) {
        this.bg_color_dark = bg_color_dark;
    }

    public List<VDAWComicPage> getComic_pages() {
        return comic_pages;
    }

    public void setComic_pages(List<VDAWComicPage> comic_pages) {
        this.comic_pages = comic_pages;
    }

    @Override
    public String toString() {
        // Calls toString on the page list, so a null list makes this throw NullPointerException;
        // the background flag is not included.
        return " comic_title="+comic_title+" comic_pages="+comic_pages.toString();
    }

    public VDAWComic(String comic_title, List<VDAWComicPage> comic_pages){
        this.comic_title = comic_title;
        this.comic_pages = comic_pages;
    }
}

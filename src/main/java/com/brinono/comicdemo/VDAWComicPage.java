package com.brinono.comicdemo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the guided reader: its image address, its size in image pixels and its panels.
 * Gson reads it by the field names (url, sizeX, sizeY, childList).
 */
public class VDAWComicPage implements Serializable {

    private String url;
    private int sizeX;
    private int sizeY;
    private List<ComicChild> childList = new ArrayList<>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSizeX() {
        return sizeX;
    }

    public void setSizeX(int sizeX) {
        this.sizeX = sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public void setSizeY(int sizeY) {
        this.sizeY = sizeY;
    }

    public List<ComicChild> getChildList() {
        return childList;
    }

    public void setChildList(List<ComicChild> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        return " url=" + url
                + " sizeX=" + sizeX
                + " sizeY=" + sizeY
                + " childList=" + childList;
    }
}

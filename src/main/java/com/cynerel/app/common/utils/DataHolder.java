package com.cynerel.app.common.utils;

import com.cynerel.app.common.api.model.Comic;

/**
 * Hands the comic from the detail screen to the reader.
 */
public class DataHolder {

    private static final DataHolder INSTANCE = new DataHolder();

    private Comic currentComic;

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a deep copy, so the reader's page filtering leaves the caller's comic whole.
     */
    public void setCurrentComic(Comic comic) {
        this.currentComic = comic == null ? null : new Comic(comic);
    }

    public Comic getCurrentComic() {
        return currentComic;
    }
}

package com.cynerel.app.common.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * One panel of a comic page: its box in pixels within the page image.
 */
public class ComicGrid extends RealmObject implements Serializable {

    @SerializedName("xAxis")
    @Expose
    private Integer xAxis;
    @SerializedName("yAxis")
    @Expose
    private Integer yAxis;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;

    public ComicGrid() {
    }

    public ComicGrid(ComicGrid comicGrid) {
        this.xAxis = comicGrid.getXAxis();
        this.yAxis = comicGrid.getYAxis();
        this.width = comicGrid.getWidth();
        this.height = comicGrid.getHeight();
    }

    public Integer getXAxis() {
        return xAxis;
    }

    public Integer getYAxis() {
        return yAxis;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }
}

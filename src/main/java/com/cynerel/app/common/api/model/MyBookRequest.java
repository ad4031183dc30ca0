/*
 * Holds a request body that Gson writes with a status string and a comic id.
 */
package com.cynerel.app.common.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyBookRequest {
    @SerializedName("status")
    @Expose
    String status;

    @SerializedName("comicId")
    @Expose
    private Integer comicId;

    /**
     * Takes a primitive int, so the id is never null when built here; setComicId can still store
     * null afterwards.
     */
    public MyBookRequest(String status, int comicId) {
        this.status = status;
        this.comicId = comicId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getComicId() {
        return comicId;
    }

    public void setComicId(Integer comicId) {
        this.comicId = comicId;
    }
}

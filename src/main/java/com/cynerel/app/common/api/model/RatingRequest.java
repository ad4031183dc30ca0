/*
 * Holds a request body that pairs a comic id with an integer rating, written by Gson under the
 * keys rating and comicId.
 */
package com.cynerel.app.common.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatingRequest {
    @SerializedName("rating")
    @Expose
    private Integer rating;

    @SerializedName("comicId")
    @Expose
    private Integer comicId;

    /**
     * The comic id comes first and the rating second, the reverse of the field order. Because both
     * are Integer, swapped arguments at a call site still compile.
     */
    public RatingRequest(Integer comicId, Integer rating) {
        this.rating = rating;
        this.comicId = comicId;
    }

    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getComicId() {
        return comicId;
    }

    public void setComicId(Integer comicId) {
        this.comicId = comicId;
    }

}

package com.cynerel.app.common.api.comics.wishlist;

import com.cynerel.app.common.config.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope for the wish list and the download list. data stays null when "data" is absent.
 */
public class WishListResponse {

    @SerializedName("data")
    @Expose
    private List<WishListItem> data = null;

    @SerializedName("error")
    @Expose
    private NetworkError error = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<WishListItem> getData() {
        return data;
    }

    public NetworkError getErrors() {
        return error;
    }
}

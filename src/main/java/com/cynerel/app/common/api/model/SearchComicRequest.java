/*
 * Holds a request body carrying one search keyword, written by Gson under the key search_keyword.
 */
package com.cynerel.app.common.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchComicRequest {
    @SerializedName("search_keyword")
    @Expose
    String search_keyword;

    /**
     * Stores the keyword as given, with no trimming or null check.
     */
    public SearchComicRequest(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public String getSearch_keyword() {
        return search_keyword;
    }

    public void setSearch_keyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }
}

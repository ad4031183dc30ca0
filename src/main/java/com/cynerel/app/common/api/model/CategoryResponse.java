package com.cynerel.app.common.api.model;

import com.cynerel.app.common.config.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope for the category list. dataList stays null when "data" is absent.
 */
public class CategoryResponse {

    @SerializedName("data")
    @Expose
    private List<CategoryItem> dataList = null;

    @SerializedName("error")
    @Expose
    private NetworkError error = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<CategoryItem> getDataList() {
        return dataList;
    }

    public NetworkError getErrors() {
        return error;
    }

    @Override
    public String toString() {
        return "CategoryResponse{" +
                "dataList=" + dataList +
                '}';
    }
}

/*
 * Holds an API reply that carries a list of ComicItem under data, an optional error object and a
 * success flag, all mapped by Gson through their serialized names. When the data key is missing,
 * dataList stays null rather than becoming an empty list.
 */
package com.cynerel.app.common.api.model;

import com.cynerel.app.common.config.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComicsListResponse {

    @SerializedName("data")
    @Expose
    private List<ComicItem> dataList = null;

    @SerializedName("error")
    @Expose
    private NetworkError error = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public List<ComicItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<ComicItem> dataList) {
        this.dataList = dataList;
    }

    /**
     * Reads the single error field; it is null when the reply carried no error.
     */
    public NetworkError getErrors() {
        return error;
    }

    public void setErrors(NetworkError errors) {
        this.error = errors;
    }

    /**
     * Returns a boxed Boolean, so a missing success key gives null, not false.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // Prints only the list; error and success do not appear.
        return "ComicsListResponse{" +
                "dataList=" + dataList +
                '}';
    }
}

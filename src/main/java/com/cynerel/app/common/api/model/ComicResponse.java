/*
 * Holds an API reply that Gson fills with a single Comic under data, an error object under error
 * and a success flag. data and error start as null and stay null when their keys are absent from
 * the reply.
 */
package com.cynerel.app.common.api.model;

import com.cynerel.app.common.config.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComicResponse {

    @SerializedName("data")
    @Expose
    private Comic data = null;

    @SerializedName("error")
    @Expose
    private NetworkError error = null;

    @SerializedName("success")
    @Expose
    private Boolean success;

    public Comic getData() {
        return data;
    }

    public void setData(Comic data) {
        this.data = data;
    }

    /**
     * Returns the error field despite the plural name; it is null when the reply had no error key.
     */
    public NetworkError getErrors() {
        return error;
    }

    public void setErrors(NetworkError errors) {
        this.error = errors;
    }

    /**
     * Returns a boxed Boolean that is null when success is missing, so unboxing it in a condition
     * would throw.
     */
    public Boolean isSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


    @Override
    public String toString() {
        // Shows only the comic, labelled dataList; error and success are left out.
        return "ComicResponse{" +
                "dataList=" + data +
                '}';
    }
}

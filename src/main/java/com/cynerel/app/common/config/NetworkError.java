package com.cynerel.app.common.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of every response envelope.
 */
public class NetworkError {

    @SerializedName("message")
    @Expose
    private String message;

    public String getErrorMessage() {
        return message;
    }
}

/*
 * Gson model of the reply used by both the forgot-password and reset-password calls, holding a
 * success flag, a data payload and an error object, each read from the JSON key of the same name.
 */
package com.cynerel.app.forgetpassword.fpapi.models;

import com.cynerel.app.common.config.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordResponse {

    /**
     * Kept as a boxed Boolean so an absent key stays null; the services decide success from data
     * and error, not from this flag.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private ForgetPasswordData data;
    @SerializedName("error")
    @Expose
    private NetworkError error = null;

    public NetworkError getError() {
        return error;
    }

    public void setError(NetworkError error) {
        this.error = error;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ForgetPasswordData getData() {
        return data;
    }

    public void setData(ForgetPasswordData data) {
        this.data = data;
    }

}

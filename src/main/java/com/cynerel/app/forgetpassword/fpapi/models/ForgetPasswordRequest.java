/*
 * Gson writes this as a JSON object whose single "email" field holds the address given to the
 * constructor.
 */
package com.cynerel.app.forgetpassword.fpapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST forgot/password.
 */
public class ForgetPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;

    public ForgetPasswordRequest(String email) {
        this.email = email;
    }
}

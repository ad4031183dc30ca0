/*
 * Gson model for the data part of a forgot or reset password reply. Gson fills the fields by their
 * serialized names, and the getters expose the e-mail and name nested under "user".
 */
package com.cynerel.app.forgetpassword.fpapi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a forgot or reset password reply: the account it concerns.
 */
public class ForgetPasswordData {

    @SerializedName("user")
    @Expose
    private User user;

    public User getUser() {
        return user;
    }

    /**
     * Static, so Gson can build it without an outer instance.
     */
    public static class User {

        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("name")
        @Expose
        private String name;

        public String getEmail() {
            return email;
        }

        public String getName() {
            return name;
        }
    }
}

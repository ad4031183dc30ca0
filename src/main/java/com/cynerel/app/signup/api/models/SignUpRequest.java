package com.cynerel.app.signup.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST user: an e-mail sign-up, or a Google/Facebook sign-in that creates or finds the
 * account.
 */
public class SignUpRequest {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("registerType")
    @Expose
    private String registerType;
    @SerializedName("socialId")
    @Expose
    private String socialId;

    /**
     * An e-mail sign-up. RequestManager.getSignUpRequest calls this as (email, name, password)
     * with its own parameters, which SignUpActivity fills as (e-mail, user name, password); with
     * this order the server gets the user name as name and the e-mail as email.
     */
    public SignUpRequest(String name, String email, String password) {
        this(email, name, password, "email", null);
    }

    private SignUpRequest(String email, String name, String password, String registerType, String socialId) {
        this.email = email;
        this.name = name;
        this.password = password;
        this.registerType = registerType;
        this.socialId = socialId;
    }

    public static SignUpRequest getGmailSocialLoginRequest(String name, String registerType, String email) {
        return new SignUpRequest(email, name, null, registerType, null);
    }

    public static SignUpRequest getFbSocialLoginRequest(String name, String registerType, String email, String socialId) {
        return new SignUpRequest(email, name, null, registerType, socialId);
    }
}

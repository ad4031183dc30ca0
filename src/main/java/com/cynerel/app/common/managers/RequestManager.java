package com.cynerel.app.common.managers;

import com.cynerel.app.common.api.model.RatingRequest;
import com.cynerel.app.login.api.model.LoginRequest;
import com.cynerel.app.signup.api.models.SignUpRequest;

public class RequestManager {

    /**
     * Construct Login Request POJO
     *
     * @param email    email address to send
     * @param password password to send
     * @return request object
     */
    public static LoginRequest getLoginRequest(String email, String password) {
        return new LoginRequest(email, password);
    }

    /**
     * Construct SignUp Request POJO
     *
     * @param name     name to send
     * @param email    email to send
     * @param password password to send
     * @return request object
     */
    public static SignUpRequest getSignUpRequest(String name, String email, String password) {
        return new SignUpRequest(email, name, password);
    }

    public static RatingRequest getRatingRequest(Integer itemId, double rating) {
        return new RatingRequest(itemId, (int) rating);
    }
}

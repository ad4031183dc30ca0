/*
 * Declares the Retrofit sign-up call: a POST to the user path carrying caller-supplied headers and
 * the request as body, with the reply read as a LoginResponse and emitted through an RxJava
 * Observable.
 */
package com.cynerel.app.signup.api.call;

import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.signup.api.models.SignUpRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface ISignUpAPIService {

    @POST("user")
    Observable<LoginResponse> signUpUser(@HeaderMap Map<String, String> headersMap, @Body SignUpRequest signUpRequest);

}

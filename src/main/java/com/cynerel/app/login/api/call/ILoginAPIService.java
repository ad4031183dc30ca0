/*
 * Declares the Retrofit endpoint for signing in: a POST to auth/login that carries headers from
 * the caller and a JSON request body, and whose reply arrives as an RxJava Observable.
 */
package com.cynerel.app.login.api.call;

import com.cynerel.app.login.api.model.LoginRequest;
import com.cynerel.app.login.api.model.LoginResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Interface used to make login calls
 */
public interface ILoginAPIService {

	@POST("auth/login")
	Observable<LoginResponse> loginUser(@HeaderMap Map<String, String> headers, @Body LoginRequest loginRequest);

}

/*
 * Retrofit declaration of the forgot-password endpoint: a POST to forgot/password with
 * caller-supplied headers and the request object as the serialized body, returning the parsed
 * reply as an RxJava Observable.
 */
package com.cynerel.app.forgetpassword.fpapi;

import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordRequest;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface IForgetPasswordAPI {

    @POST("forgot/password")
    Observable<ForgetPasswordResponse> forgetPassword(
            @HeaderMap Map<String, String> headerMap, @Body ForgetPasswordRequest passwordRequest);
}

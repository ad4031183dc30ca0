/*
 * Retrofit declaration of the reset-password endpoint: a POST to reset/password with caller
 * headers and the request as the body, parsed into the same response model the forgot-password
 * call uses.
 */
package com.cynerel.app.forgetpassword.resetpass;

import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;
import com.cynerel.app.forgetpassword.resetpass.models.ResetPasswordRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface IResetPasswordAPI {

    @POST("reset/password")
    Observable<ForgetPasswordResponse> resetPassword(@HeaderMap Map<String, String> headerMap, @Body ResetPasswordRequest request);
}

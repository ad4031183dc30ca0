/*
 * Receives the forgot-password outcome: the full response on success, or a displayable message on
 * failure.
 */
package com.cynerel.app.forgetpassword.fpapi;

import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;

public interface IForgetPasswordListener {
    void onForgetPasswordSuccess(ForgetPasswordResponse data);

    void onForgetPasswordFailure(String message);
}

/*
 * Receives the reset-password outcome: the full response on success, or a displayable message on
 * failure.
 */
package com.cynerel.app.forgetpassword.resetpass;

import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;

public interface IResetPasswordListener {
    void onResetPasswordSuccess(ForgetPasswordResponse data);

    void onResetPasswordFailure(String message);
}

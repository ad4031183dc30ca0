/*
 * Callbacks for a login result: the response on success, a message on failure.
 */
package com.cynerel.app.login.listener;

import com.cynerel.app.login.api.model.LoginResponse;

public interface ILoginListener {
    void onLoginSuccess(LoginResponse response);

    void onLoginFailure(String errorMessage);
}

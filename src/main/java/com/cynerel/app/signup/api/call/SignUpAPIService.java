/*
 * Sends a sign-up request and reports the outcome to a GenericAPIListener as either a
 * LoginResponse or a message string. The constructor builds the Retrofit service through APIClient
 * and hands itself over as the connection-timeout listener. signUpUser runs the call on the io
 * scheduler and returns to the main thread, where onSuccess or onFailure decides what the listener
 * hears. A reply carrying a token also saves the session in private preferences and the user in
 * Realm before the listener is called. Exceptions thrown while the call is being built are only
 * logged and never reach the listener.
 */
package com.cynerel.app.signup.api.call;

import android.content.Context;

import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.GenericAPIListener;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.ApplicationStateManager;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.signup.api.models.SignUpRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class SignUpAPIService implements IOnConnectionTimeoutListener {

    private WeakReference<Context> contextWeakReference;
    private Disposable mDisposable;
    private ISignUpAPIService signUpAPIService;

    private GenericAPIListener<LoginResponse, String> listener;

    public SignUpAPIService(WeakReference<Context> context, GenericAPIListener<LoginResponse, String> listener) {
        this.contextWeakReference = context;
        // The service is created once per instance, and this object is given to the client as its
        // IOnConnectionTimeoutListener.
        signUpAPIService = APIClient.getClient(this).create(ISignUpAPIService.class);
        this.listener = listener;
    }

    public void signUpUser(SignUpRequest signUpRequest) {
        try {
            Observable<LoginResponse> responseObservable = signUpAPIService.signUpUser(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference), signUpRequest);
            // Network work runs on the io scheduler and results come back on the main thread, so
            // listener callbacks may touch views. A stream error goes to onFailure, and completion
            // is only logged.
            responseObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onSuccess(response),
                            throwable -> onFailure(throwable),
                            () -> LoggerUtil.printDebugMessage("Sign In - On Complete"));

        } catch (IllegalStateException ile) {
            LoggerUtil.printError(ile.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
        }
    }


    /**
     * Reports a timeout to the same listener with its own fixed message instead of the generic
     * sign-up error.
     */
    @Override
    public void onConnectionTimeout() {
        listener.onFailure("Connection Timeout");
    }

    private void onSuccess(LoginResponse loginResponse) {
        // The session is stored only when a token is present. If there is neither a token nor an
        // error message, the listener gets the fixed failure message.
        if (loginResponse.getLoginData() != null && loginResponse.getLoginData().getAuth() != null && loginResponse.getLoginData().getAuth().getToken() != null) {
            // The token is stored first, then the logged-in flag and the Realm user, and only then
            // is the listener called, so a success handler already finds the session stored. The
            // context comes from ApplicationStateManager, not from the weak reference.
            PrivateSharedPreferencesManager.getInstance(ApplicationStateManager.getInstance().mContext).storeToken(loginResponse.getLoginData().getAuth().getToken());
            PrivateSharedPreferencesManager.getInstance(ApplicationStateManager.getInstance().mContext).storeUserLoggedIn(true);
            RealmManager.getInstance().insert(loginResponse.getLoginData().getUser());
            listener.onSuccess(loginResponse);
        } else if (loginResponse.getErrors() != null && loginResponse.getErrors().getErrorMessage() != null) {
            listener.onFailure(loginResponse.getErrors().getErrorMessage());
        } else {
            listener.onFailure("Error occurred while signup");
        }
    }

    /**
     * The throwable's details are dropped, and the listener gets the same fixed text as a reply
     * with neither a token nor an error message.
     */
    private void onFailure(Throwable e) {
        listener.onFailure("Error occurred while signup");
    }

}

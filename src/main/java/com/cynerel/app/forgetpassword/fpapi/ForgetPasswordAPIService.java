/*
 * Sends the forgot-password request for one email and reports the outcome as exactly one call on
 * an IForgetPasswordListener. The constructor builds the Retrofit interface from APIClient and
 * passes this object as its connection-timeout listener, so a timeout reaches the listener as
 * "Server not responding". forgetPassword runs the HTTP call on an IO thread and delivers results
 * on the Android main thread. There, onSuccess sorts the body into success or failure, and
 * onFailure turns any stream error into a generic message.
 */
package com.cynerel.app.forgetpassword.fpapi;

import android.content.Context;

import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordRequest;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ForgetPasswordAPIService implements IOnConnectionTimeoutListener {
    /**
     * Held weakly so a pending request does not keep the calling screen alive; it is only read to
     * build the request headers.
     */
    private WeakReference<Context> contextWeakReference;
    private IForgetPasswordListener listener;
    private IForgetPasswordAPI apiService;
    private Disposable mDisposable;

    public ForgetPasswordAPIService(WeakReference<Context> contextWeakReference, IForgetPasswordListener listener) {
        this.contextWeakReference = contextWeakReference;
        apiService = APIClient.getClient(this).create(IForgetPasswordAPI.class);
        this.listener = listener;
    }

    /**
     * Exceptions thrown while building the headers or subscribing are caught and only logged, and
     * in that case the listener receives no callback at all.
     */
    public void forgetPassword(ForgetPasswordRequest request) {
        try {
            apiService.forgetPassword(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onSuccess(response),
                            throwable -> onFailure(throwable),
                            () -> LoggerUtil.printDebugMessage("forgetPassword - On Complete")
                    );
        } catch (IllegalStateException e) {
            LoggerUtil.printError(e.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
        }
    }

    @Override
    public void onConnectionTimeout() {
        listener.onForgetPasswordFailure("Server not responding");
    }

    /**
     * Success needs data, data.user and user.email all non-null. Otherwise a server error message
     * is preferred: a body with no data but error.errorMessage set yields that message, and
     * anything else yields the generic text.
     */
    private void onSuccess(ForgetPasswordResponse response) {
        if (response.getData() != null && response.getData().getUser() != null &&
                response.getData().getUser().getEmail() != null) {
            listener.onForgetPasswordSuccess(response);
        } else if (response.getError() != null && response.getError().getErrorMessage() != null) {
            listener.onForgetPasswordFailure(response.getError().getErrorMessage());
        } else
            listener.onForgetPasswordFailure("Something wrong happened");
    }

    private void onFailure(Throwable e) {
        listener.onForgetPasswordFailure("Something wrong happened");
    }
}

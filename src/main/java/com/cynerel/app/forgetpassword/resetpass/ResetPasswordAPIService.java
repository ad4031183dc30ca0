/*
 * Sends a reset-password request and reports the outcome as exactly one call on an
 * IResetPasswordListener. The constructor registers this object with APIClient as the
 * connection-timeout listener, so a timeout reaches the listener as "Server not responding".
 * resetPassword runs the HTTP call on an IO thread and observes it on the Android main thread.
 * There, onSuccess chooses between success, the server's error message and a generic message, and
 * onFailure covers any stream error.
 */
package com.cynerel.app.forgetpassword.resetpass;

import android.content.Context;

import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.forgetpassword.fpapi.models.ForgetPasswordResponse;
import com.cynerel.app.forgetpassword.resetpass.models.ResetPasswordRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ResetPasswordAPIService implements IOnConnectionTimeoutListener {
    /**
     * A weak reference, so the request does not keep the calling screen alive; it is only used to
     * build the request headers.
     */
    private WeakReference<Context> contextWeakReference;
    private IResetPasswordListener listener;
    private IResetPasswordAPI apiService;
    private Disposable mDisposable;

    public ResetPasswordAPIService(WeakReference<Context> contextWeakReference, IResetPasswordListener listener) {
        this.contextWeakReference = contextWeakReference;
        apiService = APIClient.getClient(this).create(IResetPasswordAPI.class);
        this.listener = listener;
    }

    /**
     * Errors raised while building headers or subscribing are caught and logged only; the listener
     * is not called in that case.
     */
    public void resetPassword(ResetPasswordRequest request) {
        try {
            apiService.resetPassword(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> onSuccess(response),
                            throwable -> onFailure(throwable),
                            () -> LoggerUtil.printDebugMessage("resetPassword - On Complete")
                    );
        } catch (IllegalStateException e) {
            LoggerUtil.printError(e.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
        }
    }

    @Override
    public void onConnectionTimeout() {
        listener.onResetPasswordFailure("Server not responding");
    }

    /**
     * Success is decided by a non-null user email under data.user. Failing that, a present
     * error.errorMessage is passed on; for example, an empty body with no data and no error gives
     * "Something wrong happened".
     */
    private void onSuccess(ForgetPasswordResponse response) {
        if (response.getData() != null && response.getData().getUser() != null &&
                response.getData().getUser().getEmail() != null) {
            listener.onResetPasswordSuccess(response);
        } else if (response.getError() != null && response.getError().getErrorMessage() != null) {
            listener.onResetPasswordFailure(response.getError().getErrorMessage());
        } else
            listener.onResetPasswordFailure("Something wrong happened");
    }

    private void onFailure(Throwable e) {
        listener.onResetPasswordFailure("Something wrong happened");
    }
}

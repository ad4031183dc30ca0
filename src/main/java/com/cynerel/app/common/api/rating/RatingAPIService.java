/*
 * Sends a comic rating to the server and reports the outcome to one IRatingAPIListener. The
 * constructor builds the Retrofit service and registers this object as the timeout listener.
 * rateComic adds auth headers, runs the call on the io scheduler and delivers the result on the
 * Android main thread. The result then goes to onAPISuccess, which sorts the response into success
 * or failure, or to onAPIFailure. Every outcome, including synchronous exceptions and connection
 * errors, ends in one of the two listener methods.
 */
package com.cynerel.app.common.api.rating;

import android.content.Context;

import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.api.model.RatingRequest;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class RatingAPIService implements IOnConnectionTimeoutListener {

    /**
     * Only a weak reference is kept here, and it is handed unchanged to the header builder on each
     * request.
     */
    private WeakReference<Context> contextWeakReference;
    private IRatingAPIListener iListener;

    private IRatingAPIService apiService;

    private Disposable mDisposable;

    public RatingAPIService(WeakReference<Context> contextWeakReference, IRatingAPIListener iListener){
        this.contextWeakReference = contextWeakReference;
        this.iListener = iListener;
        // The client is built once, here, so this service keeps the server URL that was stored
        // when it was constructed; later URL changes apply only to new instances.
        apiService = APIClient.getClient(this).create(IRatingAPIService.class);
    }

    @Override
    public void onConnectionTimeout() {
        // The interceptor in APIClient posts this to the main thread for any exception raised in
        // the request chain. It then rethrows, so the same failure also reaches onAPIFailure and
        // the listener hears about it twice.
        iListener.onRatingResponseFailure("Connection TimedOut");
    }

    public void rateComic(RatingRequest request) {
        // The try covers only work done while building headers and subscribing. Errors from the
        // network call arrive asynchronously through onAPIFailure, and the forwarded exception
        // message may be null.
        try {
            apiService.rateComic(NetworkUtil.getAuthHeaderMapDeviceOS(contextWeakReference,
                    PrivateSharedPreferencesManager.getInstance()), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess, this::onAPIFailure, () -> {
                        LoggerUtil.printDebugMessage("putDownloadMyBook -> On Complete");
                    });
        } catch (IllegalStateException e) {
            LoggerUtil.printError(e.getMessage());
            iListener.onRatingResponseFailure(e.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
            iListener.onRatingResponseFailure(e.getMessage());
        }
    }

    /**
     * A response counts as success only when getData() is non-null. For example, null data with an
     * error message "X" reports "X", and null data without errors, or a null response, reports the
     * fixed text.
     */
    private void onAPISuccess(ComicResponse response) {
        if(response != null && response.getData() != null) {
            iListener.onRatingResponseSuccess(response);
        } else {
            if(response != null && response.getErrors() != null && response.getErrors().getErrorMessage() != null) {
                iListener.onRatingResponseFailure(response.getErrors().getErrorMessage());
            } else {
                iListener.onRatingResponseFailure("No response from service");
            }
        }
    }

    /**
     * The throwable is only printed; the listener always gets the same fixed text, whatever the
     * cause.
     */
    private void onAPIFailure(Throwable e){
        e.printStackTrace();
        iListener.onRatingResponseFailure("No response from service");
    }
}

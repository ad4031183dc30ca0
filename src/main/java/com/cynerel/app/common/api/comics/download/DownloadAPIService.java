/*
 * Sends a PUT that submits a MyBookRequest built from "ACTIVE" and a book id, and reports the
 * outcome to an IDownloadApiListener. The constructor builds the Retrofit interface through
 * APIClient and passes this object as the timeout listener. putDownloadMyBook then runs the call
 * on the IO scheduler and hands the reply to onAPISuccess or onAPIFailure on the main thread.
 * Success is reported only when the response carries data. Otherwise the listener gets the
 * server's error message, a fixed text, or an exception message.
 */
package com.cynerel.app.common.api.comics.download;

import android.content.Context;

import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.api.model.MyBookRequest;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class DownloadAPIService implements IOnConnectionTimeoutListener {
    private IDownloadAPIService iAPIService;
    /**
     * Held weakly so this service does not keep the context from being collected; it is used only
     * to build request headers.
     */
    private WeakReference<Context> contextWeakReference;
    private Disposable mDisposable;
    private IDownloadApiListener iListener;

    public DownloadAPIService(WeakReference<Context> contextWeakReference, IDownloadApiListener
            iListener) {
        this.contextWeakReference = contextWeakReference;
        // Passing this makes onConnectionTimeout the callback APIClient uses for timeouts on this
        // client.
        iAPIService = APIClient.getClient(this).create(IDownloadAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        // Timeouts arrive through the same failure callback as API errors, so the listener can
        // tell them apart only by this text.
        iListener.onFailureDownloadComic("Connection Timeout");
    }

    /**
     * Returns at once; the listener is called later on the main thread, or immediately from a
     * catch block if building or subscribing to the call throws.
     */
    public void putDownloadMyBook(int bookId) {
        try {
            MyBookRequest myBookRequest = new MyBookRequest("ACTIVE",
                    bookId);
            // subscribeOn moves the request off the caller's thread onto the IO pool; observeOn
            // brings the result back to the main thread so listener code may touch views.
            iAPIService.downloadComic(NetworkUtil.getAuthHeaderMapDeviceOS
                            (contextWeakReference, PrivateSharedPreferencesManager
                                    .getInstance()), myBookRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess,
                            this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("putDownloadMyBook -> On Complete"));
        } catch (IllegalStateException ies) {
            LoggerUtil.printError(ies.getMessage());
            iListener.onFailureDownloadComic(ies.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
            iListener.onFailureDownloadComic(e.getMessage());
        }
    }

    /**
     * A reply counts as success only when getData() is non-null. For example, data null with
     * errors.errorMessage "X" gives onFailureDownloadComic("X"), while a null body or a missing
     * message gives the fixed text.
     */
    private void onAPISuccess(ComicResponse response) {
        if (response != null && response.getData() != null) {
            iListener.onSuccessDownloadComic(response);
        } else {
            if (response != null && response.getErrors() != null && response.getErrors().getErrorMessage() != null)
                iListener.onFailureDownloadComic(response.getErrors().getErrorMessage());
            else
                iListener.onFailureDownloadComic("download service error");
        }
    }

    /**
     * Every error the stream emits collapses into one fixed message; the stack trace goes only to
     * the log.
     */
    private void onAPIFailure(Throwable throwable) {
        throwable.printStackTrace();
        iListener.onFailureDownloadComic("download service error");

    }

}

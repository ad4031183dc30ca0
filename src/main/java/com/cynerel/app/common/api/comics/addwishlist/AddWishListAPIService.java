/*
 * Adds a comic to the wish list by sending a PUT whose headers are built from the context and
 * stored preferences, then reports the outcome to an IAddWishListApiListener. The request runs on
 * an io thread and its result arrives on the main thread, where a response with data counts as
 * success. Failures reach the listener from the client's timeout callback, from an exception while
 * building the call, from a stream error, and from a response without data.
 */
package com.cynerel.app.common.api.comics.addwishlist;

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

public class AddWishListAPIService implements IOnConnectionTimeoutListener {

    private IAddWishListAPIService iAPIService;
    private IAddWishListApiListener iListener;
    private Disposable mDisposable;
    private WeakReference<Context> contextWeakReference;

    public AddWishListAPIService(WeakReference<Context> contextWeakReference, IAddWishListApiListener iListener) {
        this.contextWeakReference = contextWeakReference;
        this.iAPIService = APIClient.getClient(this).create(IAddWishListAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        // A timeout flagged by the client becomes a failure with a fixed message.
        iListener.onFailureAddWishList("Connection Timeout");
    }

    public void putDownloadMyBook(int comicsBookId) {

        try {
            // The body carries the literal "ACTIVE" and the comic id.
            MyBookRequest myBookRequest = new MyBookRequest("ACTIVE", comicsBookId);
            // Unlike the category and detail loads, the header map here is built with the
            // preferences manager as well as the context.
            iAPIService.addComicInWishList(NetworkUtil.getAuthHeaderMapDeviceOS(contextWeakReference, PrivateSharedPreferencesManager.getInstance()), myBookRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess, this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("putDownloadMyBook -> On Complete"));
        } catch (IllegalStateException ex) {
            LoggerUtil.printError(ex.getMessage());
            // A failure thrown here reaches the listener on the calling thread, and its message
            // may be null.
            iListener.onFailureAddWishList(ex.getMessage());
        } catch (Exception ex) {
            LoggerUtil.printError(ex.getMessage());
            iListener.onFailureAddWishList(ex.getMessage());
        }
    }

    private void onAPISuccess(ComicResponse comicResponse) {
        // Only a response carrying the comic counts as success; otherwise the server's error
        // message is passed on, or the fixed message if there is none.
        if (comicResponse != null && comicResponse.getData() != null) {
            iListener.onSuccessAddWishList(comicResponse);
        } else {
            if (comicResponse != null && comicResponse.getErrors() != null && comicResponse.getErrors().getErrorMessage() != null)
                iListener.onFailureAddWishList(comicResponse.getErrors().getErrorMessage());
            else
                iListener.onFailureAddWishList("No response from service");
        }
    }

    /**
     * The throwable is printed and replaced by the same fixed message used for an empty response,
     * so the listener cannot tell the two apart.
     */
    private void onAPIFailure(Throwable t) {
        t.printStackTrace();
        iListener.onFailureAddWishList("No response from service");
    }
}

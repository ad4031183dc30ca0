/*
 * Loads one comic's details by id and reports them to an IComicDetailApiListener. The GET uses
 * device headers from the context, runs on an io thread and delivers on the main thread, where a
 * response with data is a success. Timeouts from the client, exceptions while building the call
 * and stream errors each reach the failure callback with a message.
 */
package com.cynerel.app.common.api.comics.detail;

import android.content.Context;

import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class ComicDetailAPIService implements IOnConnectionTimeoutListener {

    private IComicDetailAPIService iAPIService;
    private IComicDetailApiListener iListener;
    private Disposable mDisposable;
    private WeakReference<Context> contextWeakReference;

    public ComicDetailAPIService(WeakReference<Context> contextWeakReference, IComicDetailApiListener iListener) {
        this.contextWeakReference = contextWeakReference;
        this.iAPIService = APIClient.getClient(this).create(IComicDetailAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        iListener.onFailureFetchComicDetail("Connection Timeout");
    }

    public void loadComicDetail(long comicId) {
        try {
            // comicId fills the {id} path segment, so 42 requests /api/comic/detail/42.
            iAPIService.fetchComicItemDetail(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference), comicId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess, this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("Fetch Testing ItemDetail -> On Complete"));
        } catch (IllegalStateException ex) {
            LoggerUtil.printError(ex.getMessage());
            // Reached on the calling thread for errors thrown while building the call, and the
            // message may be null.
            iListener.onFailureFetchComicDetail(ex.getMessage());
        } catch (Exception ex) {
            LoggerUtil.printError(ex.getMessage());
            iListener.onFailureFetchComicDetail(ex.getMessage());
        }
    }

    private void onAPISuccess(ComicResponse comicResponse) {
        if (comicResponse != null && comicResponse.getData() != null) {
            iListener.onSuccessFetchComicDetail(comicResponse);
        } else {
            // When the response has neither data nor an error message, neither callback fires.
            if (comicResponse.getErrors() != null && comicResponse.getErrors().getErrorMessage() != null)
                iListener.onFailureFetchComicDetail(comicResponse.getErrors().getErrorMessage());
        }
    }

    /**
     * The throwable is dropped, and only the fixed message reaches the listener.
     */
    private void onAPIFailure(Throwable t) {
        iListener.onFailureFetchComicDetail("Error while getting comic detail");
    }
}

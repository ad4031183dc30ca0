/*
 * Runs a comic search for a text and reports the matches to an ISearchComicApiListener. Headers
 * come from NetworkUtil.getHeaderMapDeviceOS, which takes only the context reference and no
 * preferences manager. The request runs on the IO scheduler, and its result is handled on the main
 * thread by onAPISuccess or onAPIFailure. A reply counts as a hit when getDataList() is non-null.
 */
package com.cynerel.app.common.api.comics.search;

import android.content.Context;

import com.cynerel.app.common.api.model.ComicsListResponse;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class SearchComicAPIService implements IOnConnectionTimeoutListener {
    private ISearchComicAPIService iAPIService;

    private ISearchComicApiListener iListener;
    private Disposable mDisposable;
    private WeakReference<Context> contextWeakReference;

    public SearchComicAPIService(WeakReference<Context> contextWeakReference, ISearchComicApiListener
            iListener) {
        // The context is kept weakly and used only for building headers.
        this.contextWeakReference = contextWeakReference;
        iAPIService = APIClient.getClient(this).create(ISearchComicAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        // Timeouts reuse the failure callback, marked only by this text.
        iListener.onFailureSearchComics("Connection Timeout");
    }

    /**
     * searchString is passed unchanged as the query value; the method returns before the search
     * completes.
     */
    public void searchComics(String searchString) {
        try {
            iAPIService.searchComics(NetworkUtil
                    .getHeaderMapDeviceOS(contextWeakReference), searchString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess,
                            this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("Fetch Downloads Data -> On Complete"));
        } catch (IllegalStateException ies) {
            LoggerUtil.printError(ies.getMessage());
            iListener.onFailureSearchComics(ies.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
            iListener.onFailureSearchComics(e.getMessage());

        }
    }

    /**
     * A reply whose data list is null is reported as a failure only when it carries an error
     * message; without one, this method makes no listener call.
     */
    private void onAPISuccess(ComicsListResponse comicsListResponse) {
        if (comicsListResponse != null && comicsListResponse.getDataList() != null) {
            iListener.onSuccessSearchComics(comicsListResponse);
        } else {
            if (comicsListResponse.getErrors() != null && comicsListResponse.getErrors()
                    .getErrorMessage() != null)
                iListener.onFailureSearchComics(comicsListResponse.getErrors().getErrorMessage());
        }
    }

    /**
     * Any error that comes with a throwable is shown as no matching books rather than as a service
     * failure; only a null throwable gets the generic text.
     */
    private void onAPIFailure(Throwable throwable) {

        if (throwable == null) {
            iListener.onFailureSearchComics("No response from service");
        } else {
            iListener.onFailureSearchComics("No search books available.");
        }
    }
}

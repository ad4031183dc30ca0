/*
 * Fetches the comic category list and reports it to an ICategoryApiListener. loadCategories sends
 * a GET through a Retrofit service from APIClient, runs it on an io thread and delivers the result
 * on the main thread. There a response carrying a data list goes to the success callback, and
 * anything else, including a stream error, becomes a failure message. The subscription is kept so
 * that dispose can cancel it, and onConnectionTimeout does nothing here.
 */
package com.cynerel.app.common.api.category;

import android.content.Context;

import com.cynerel.app.common.api.model.CategoryResponse;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class CategoryAPIService implements IOnConnectionTimeoutListener {

    private ICatogoryAPIService iAPIService;
    private ICategoryApiListener iListener;

    private Disposable mDisposable;
    private WeakReference<Context> contextWeakReference;

    public CategoryAPIService(WeakReference<Context> contextWeakReference, ICategoryApiListener iListener) {
        this.contextWeakReference = contextWeakReference;
        // Registers this object as the client's timeout listener.
        this.iAPIService = APIClient.getClient(this).create(ICatogoryAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
    }

    public void loadCategories() {
        try {
            // Each call overwrites mDisposable, so dispose cancels only the latest request.
            // Exceptions thrown while building the call are only logged, and the listener hears
            // nothing in that case.
            mDisposable = iAPIService.fetchCateogriesList(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccessList, this::onAPIFailureList,
                            () -> LoggerUtil.printDebugMessage("loadCategories -> On Complete"));
        } catch (IllegalStateException ex) {
            LoggerUtil.printError(ex.getMessage());
        } catch (Exception ex) {
            LoggerUtil.printError(ex.getMessage());
        }
    }

    /** Ends the request in flight, so its result no longer reaches the listener. */
    public void dispose() {
        // Does nothing if loadCategories was never called.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    private void onAPISuccessList(CategoryResponse categoryResponse) {
        // Success needs a non-null data list. Otherwise the listener hears the error message if
        // one is present, or the fixed message if none is.
        if (categoryResponse != null && categoryResponse.getDataList() != null) {
            iListener.onSuccessCategoryApi(categoryResponse);
        } else {
            if (categoryResponse.getErrors() != null && categoryResponse.getErrors().getErrorMessage() != null)
                iListener.onFailureCategoryApi(categoryResponse.getErrors().getErrorMessage());
            else
                iListener.onFailureCategoryApi("Error occured while fetch data");
        }
    }

    /**
     * The stack trace is printed, but the listener receives only the fixed message, not the cause.
     */
    private void onAPIFailureList(Throwable t) {
        t.printStackTrace();
        iListener.onFailureCategoryApi("Error occured while fetch data");
    }
}

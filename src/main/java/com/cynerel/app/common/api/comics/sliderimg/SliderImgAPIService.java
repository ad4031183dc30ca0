/*
 * Loads the slider comic list with headers from NetworkUtil.getHeaderMapDeviceOS and hands it to
 * an ISliderImgApiListener. The constructor sets up the Retrofit interface through APIClient with
 * this object as timeout listener. fetchSliderImages runs the call on the IO scheduler and routes
 * the result to onAPISuccess or onAPIFailure on the main thread. Exceptions thrown while starting
 * the call become failure callbacks carrying the exception message.
 */
package com.cynerel.app.common.api.comics.sliderimg;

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

public class SliderImgAPIService implements IOnConnectionTimeoutListener {
    private ISliderImgAPIService iAPIService;
    private WeakReference<Context> contextWeakReference;
    private Disposable mDisposable;
    private ISliderImgApiListener iListener;

    public SliderImgAPIService(WeakReference<Context> contextWeakReference, ISliderImgApiListener
            iListener) {
        this.contextWeakReference = contextWeakReference;
        iAPIService = APIClient.getClient(this).create(ISliderImgAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        // Timeouts go to the same failure callback as other errors, marked only by this text.
        iListener.onSliderImgListFailure("Connection Timeout");
    }

    /**
     * Returns immediately; the listener hears back later on the main thread.
     */
    public void fetchSliderImages() {
        try {
            iAPIService.getSliderImages(NetworkUtil
                    .getHeaderMapDeviceOS(contextWeakReference))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess,
                            this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("Fetch Downloads Data -> On Complete"));
        } catch (IllegalStateException ies) {
            LoggerUtil.printError(ies.getMessage());
            iListener.onSliderImgListFailure(ies.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
            iListener.onSliderImgListFailure(e.getMessage());
        }
    }

    /**
     * Success needs a non-null getDataList(); a null list is passed on as a failure only when the
     * reply holds an error message, otherwise no callback is made.
     */
    private void onAPISuccess(ComicsListResponse comicsListResponse) {
        if (comicsListResponse != null && comicsListResponse.getDataList() != null) {
            iListener.onSliderImgListSuccess(comicsListResponse);
        } else {
            if (comicsListResponse.getErrors() != null && comicsListResponse.getErrors()
                    .getErrorMessage() != null)
                iListener.onSliderImgListFailure(comicsListResponse.getErrors().getErrorMessage());
        }
    }

    /**
     * The throwable is dropped; every stream error yields this one fixed message.
     */
    private void onAPIFailure(Throwable throwable) {
        iListener.onSliderImgListFailure("Error occured while fetch downloads data");
    }
}

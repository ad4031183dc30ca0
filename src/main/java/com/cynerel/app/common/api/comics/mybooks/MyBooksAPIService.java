/*
 * Fetches the download list and passes it to an IMyBooksApiListener. The request carries headers
 * built by NetworkUtil.getAuthHeaderMapDeviceOS. The constructor creates the Retrofit interface
 * through APIClient with this object as timeout listener. fetchMyBooks runs the GET on the IO
 * scheduler and delivers the result to onAPISuccess or onAPIFailure on the main thread. Exceptions
 * thrown while starting the call become failure callbacks carrying the exception message.
 */
package com.cynerel.app.common.api.comics.mybooks;

import android.content.Context;

import com.cynerel.app.common.api.comics.wishlist.WishListResponse;
import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class MyBooksAPIService implements IOnConnectionTimeoutListener  {
    private IMyBooksAPIService iAPIService;

    private IMyBooksApiListener iListener;
    private Disposable mDisposable;
    private WeakReference<Context> contextWeakReference;

    public MyBooksAPIService(WeakReference<Context> contextWeakReference, IMyBooksApiListener iListener){
        this.contextWeakReference = contextWeakReference;
        iAPIService = APIClient.getClient(this).create(IMyBooksAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        // Reported through the ordinary failure callback, with only the text marking it as a
        // timeout.
        iListener.onFailureFetchMyBooks("Connection Timeout");
    }

    /**
     * Returns before the request finishes; results reach the listener later on the main thread.
     */
    public void fetchMyBooks(){
        try{
            // Headers are built from the weak context reference together with the shared
            // preferences manager singleton.
            iAPIService.fetchDownloadList(NetworkUtil
                    .getAuthHeaderMapDeviceOS(contextWeakReference,PrivateSharedPreferencesManager.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess,
                            this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("Fetch Downloads Data -> On Complete"));
        }catch (IllegalStateException ies){
            LoggerUtil.printError(ies.getMessage());
            iListener.onFailureFetchMyBooks(ies.getMessage());
        }catch (Exception e){
            LoggerUtil.printError(e.getMessage());
            iListener.onFailureFetchMyBooks(e.getMessage());
        }
    }

    /**
     * Success needs a non-null getData(). For example, data null with errors.errorMessage "Y"
     * leads to onFailureFetchMyBooks("Y").
     */
    private void onAPISuccess(WishListResponse wishListResponse){
        if(wishListResponse != null && wishListResponse.getData() != null){
            iListener.onSuccessFetchMyBooks(wishListResponse);
        }else{
            // If the data is null and there is no error message, the fixed failure message is sent.
            if(wishListResponse.getErrors() != null && wishListResponse.getErrors().getErrorMessage() != null)
            iListener.onFailureFetchMyBooks(wishListResponse.getErrors().getErrorMessage());
            else
            iListener.onFailureFetchMyBooks("No response from service");
        }
    }

    /**
     * The throwable is ignored, so every stream error sends the same text as an empty reply and
     * the listener cannot tell the two apart.
     */
    private void onAPIFailure(Throwable throwable){
        iListener.onFailureFetchMyBooks("No response from service");
    }
}

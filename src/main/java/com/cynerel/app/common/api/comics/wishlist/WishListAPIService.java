package com.cynerel.app.common.api.comics.wishlist;

import android.content.Context;

import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Fetches the wish list with the auth header map and reports the result to the listener on the
 * main thread.
 */
public class WishListAPIService implements IOnConnectionTimeoutListener {
    private IWishListAPIService iAPIService;

    private IWishListApiListener iListener;
    private Disposable mDisposable;
    private WeakReference<Context> contextWeakReference;

    public WishListAPIService(WeakReference<Context> contextWeakReference, IWishListApiListener iListener) {
        this.contextWeakReference = contextWeakReference;
        iAPIService = APIClient.getClient(this).create(IWishListAPIService.class);
        this.iListener = iListener;
    }

    @Override
    public void onConnectionTimeout() {
        iListener.onFailureWishListComics("Connection Timeout");
    }

    public void fetchMyWishList() {
        try {
            iAPIService.fetchWishList(NetworkUtil
                    .getAuthHeaderMapDeviceOS(contextWeakReference, PrivateSharedPreferencesManager.getInstance()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onAPISuccess,
                            this::onAPIFailure,
                            () -> LoggerUtil.printDebugMessage("Fetch WishList Data -> On Complete"));
        } catch (IllegalStateException ies) {
            LoggerUtil.printError(ies.getMessage());
            iListener.onFailureWishListComics(ies.getMessage());
        } catch (Exception e) {
            LoggerUtil.printError(e.getMessage());
            iListener.onFailureWishListComics(e.getMessage());
        }
    }

    private void onAPISuccess(WishListResponse wishListResponse) {
        if (wishListResponse != null && wishListResponse.getData() != null) {
            iListener.onSuccessWishListComics(wishListResponse);
        } else if (wishListResponse != null && wishListResponse.getErrors() != null
                && wishListResponse.getErrors().getErrorMessage() != null) {
            iListener.onFailureWishListComics(wishListResponse.getErrors().getErrorMessage());
        } else {
            // Always answer, so the caller's spinner is hidden.
            iListener.onFailureWishListComics("No response from service");
        }
    }

    private void onAPIFailure(Throwable throwable) {
        iListener.onFailureWishListComics("No response from service");
    }
}

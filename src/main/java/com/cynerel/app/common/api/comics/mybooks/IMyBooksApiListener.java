/*
 * Receives the download-list result from MyBooksAPIService: the whole WishListResponse on success,
 * or an error message.
 */
package com.cynerel.app.common.api.comics.mybooks;

import com.cynerel.app.common.api.comics.wishlist.WishListResponse;

public interface IMyBooksApiListener {
    void onSuccessFetchMyBooks(WishListResponse wishListResponseData);

    void onFailureFetchMyBooks(String errorMessage);
}

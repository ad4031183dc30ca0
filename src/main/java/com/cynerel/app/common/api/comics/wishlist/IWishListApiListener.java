package com.cynerel.app.common.api.comics.wishlist;

/**
 * Receives the wish list. errorMessage may be null when an exception had no message.
 */
public interface IWishListApiListener {
    void onSuccessWishListComics(WishListResponse wishListResponse);

    void onFailureWishListComics(String errorMessage);
}

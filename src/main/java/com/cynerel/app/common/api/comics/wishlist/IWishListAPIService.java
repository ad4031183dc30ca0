package com.cynerel.app.common.api.comics.wishlist;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface IWishListAPIService {

    /**
     * Fetches the user's wish list.
     */
    @GET("/api/comic/wish")
    Observable<WishListResponse> fetchWishList(@HeaderMap Map<String, String> headers);
}

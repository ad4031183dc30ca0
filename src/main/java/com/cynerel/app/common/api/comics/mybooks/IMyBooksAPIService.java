/*
 * Retrofit declaration of a GET to /api/comic/download/list that sends the given headers and
 * parses the reply as a WishListResponse.
 */
package com.cynerel.app.common.api.comics.mybooks;

import com.cynerel.app.common.api.comics.wishlist.WishListResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface IMyBooksAPIService {

    @GET("/api/comic/download/list")
    Observable<WishListResponse> fetchDownloadList(@HeaderMap Map<String, String> headers);


}

/*
 * Retrofit endpoint that sends a MyBookRequest as the body of a PUT to /api/comic/wish, with the
 * caller's headers, and emits the parsed ComicResponse.
 */
package com.cynerel.app.common.api.comics.addwishlist;

import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.api.model.MyBookRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;

public interface IAddWishListAPIService {

    @PUT("/api/comic/wish")
    Observable<ComicResponse> addComicInWishList(@HeaderMap Map<String, String> headerMaps, @Body MyBookRequest myBookRequest);
}

/*
 * Retrofit endpoint that GETs one comic's detail, with comicId filling {id} in the path and the
 * caller's headers attached.
 */
package com.cynerel.app.common.api.comics.detail;

import com.cynerel.app.common.api.model.ComicResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface IComicDetailAPIService {

    @GET("/api/comic/detail/{id}")
    Observable<ComicResponse> fetchComicItemDetail(@HeaderMap Map<String, String> headerMaps, @Path("id") long comicId);
}

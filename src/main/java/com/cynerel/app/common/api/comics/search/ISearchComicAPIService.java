/*
 * Retrofit declaration of the comic search: a GET to /api/comic/search with the search text as the
 * query parameter named query, plus the given headers, answered with a ComicsListResponse.
 */
package com.cynerel.app.common.api.comics.search;

import com.cynerel.app.common.api.model.ComicsListResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ISearchComicAPIService {

    @GET("/api/comic/search")
    Observable<ComicsListResponse> searchComics(@HeaderMap Map<String, String> headers,@Query("query")
            String constraints);


}

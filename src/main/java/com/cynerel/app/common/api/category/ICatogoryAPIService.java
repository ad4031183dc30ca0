/*
 * Retrofit endpoints for categories, each returning an Observable that emits the parsed response,
 * with the caller's header map added to the request.
 */
package com.cynerel.app.common.api.category;

import com.cynerel.app.common.api.model.CategoryResponse;
import com.cynerel.app.common.api.model.ComicsListResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public interface ICatogoryAPIService {

    @GET("/api/comic/categories")
    Observable<CategoryResponse> fetchCateogriesList(@HeaderMap Map<String, String> headerMaps);

    /**
     * categoryId fills {id}, so 7 requests /api/comic/category/7, and the leading slash resolves
     * the path from the host root.
     */
    @GET("/api/comic/category/{id}")
    Observable<ComicsListResponse> fetchCategorizedComics(@HeaderMap Map<String, String> headerMaps, @Path("id") long categoryId);
}

/*
 * Retrofit declaration of a GET to /api/comic/slider that sends the given headers and parses the
 * slider list as a ComicsListResponse.
 */
package com.cynerel.app.common.api.comics.sliderimg;

import com.cynerel.app.common.api.model.ComicsListResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface ISliderImgAPIService {

    @GET("/api/comic/slider")
    Observable<ComicsListResponse> getSliderImages(@HeaderMap Map<String, String> headers);
}

/*
 * Retrofit interface that sends a rating request as a PUT body to the PUT_RATING path, with
 * headers the caller supplies, and emits the Gson-parsed response as an RxJava Observable.
 */
package com.cynerel.app.common.api.rating;

import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.api.model.RatingRequest;
import com.cynerel.app.common.config.IAPIConstants;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;

public interface IRatingAPIService {

    @PUT(IAPIConstants.PUT_RATING)
    Observable<ComicResponse> rateComic(@HeaderMap Map<String, String> mapHeaders, @Body RatingRequest request);
}

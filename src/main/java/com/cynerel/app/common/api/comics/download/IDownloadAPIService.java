/*
 * Retrofit declaration of the download call: a PUT to /api/comic/download with caller-supplied
 * headers and a MyBookRequest body, answered with a ComicResponse.
 */
package com.cynerel.app.common.api.comics.download;

import com.cynerel.app.common.api.model.ComicResponse;
import com.cynerel.app.common.api.model.MyBookRequest;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;

public interface IDownloadAPIService {

    @PUT("/api/comic/download")
    Observable<ComicResponse> downloadComic(@HeaderMap Map<String, String> headers, @Body
            MyBookRequest myBookRequest);

}

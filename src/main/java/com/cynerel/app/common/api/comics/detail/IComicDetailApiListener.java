/*
 * Receives ComicDetailAPIService results: the full ComicResponse on success, or an error message.
 */
package com.cynerel.app.common.api.comics.detail;

import com.cynerel.app.common.api.model.ComicResponse;

public interface IComicDetailApiListener {
    void onSuccessFetchComicDetail(ComicResponse comicResponse);

    void onFailureFetchComicDetail(String errorMessage);
}

/*
 * Receives search outcomes from SearchComicAPIService: a ComicsListResponse with a data list, or
 * an error message.
 */
package com.cynerel.app.common.api.comics.search;

import com.cynerel.app.common.api.model.ComicsListResponse;

public interface ISearchComicApiListener {
    void onSuccessSearchComics(ComicsListResponse comicsListResponse);

    void onFailureSearchComics(String errorMessage);
}

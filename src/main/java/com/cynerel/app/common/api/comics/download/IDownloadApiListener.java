/*
 * Callback pair through which DownloadAPIService reports either a ComicResponse that has data or
 * an error message.
 */
package com.cynerel.app.common.api.comics.download;

import com.cynerel.app.common.api.model.ComicResponse;

public interface IDownloadApiListener {
    void onSuccessDownloadComic(ComicResponse comicResponse);

    void onFailureDownloadComic(String errorMessage);
}

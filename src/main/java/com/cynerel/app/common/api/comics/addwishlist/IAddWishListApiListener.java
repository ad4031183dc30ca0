/*
 * Receives the wish-list result: either the server's ComicResponse or a failure message, which may
 * be null.
 */
package com.cynerel.app.common.api.comics.addwishlist;

import com.cynerel.app.common.api.model.ComicResponse;

public interface IAddWishListApiListener {
    void onSuccessAddWishList(ComicResponse comicResponse);

    void onFailureAddWishList(String errorMessage);
}

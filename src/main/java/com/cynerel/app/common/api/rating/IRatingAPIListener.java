/*
 * Callback pair through which a rating request reports its parsed response or an error message.
 */
package com.cynerel.app.common.api.rating;

import com.cynerel.app.common.api.model.ComicResponse;

public interface IRatingAPIListener {
    void onRatingResponseSuccess(ComicResponse response);

    void onRatingResponseFailure(String error);
}

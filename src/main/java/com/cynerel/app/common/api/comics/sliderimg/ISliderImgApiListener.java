/*
 * Receives the slider list from SliderImgAPIService: a ComicsListResponse with its data list, or
 * an error message.
 */
package com.cynerel.app.common.api.comics.sliderimg;

import com.cynerel.app.common.api.model.ComicsListResponse;

public interface ISliderImgApiListener {

    void onSliderImgListSuccess(ComicsListResponse comicsListResponse);

    void onSliderImgListFailure(String errorMessage);
}

/*
 * Receives CategoryAPIService results, and both callbacks are invoked on the Android main thread.
 */
package com.cynerel.app.common.api.category;

import com.cynerel.app.common.api.model.CategoryResponse;

public interface ICategoryApiListener {

    void onSuccessCategoryApi(CategoryResponse categoryResponse);

    void onFailureCategoryApi(String message);
}

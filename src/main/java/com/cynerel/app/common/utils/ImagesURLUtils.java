package com.cynerel.app.common.utils;

import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;

/**
 * This class provides a util method to create a complete URL from the sub endpoint URL.
 * The image paths received from the server do not contain the complete URL,
 * therefore they are completed with the base URL.
 */

public class ImagesURLUtils {
    /**
     * Method to prepend the base URL to the image endpoint if not already added
     * @param url image path retrieved from the server, possibly without the base URL
     * @return the complete URL
     */
    public static String filterURLwithBaseConfig(String url){
        // A URL containing the base anywhere is returned unchanged. Otherwise the base is
        // prefixed, for example "img/1.png" becomes base + "img/1.png".
        String baseUrl = PrivateSharedPreferencesManager.getInstance().getBaseURL();
        if (url.contains(baseUrl)) {
            return url;
        }else{
            return baseUrl + url;
        }
    }
}

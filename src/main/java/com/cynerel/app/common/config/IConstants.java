/*
 * Holds app-wide constants: two integer input-type codes, string keys for passing values between
 * screens, theme codes and two -1 system codes. The nested IComicPreview interface groups the keys
 * for a comic preview.
 */
package com.cynerel.app.common.config;

public interface IConstants {

    /**
     * The two type codes differ (901 and 902), so callers can tell them apart in a switch.
     */
    int TYPE_PHONE_NUMBER               = 901;
    int TYPE_PASSWORD                   = 902;

    interface IComicPreview{
        String COMIC_PREVIEW_LIST       = "COMIC_PREVIEW_LIST";
        /**
         * This key's value is "POSITION", unlike the other keys here, which match their constant
         * names.
         */
        String COMIC_PREVIEW_SELECTED_POSITION = "POSITION";
    }

    String SEARCH_TEXT                  = "SEARCH_TEXT";
    String COLLECTION_ID                = "collection_id";
    String COMIC_OBJECT                 = "comic_object";
    String IS_MY_COMIC_BOOK             = "IS_MY_COMIC_BOOK";


    /*App Info*/
    String APP_NAME                     = "Geeks Republic";

    /*Theme Info*/
    int THEME_DARK                      = 0;
    /**
     * The theme codes are 0 and 1.
     */
    int THEME_LIGHT                     = 1;

    /*System Code*/
    int NO_ERROR                        = -1;
    /**
     * NO_ERROR and NO_MESSAGE share the value -1, so a check against one also matches the other.
     */
    int NO_MESSAGE                      = -1;

}

/*
 * Holds shared constants for the network layer: server URLs, endpoint paths for Retrofit
 * annotations, header names and OkHttp timeouts. APIClient reads BASE_URL, the map base URL and
 * the three timeouts. IRatingAPIService takes its path from PUT_RATING, and
 * UrlChangeDialogFragment compares stored URLs against IMAGES_BASE_URL.
 */
package com.cynerel.app.common.config;

public interface IAPIConstants {

    /*****************************URLs*******************************/

    String BASE_URL                     =   "https://203.0.113.10/api/";

    /**
     * UrlChangeDialogFragment uses this to choose which build URL to preselect when no server URL
     * is stored.
     */
    String IMAGES_BASE_URL              =   "http://203.0.113.10/";

    /**
     * This is the base for getMAPClient; like BASE_URL, it ends in "/" as Retrofit requires.
     */
    String GOOGLE_MAP_BASE_URL          =   "https://maps.googleapis.com/maps/api/";
    /**
     * The leading "/" makes Retrofit resolve this path against the host root, so it replaces the
     * base's path instead of being appended to it.
     */
    String REQUEST_ADDRESS              =   "/maps/api/geocode/json";
    /*****************************Get URLs*****************************/
    String GET_USER                     =    "/api/user";
    String GET_SLIDER_IMAGE             =    "/api/comic/slider";
    String GET_CATEGORIES               =    "/api/comic/categories";
    String GET_CATEGORY_DETAIL          =    "/api/comic/category/{id}";
    String GET_PUBLISH_LIST             =    "/api/comic/publish/list";
    String GET_SEARCH_COMICS            =    "/api/comic/search";
    String GET_COMIC_ITEM_DETAIL        =    "/api/comic/detail/{id}";
    String GET_WISHLIST                 =    "/api/comic/wish";
    String GET_DOWNLOAD_LIST            =    "/api/comic/download/list";

    /*****************************POST URLs ****************************/
    String LOGIN_USER                   =    "auth/login";
    String REGISTER_USER                =    "user";
    String TOKEN                        =    "token";
    String FORGET_PASSWORD              =    "forgot/password";
    String RESET_PASSWORD               =    "reset/password";

    /*****************************PUT URLs*****************************/
    String PUT_WISHLIST                 =    "/api/comic/wish";
    String PUT_DOWNLOAD                 =    "/api/comic/download";
    /**
     * IRatingAPIService.rateComic sends its PUT to this path.
     */
    String PUT_RATING                 =    "/api/comic/rate";

    /**
     * This has the same value as GET_PUBLISH_LIST, and the next line has the same value as
     * GET_COMIC_ITEM_DETAIL.
     */
    String GET_TEST_LIST                =    "/api/comic/publish/list";
    String GET_TEST_ITEM_DETAIL         =    "/api/comic/detail/{id}";
    /**
     * The trailing space lets a token be appended directly to form an Authorization header value.
     */
    String BEARER                       =    "Bearer ";


    /********************Header Param*********************************/
    String APP_VERSION                  = "app-version";
    /**
     * This is the header name that goes with the BEARER prefix.
     */
    String AUTHORIZATION                = "Authorization";

    /*Other Constants*/
    String APP_NAME                     = "Geeks Republic Comic App";

    /*Connection Timeout*/
    long CONNECT_TIMEOUT                =   10;
    /**
     * Read, write and connect timeouts are all ten, and APIClient applies them in
     * TimeUnit.SECONDS.
     */
    long READ_TIMEOUT                   =   10;
    long WRITE_TIMEOUT                  =   10;
}

package com.cynerel.app.common.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <h1>PrivateSharedPreferencesManager</h1> <br>
 * This is a utility class to access Shared Preference of the application. <br>
 * <b>For example, if you want any data stored into the sharedPreference, call this class and then call the function which
 * is used so store the respective data. </b>
 *
 */
public class PrivateSharedPreferencesManager {

    static final String SHARED_PREFERENCES_KEY = "com.cynerel.app";

    private static PrivateSharedPreferencesManager instance;

    private final String TOKEN = "token";
    private final String USER_LOGGED_IN = "USER_LOGGED_IN";
    private final String APP_BASE_URL = "APP_BASE_URL";

    private static final String IS_CUSTOMER_URL = "is_customer_url";
    private static final String SERVER_URL = "server_url";

    private String APP_THEME = "APP_THEME";

    //vdaw gv flag
    private String VDAW_GV_ON = "VDAW_GV_ON";

    private SharedPreferences privateSharedPreferences;

    private PrivateSharedPreferencesManager(Context mContext) {
        if (mContext != null) {
            privateSharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        }
    }

    /**
     * To get Reference of PrivateSharedPreferencesManager
     * @return PrivateSharedPreferencesManager
     */
    public static PrivateSharedPreferencesManager getInstance(Context mContext) {
        PrivateSharedPreferencesManager result = instance;
        if (result == null) {
            synchronized (PrivateSharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new PrivateSharedPreferencesManager(mContext);
                }
                result = instance;
            }
        }
        return result;
    }

    /**
     * To get Reference of PrivateSharedPreferencesManager
     * @return PrivateSharedPreferencesManager
     */
    public static PrivateSharedPreferencesManager getInstance() {
        PrivateSharedPreferencesManager result = instance;
        if (result == null) {
            synchronized (PrivateSharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new PrivateSharedPreferencesManager(ApplicationStateManager.getInstance().mContext);
                }
                result = instance;
            }
        }
        return result;
    }

    /**
     * To store value in private shared preference along with given key.
     *
     * @param key   as String
     * @param value as String
     */
    private void storeStringInSharedPreferences(String key, String value) {
        SharedPreferences.Editor editor = privateSharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * To store value in private shared preference along with given key.
     *
     * @param key   as String
     * @param value as long
     */
    private void storeLongInSharedPreferences(String key, long value) {
        SharedPreferences.Editor editor = privateSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * To store value in private shared preference along with given key.
     *
     * @param key   as String
     * @param value as int
     */
    private void storeIntInSharedPreferences(String key, int value) {
        SharedPreferences.Editor editor = privateSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * To store value in private shared preference along with given key.
     *
     * @param key   as String
     * @param value as float
     */
    private void storeFloatInSharedPreferences(String key, float value) {
        SharedPreferences.Editor editor = privateSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * To store value in private shared preference along with given key.
     *
     * @param key   as String
     * @param value as boolean
     */
    private void storeBooleanInSharedPreferences(String key, boolean value) {
        SharedPreferences.Editor editor = privateSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * To get value from private shared preference, whose key is given.
     *
     * @param key as String
     */
    private long getLongFromSharedPreferences(String key) {
        return privateSharedPreferences.getLong(key, 0);
    }

    /**
     * To get value from private shared preference, whose key is given.
     *
     * @param key as String
     */
    private int getIntFromSharedPreferences(String key) {
        return privateSharedPreferences.getInt(key, 0);
    }

    /**
     * To get value from private shared preference, whose key is given.
     *
     * @param key as String
     */
    private float getFloatFromSharedPreferences(String key) {
        return privateSharedPreferences.getFloat(key, 0);
    }

    /**
     * To get value from private shared preference, whose key is given.
     *
     * @param key as String
     */
    private boolean getBooleanFromSharedPreferences(String key) {
        return privateSharedPreferences.getBoolean(key, false);
    }

    /**
     * To get value from private shared preference, whose key is given.
     *
     * @param key as String
     */
    private String getStringFromSharedPreferences(String key) {
        return privateSharedPreferences.getString(key, null);
    }

    /**
     * Store App theme
     *
     * @param themeId theme id
     */
    public void storeAppTheme(int themeId) {
        storeIntInSharedPreferences(APP_THEME, themeId);
    }

    /**
     * getCurrent app theme
     *
     * @return theme id
     */
    public int getCurrentTheme() {
        return getIntFromSharedPreferences(APP_THEME);
    }


    /**
     * To store user token
     */
    public void storeToken(String token) {
        storeStringInSharedPreferences(TOKEN, token);
    }

    /**
     * To get stored token
     *
     * @return return user token
     */
    public String getToken() {
        if (privateSharedPreferences != null) {
            return privateSharedPreferences.getString(TOKEN, "");
        }
        return null;
    }

    /**
     *To storeUserLoggedIn
     *
     * @param isUserLoggedIn to store the flag of user logged in
     */
    public void storeUserLoggedIn(boolean isUserLoggedIn) {
        storeBooleanInSharedPreferences(USER_LOGGED_IN, isUserLoggedIn);
    }

    /**
     * To check whether the user is logged in
     *
     * @return stored logged in flag
     */
    public boolean isUserLoggedIn() {
        return privateSharedPreferences.getBoolean(USER_LOGGED_IN, false);
    }

    /*
     * To set if the url is a customer url
     */
    public void setIsCustomerUrl(boolean isCustomerUrl) {
        storeBooleanInSharedPreferences(IS_CUSTOMER_URL, isCustomerUrl);
    }

    /*
     * To check if the url is a customer url
     */
    public boolean isCustomerUrl() {
        return this.getBooleanFromSharedPreferences(IS_CUSTOMER_URL);
    }

    /*
     * To store server url
     */
    public void storeServerUrl(String serverUrl) {
        storeStringInSharedPreferences(SERVER_URL, serverUrl);
    }

    /*
    * To get server url
     */
    public String getServerUrl() {
        return this.getStringFromSharedPreferences(SERVER_URL);
    }

    /**
     * To get Base URL
     *
     * @return Base URL
     */
    public String getBaseURL() {
        return privateSharedPreferences.getString(APP_BASE_URL, "http://203.0.113.10/");
    }

    /**
     * Storing appBaseURL in the user's SharedPreference
     *
     * @param appBaseURL API
     */
    public void storeBaseURL(String appBaseURL) {
        storeStringInSharedPreferences(APP_BASE_URL, appBaseURL);
    }

    /**
     * Clear Base URL in user's sharedPreferences
     */
    public void clearBaseURL() {
        privateSharedPreferences.edit().remove(APP_BASE_URL).apply();
    }

    public void setVdawGVon(boolean isVdawGVon) {
        storeBooleanInSharedPreferences(VDAW_GV_ON, isVdawGVon);
    }

    public boolean isVdawGVon() {
        return privateSharedPreferences.getBoolean(VDAW_GV_ON, false);
    }

    private final String TIPTRONIC = "tipTronic";

    public void storeTipTronic(String tipTronic) {
        storeStringInSharedPreferences(TIPTRONIC, tipTronic);
    }

    /**
     * To get stored tipTronic
     *
     * @return return user tipTronic
     */
    public String getTipTronic() {
        if (privateSharedPreferences != null) {
            return privateSharedPreferences.getString(TIPTRONIC, "");
        }
        return null;
    }
}

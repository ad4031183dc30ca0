package com.cynerel.app.common.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynerel.app.R;
import com.cynerel.app.common.config.IConstants;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.helper.utils.ContextUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * This class would help in defining the headers required by the API's both general
 * and authentication.
 * Currently this file is also responsible for handling the authentication headers
 * which are required for comics API as Bearer Token.
 */
public class NetworkUtil {

    /**
     * If the referenced context was collected, get() returns null and that null goes to
     * getDeviceID.
     */
    public static Map<String, String> getHeaderMapDeviceOS(WeakReference<Context> context) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("OSVersion", "ANDROID");
        headerMap.put("deviceId", ContextUtil.getDeviceID(context.get()));
        return headerMap;
    }
    public static Map<String, String> getHeaderMapDeviceOS(Context context) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("OSVersion", "ANDROID");
        headerMap.put("deviceId", ContextUtil.getDeviceID(context));
        return headerMap;
    }

    public static Map<String, String> getAuthHeaderMapDeviceOS(WeakReference<Context> context, PrivateSharedPreferencesManager sharedPreferencesManager) {
        // Starts from the auth header map, so the result holds Authorization, app-version,
        // OSVersion and deviceId.
        Map<String, String> headerMap = getAuthHeader(sharedPreferencesManager);
        headerMap.put("OSVersion", "ANDROID");
        headerMap.put("deviceId", ContextUtil.getDeviceID(context.get()));
        return headerMap;
    }

    public static HashMap<String, String> getTokenHeader(PrivateSharedPreferencesManager sharedPreferencesManager) {

        HashMap<String, String> headerMap = new HashMap<>();
        // The raw token goes under "token" here, whereas getAuthHeader sends it as "Bearer
        // <token>" under Authorization.
        headerMap.put("token", sharedPreferencesManager.getToken());
        headerMap.put("app-version", "Geeks Republic 0.9.200424");

        return headerMap;
    }

    public static HashMap<String, String> getAuthHeader(PrivateSharedPreferencesManager sharedPreferencesManager) {

        HashMap<String, String> headerMap = new HashMap<>();
        // String concatenation turns a null token into "Bearer null".
        headerMap.put("Authorization", "Bearer " + sharedPreferencesManager.getToken());
        headerMap.put("app-version", "Geeks Republic 0.9.200424");

        return headerMap;
    }

    /**
     * Method to return boolean value if device is connected or connecting to a network
     * @param context
     * @return boolean value
     */
    public static boolean isConnectedToNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives false; a network that is still connecting counts as connected.
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Method to check the status of the location providers and the network connection.
     * @param context
     * @return -1 if connected and at least one location provider is enabled, else return resources id for displaying the error message
     */
    public static int checkInternetOrGps(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Outcomes: online with both providers off gives gps_error, and offline with at least one
        // provider on gives internet_connection_error. Online with at least one provider gives
        // -1, and offline with both providers off gives internet_gps_error. For example, GPS on,
        // network provider off and offline gives internet_connection_error.
        if ((lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                || NetworkUtil.isConnectedToNet(context))
            if ((!lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && !lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
                return R.string.gps_error;
            else if (!NetworkUtil.isConnectedToNet(context))
                return R.string.internet_connection_error;
            else return IConstants.NO_ERROR;
        else {
            return R.string.internet_gps_error;
        }
    }
}

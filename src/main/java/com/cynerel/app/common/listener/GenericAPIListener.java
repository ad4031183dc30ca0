package com.cynerel.app.common.listener;

public interface GenericAPIListener<T, V> {

    /**
     * Called when a service has been successfully consumed
     *
     * @param t  The object that has been parsed from backend JSON response
     */
    void onSuccess(T t);

    /**
     * Called when consumption of a service fails
     *
     * @param v  The object that has been parsed from backend failed JSON response
     */
    void onFailure(V v);
}

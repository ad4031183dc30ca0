package com.cynerel.app.common.listener;

/**
 * Interface to get callback for API Timeout
 */
public interface IOnConnectionTimeoutListener {

    void onConnectionTimeout();
}

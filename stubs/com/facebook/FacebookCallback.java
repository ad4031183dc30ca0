/*
 * Stand-in for FacebookCallback of the Facebook Android SDK (login): the outcome of a log-in.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

/*
 * Sends login requests through the Retrofit service built in the constructor and reports the
 * outcome to an ILoginListener on the Android main thread. Both login methods remember the
 * request, subscribe on the io scheduler and keep the resulting Disposable so dispose() can cancel
 * it. They differ only in the success handler they use. A reply counts as success only when it
 * carries a token under data.auth. Otherwise the server's error message, or a fixed text, goes to
 * onLoginFailure. The full login also marks the user as logged in and writes the returned user to
 * Realm, while the default-credentials login only stores the token.
 */
package com.cynerel.app.login.api.call;

import android.content.Context;

import com.cynerel.app.common.apiclient.APIClient;
import com.cynerel.app.common.listener.IOnConnectionTimeoutListener;
import com.cynerel.app.common.managers.ApplicationStateManager;
import com.cynerel.app.common.managers.PrivateSharedPreferencesManager;
import com.cynerel.app.common.managers.RealmManager;
import com.cynerel.app.common.utils.LoggerUtil;
import com.cynerel.app.common.utils.NetworkUtil;
import com.cynerel.app.login.api.model.LoginRequest;
import com.cynerel.app.login.api.model.LoginResponse;
import com.cynerel.app.login.listener.ILoginListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/*
* API call implementation for Login call
* */
public class LoginAPIService implements IOnConnectionTimeoutListener {
	private ILoginAPIService signInAPIService;
	/**
	 * Kept so that onSuccessLogin can read the request that produced the reply it is handling.
	 */
	private LoginRequest loginRequest;
	/**
	 * Holds only the most recent subscription. A second login call overwrites it, so dispose()
	 * then cancels only the later call.
	 */
	private Disposable mDisposable;
	private ILoginListener listener;
	private WeakReference<Context> contextWeakReference;

	public LoginAPIService(WeakReference<Context> context, ILoginListener listener) {
		this.contextWeakReference = context;
		// APIClient receives this instance, typed as IOnConnectionTimeoutListener, while it builds
		// the client.
		signInAPIService = APIClient.getClient(this).create(ILoginAPIService.class);
		this.listener = listener;
	}

	public void loginUser(LoginRequest loginRequest) {

		this.loginRequest = loginRequest;
		try {
			// The network call runs on the io scheduler and the results arrive on the main thread,
			// so listener callbacks may touch the UI. The catch blocks below only see exceptions
			// thrown synchronously while the call is built or subscribed; stream errors go to
			// onFailureLogin instead.
			mDisposable = signInAPIService.loginUser(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference), loginRequest)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(signInResponse -> onSuccessLogin(signInResponse),
							throwable -> onFailureLogin(throwable),
							() -> LoggerUtil.printDebugMessage("Sign In - On Complete"));
		} catch (IllegalStateException e) {
			LoggerUtil.printError(e.getMessage());
		} catch (Exception e) {
			LoggerUtil.printError(e.getMessage());
		}
	}

	public void loginUserWithDefaultCredentials(LoginRequest loginRequest) {

		this.loginRequest = loginRequest;
		try {
			// This is the same chain as loginUser, except that a reply goes to
			// onSuccessLoginWithDefaultCredentials, which stores the token but neither marks the
			// user logged in nor saves the user.
			mDisposable = signInAPIService.loginUser(NetworkUtil.getHeaderMapDeviceOS(contextWeakReference), loginRequest)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(signInResponse -> onSuccessLoginWithDefaultCredentials(signInResponse),
							throwable -> onFailureLogin(throwable),
							() -> LoggerUtil.printDebugMessage("Sign In - On Complete"));
		} catch (IllegalStateException e) {
			LoggerUtil.printError(e.getMessage());
		} catch (Exception e) {
			LoggerUtil.printError(e.getMessage());
		}
	}

	@Override
	public void onConnectionTimeout() {
	}

	// Ends the login in flight, so its result no longer reaches the listener.
	public void dispose() {
		// mDisposable stays null until a login method has subscribed, so calling dispose before
		// any login does nothing.
		if (mDisposable != null)
			mDisposable.dispose();
	}

	// Callback for login call success, store the token
	private void onSuccessLoginWithDefaultCredentials(LoginResponse loginResponse) {
		// Every link of data.auth.token is checked for null, and a reply missing any of them falls
		// through to the error branches.
		if (loginResponse.getLoginData() != null && loginResponse.getLoginData().getAuth() != null && loginResponse.getLoginData().getAuth().getToken() != null) {
			PrivateSharedPreferencesManager.getInstance(ApplicationStateManager.getInstance().mContext).storeToken(loginResponse.getLoginData().getAuth().getToken());
			listener.onLoginSuccess(loginResponse);
		} else if (loginResponse.getErrors() != null && loginResponse.getErrors().getErrorMessage() != null)
			listener.onLoginFailure(loginResponse.getErrors().getErrorMessage());
		else
			listener.onLoginFailure("Error occured while login");
	}

	// Callback for login call success, store the token and user details to Realm and Pref
	private void onSuccessLogin(LoginResponse loginResponse) {
		if (loginResponse.getLoginData() != null && loginResponse.getLoginData().getAuth() != null && loginResponse.getLoginData().getAuth().getToken() != null) {
			PrivateSharedPreferencesManager.getInstance(ApplicationStateManager.getInstance().mContext).storeToken(loginResponse.getLoginData().getAuth().getToken());
			PrivateSharedPreferencesManager.getInstance(ApplicationStateManager.getInstance().mContext).storeUserLoggedIn(true);
			PrivateSharedPreferencesManager.getInstance(ApplicationStateManager.getInstance().mContext).storeTipTronic(loginRequest.getPassword());
			// The user from the reply is handed to RealmManager after the preferences are written.
			RealmManager.getInstance().insert(loginResponse.getLoginData().getUser());
			// The listener is told last, so when onLoginSuccess runs, the token and the logged-in
			// flag are already in preferences.
			listener.onLoginSuccess(loginResponse);
		} else if (loginResponse.getErrors() != null && loginResponse.getErrors().getErrorMessage() != null)
			listener.onLoginFailure(loginResponse.getErrors().getErrorMessage());
		else
			listener.onLoginFailure("Error occured while login");
	}

	// Callback for login call failure
	private void onFailureLogin(Throwable e) {
		// Every stream error reaches the listener as the same fixed message, whatever its cause.
		listener.onLoginFailure("Error occured while login");
	}

}

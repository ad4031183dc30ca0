/*
 * Gson model of the login reply: the JSON keys data, error and success map to the fields, and
 * LoginAPIService reads data and error to decide between success and failure.
 */
package com.cynerel.app.login.api.model;

import com.cynerel.app.common.config.NetworkError;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {


	@SerializedName("data")
	@Expose
	private LoginData data;
	@SerializedName("error")
	@Expose
	private NetworkError error = null;
	@SerializedName("success")
	@Expose
	private Boolean success;

	public LoginData getLoginData() {
		return data;
	}

	public void setLoginData(LoginData loginData) {
		this.data = loginData;
	}

	public NetworkError getErrors() {
		return error;
	}

	public void setErrors(NetworkError errors) {
		this.error = errors;
	}

	public Boolean isSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

}

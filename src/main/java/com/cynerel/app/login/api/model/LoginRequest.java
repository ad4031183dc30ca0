/*
 * Gson writes this as a JSON object with "email" and "password" fields, both set once in the
 * constructor; only the password has a getter.
 */
package com.cynerel.app.login.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST auth/login.
 */
public class LoginRequest {

	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("password")
	@Expose
	private String password;

	public LoginRequest(String email, String password) {
		this.email = email;
		this.password = password;
	}

	public String getPassword() {
		return password;
	}
}

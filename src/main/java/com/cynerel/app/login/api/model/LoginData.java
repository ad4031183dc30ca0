package com.cynerel.app.login.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a login or sign-up reply: the session token and the user.
 */
public class LoginData {

	@SerializedName("auth")
	@Expose
	private Auth auth;
	@SerializedName("user")
	@Expose
	private User user;

	public Auth getAuth() {
		return auth;
	}

	public User getUser() {
		return user;
	}

	public static class Auth {

		@SerializedName("token")
		@Expose
		private String token;

		public String getToken() {
			return token;
		}
	}
}

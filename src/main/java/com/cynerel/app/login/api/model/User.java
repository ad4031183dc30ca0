/*
 * Describes a user both as the Gson target for the user object in the login reply and as a Realm
 * object stored after a successful login. The JSON id maps to userId, which is the Realm primary
 * key, and roles holds Role objects in a RealmList. A copy constructor and a toString for logging
 * round it out.
 */
package com.cynerel.app.login.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("email")
	@Expose
	private String email;
	@SerializedName("phoneNumber")
	@Expose
	private String phoneNumber;
	@SerializedName("country")
	@Expose
	private String country;
	@SerializedName("deviceToken")
	@Expose
	private String deviceToken;
	@SerializedName("registerType")
	@Expose
	private String registerType;
	@SerializedName("roles")
	@Expose
	private RealmList<Role> roles ;
	/**
	 * The JSON key is id but the field is userId; as the primary key it identifies each stored
	 * User.
	 */
	@SerializedName("id")
	@Expose
	@PrimaryKey
	private Integer userId;
	@SerializedName("displayImageUrl")
	@Expose
	private String imageUrl;
	@SerializedName("firstLogin")
	@Expose
	private Boolean firstLogin;

	/**
	 * roles starts as null rather than as an empty list, so getRoles() returns null until it is
	 * set.
	 */
	public User() {
		roles = null;
	}

	/**
	 * Copies each field from another User through its getters. roles takes whatever list
	 * user.getRoles() returns rather than a new copy, so both objects refer to that list.
	 */
	public User(User user) {
		roles = null;
		this.name = user.getName();
		this.email = user.getEmail();
		this.phoneNumber = user.getPhoneNumber();
		this.country = user.getCountry();
		this.deviceToken = user.getDeviceToken();
		this.registerType = user.getRegisterType();
		this.roles = user.getRoles();
		this.userId = user.getUserId();
		this.imageUrl = user.getImageUrl();
		this.firstLogin = user.isFirstLogin();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getRegisterType() {
		return registerType;
	}

	public void setRegisterType(String registerType) {
		this.registerType = registerType;
	}

	public RealmList<Role> getRoles() {
		return roles;
	}

	public void setRoles(RealmList<Role> roles) {
		this.roles = roles;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Returns the boxed Boolean, which is null when the reply had no firstLogin key.
	 */
	public Boolean isFirstLogin() {
		return firstLogin;
	}

	public void setFirstLogin(Boolean firstLogin) {
		this.firstLogin = firstLogin;
	}

	@Override
	public String toString() {
		// Builds a space-separated string of labels and values for logging. deviceToken is left
		// out, null fields print as null, and roles prints through the list's own toString.
		StringBuilder userString = new StringBuilder();

		userString.append(" userId ").append(userId)
				.append(" name ").append(name)
				.append(" email ").append(email)
				.append(" phoneNumber ").append(phoneNumber)
				.append(" country ").append(country)
				.append(" registerType ").append(registerType)
				.append(" roles ").append(roles)
				.append(" imageUrl ").append(imageUrl)
				.append(" firstLogin ").append(firstLogin);

		return userString.toString();
	}
}

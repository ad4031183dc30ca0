/*
 * Role entry that Gson fills from JSON and Realm stores, keyed by its JSON id as primary key; User
 * keeps a list of these in its roles field.
 */
package com.cynerel.app.login.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Role extends RealmObject {

	@PrimaryKey
	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("roleType")
	@Expose
	private String roleType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

}

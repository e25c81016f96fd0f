/*
 * Carries the user code that the game receives after login; the class has no setter.
 */
package com.CytaVio.remote.bean;

public class LoginDao {
	private String userCode;

	public String getUserCode() {
		return userCode;
	}
}

/*
 * Receives a login's outcome: the server key and account fields, or a failure code.
 */
package com.dalreno.sdk.http;

public interface LoginListener {
	void LoginSuccess(String key, String userName, String username, String timestamp, String sign);

	void LoginFailure(String code);
}

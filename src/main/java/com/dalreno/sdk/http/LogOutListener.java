/*
 * Receives a logout's result; VqsManager.LogOut passes it the string success.
 */
package com.dalreno.sdk.http;

public interface LogOutListener {
	void LogOut(String result);
}

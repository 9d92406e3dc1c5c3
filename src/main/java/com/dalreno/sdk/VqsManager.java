/*
 * The SDK's facade: one instance that keeps the activity and the listeners that the game hands it, and
 * passes login, pay, logout and lifecycle calls on to Hybrid.
 */
package com.dalreno.sdk;

import android.app.Activity;

import com.dalreno.sdk.http.LogOutListener;
import com.dalreno.sdk.http.LoginListener;
import com.dalreno.sdk.http.PayListener;
import com.dalreno.sdk.hybrid.Hybrid;
import com.dalreno.sdk.hybrid.HybridHttp;

public class VqsManager {
	private static VqsManager instance;

	private Activity activity;
	private LoginListener loginListener;
	private PayListener payListener;
	private LogOutListener logOutListener;

	public static VqsManager getInstance() {
		if (instance == null) {
			instance = new VqsManager();
		}
		return instance;
	}

	public void init(Activity activity, LoginListener loginListener, PayListener payListener) {
		this.activity = activity;
		this.loginListener = loginListener;
		this.payListener = payListener;
		Hybrid.init(activity);
	}

	public void setLogOutListener(LogOutListener logOutListener) {
		this.logOutListener = logOutListener;
	}

	public void login() {
		Hybrid.Login(activity, loginListener, payListener, logOutListener);
	}

	// Pays for the user that the last successful login signed in.
	public void Pay(String money, String productName, String orderId, String customParameter) {
		Hybrid.Pay(activity, productName, HybridHttp.userId, orderId, money);
	}

	public void LogOut() {
		HybridHttp.userId = null;
		logOutListener.LogOut("success");
	}

	public void setGameInfo(String playerId, String nickname, String profession, String level, String gang,
			String diamonds, String vipLevel, String gameName, String serviceName) {
	}

	public void onResume() {
		Hybrid.onResume(activity);
	}

	public void onPause() {
		Hybrid.onPause(activity);
	}

	public void onStop() {
		Hybrid.onStop(activity);
	}

	public void onDestroy() {
		Hybrid.onDestroy(activity);
	}
}

/*
 * Sets up a demo screen that builds login, pay and logout callbacks, hands them to the VqsManager
 * singleton, and exposes button handlers for login, pay and logout. onCreate must build the
 * listeners before it fetches the manager and initializes it. Each lifecycle callback forwards to
 * the manager before calling the superclass.
 */
package com.dalreno.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalreno.sdk.http.LogOutListener;
import com.dalreno.sdk.http.LoginListener;
import com.dalreno.sdk.http.PayListener;

public class MainActivity extends Activity {

	private VqsManager vqsManager;
	private LoginListener loginListener;
	private PayListener payListener;
	private LogOutListener logOutListener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must run before init, or null listeners would be passed to the manager.
		initCallback();
		vqsManager = VqsManager.getInstance();
		vqsManager.init(this, loginListener, payListener);
		// The logout listener is not passed to init; it is registered separately, after init.
		vqsManager.setLogOutListener(logOutListener);
	}

	private void setGameInfo() {
		vqsManager.setGameInfo("playerid","nickname","profession","lvl", "gang","diamonds","viplvl", 
				"gamename","servicename");
		
	}

	private void initCallback() {
		// 登陆回调
		loginListener = new LoginListener() {

			@Override
			public void LoginSuccess(String key, String userName,
					String username, String timestamp, String sign) {
			}

			@Override
			public void LoginFailure(String code) {
			}

		};

		// 支付回调
		payListener = new PayListener() {

			@Override
			public void PaySuccess(String orderId) {
			}

			@Override
			public void PayFailure(String phaseID) {
			}

			@Override
			public void PayCancel(String phaseID) {
			}

		};

		logOutListener = new LogOutListener() {

			@Override
			public void LogOut(String result) {
			}
		};

	}

	// 登陆按钮点击事件
	public void login(View v) {
		vqsManager.login();
	}

	// 支付按钮点击事件
	public void pay(View v) {
		// Amount, product name, order id and custom parameter are fixed literals, so every press
		// sends the same request.
		vqsManager.Pay("100", "产品名称", "游戏订单id", "customparameter");
	}

	// 注销按钮点击事件
	public void cancel(View v) {
		vqsManager.LogOut();
	}

	@Override
	protected void onResume() {
		vqsManager.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		vqsManager.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		vqsManager.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		vqsManager.onDestroy();
		super.onDestroy();
	}

}

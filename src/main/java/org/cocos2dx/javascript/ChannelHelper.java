/*
 * Connects the channel SDK to the game's JavaScript layer. Static methods call SFOnlineHelper for
 * init, login, logout, pay and role data, and the SDK callbacks reply by evaluating game.sdk calls
 * on the Cocos2d-x GL thread. Login needs both a successful init and a login request, tracked in
 * two static flags, so either can arrive first. Pay and role requests arrive as comma-separated
 * strings that are read by position.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineInitListener;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

@SuppressLint("DefaultLocale")
public class ChannelHelper {
	static boolean hasInit = false;
	/**
	 * Set by the first login request, even one made before init, so that a later successful init
	 * can start login by itself.
	 */
	static boolean hasEnter = false;

	// 执行JavaScript代码 用于在java中执行js代码，实现java给js发消息的目的
	public static void executionJavaScriptCode(final String msg) {
		// Posted to the GL thread because the Cocos2d-x script engine runs there, not on the
		// caller's thread.
		AppActivity.instance.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(msg);
			}
		});
	}

	// 转义字符串，使其可以安全地放入JS双引号字符串中
	private static String escapeJsString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are escaped first so that the backslashes added for quotes and line breaks
		// are not doubled again; for example, a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	public static void exitSDK(){
		SFOnlineHelper.exit(AppActivity.instance, new SFOnlineExitListener() {
			
			@Override
			public void onSDKExit(boolean isKill) {
				if (isKill){
	            	System.exit(0);
	            }
			}
			
			@Override
			public void onNoExiterProvide() {
				// SDK没有提供退出界面时，打开游戏自己的退出界面
				executionJavaScriptCode("game.sdk.openExitLayer()");
			}
		});
	}

	// SDK初始化
	public static void initSdk() {
		SFOnlineHelper.onCreate(AppActivity.instance, new SFOnlineInitListener() {

			@Override
			public void onResponse(String str, String msg) {
				if (str.equalsIgnoreCase("success")) {// 初始化成功
					hasInit = true;
					// If JS asked for login before this response arrived, hasEnter is already true
					// and login starts now. Otherwise the request is still to come.
					if (hasInit && hasEnter) {
						login();
					}
				} else if (str.equalsIgnoreCase("fail")) {// 初始化失败
					System.out.println("初始化失败：" + msg);
				}
			}
		});
	}

	// 用户登录(异步方式)，登录结果通知。
	public static void login() {
		hasEnter = true;
		// Before init succeeds, this only records the request; initSdk calls login again once init
		// is done.
		if (hasInit) {
			SFOnlineHelper.setLoginListener(AppActivity.instance, new SFOnlineLoginListener() {
				@Override
				public void onLoginFailed(String message, Object arg1) {
					System.out.println(message);
				}

				@Override
				public void onLoginSuccess(SFOnlineUser user, Object arg1) {
					String channelId = user.getChannelId();
					String token = user.getToken();
					String channelUserId = user.getChannelUserId();
					String productCode = user.getProductCode();

					// The order is channel id, product code, channel user id, token. Each value is
					// escaped because it goes inside a double-quoted JS string.
					String loginScript = String.format("game.sdk.login(\"%s\", \"%s\", \"%s\", \"%s\")",
							escapeJsString(channelId), escapeJsString(productCode), escapeJsString(channelUserId),
							escapeJsString(token));
					System.out.println(loginScript);
					executionJavaScriptCode(loginScript);
				}

				@Override
				public void onLogout(Object arg0) {
					executionJavaScriptCode("game.sdk.logout()");
					
				}
			});
			SFOnlineHelper.login(AppActivity.instance, "Login");
		}
	}

	public static void logout() {
		SFOnlineHelper.logout(AppActivity.instance, "LoginOut");
	}

	// 支付
	public static void pay(String shopInfo) {
		System.out.println("支付:" + shopInfo);
		
		// Needs five fields: point, name, count, order id and callback info; for "1,Gem,2,o1,cb"
		// the point is 1 and the count is 2. split drops trailing empty fields, so an empty last
		// field throws ArrayIndexOutOfBoundsException. A non-numeric point or count throws
		// NumberFormatException.
		String[] shopInfos = shopInfo.split(",");
		String pay_point = shopInfos[0];
		String pay_name = shopInfos[1];
		String pay_count = shopInfos[2];
		String cp_order_id = shopInfos[3];
		String pay_callbackInfo = shopInfos[4];

		SFOnlineHelper.pay(AppActivity.instance, Integer.parseInt(pay_point), pay_name,
				Integer.parseInt(pay_count), cp_order_id, pay_callbackInfo, new SFOnlinePayResultListener() {
					@Override
					public void onSuccess(String arg) {
						executionJavaScriptCode("game.sdk.checkPayResult()");
					}

					@Override
					public void onOderNo(String arg0) {

					}

					@Override
					public void onFailed(String message) {

					}
				});

	}

	// 扩展支付
	public static void payExtend(String shopInfo) {
		System.out.println("扩展支付:" + shopInfo);
		// Needs seven fields. Unlike pay, the count stays text, while the point and type are
		// parsed to integers.
		String[] shopInfos = shopInfo.split(",");
		String pay_point = shopInfos[0];
		String pay_name = shopInfos[1];
		String pay_count = shopInfos[2];
		String cp_order_id = shopInfos[3];
		String pay_type = shopInfos[4];
		String pay_callbackInfo = shopInfos[5];
		String pay_extension = shopInfos[6];

		SFOnlineHelper.payExtend(AppActivity.instance, Integer.valueOf(pay_point), pay_name, pay_count, cp_order_id,
				Integer.valueOf(pay_type), pay_callbackInfo, pay_extension, new SFOnlinePayResultListener() {
					@Override
					public void onSuccess(String arg) {
						System.out.println("支付成功" + arg);
						executionJavaScriptCode("game.sdk.checkPayResult()");
					}

					@Override
					public void onFailed(String message) {
						System.out.println("支付失败"+message);
					}

					@Override
					public void onOderNo(String arg0) {

					}
				});
	}

	// 显示Toolbar
	public static void showToolBar(Activity activity) {

	}
	
	public static void submitExtendData(String gameInfo) {
		
		System.out.println("提交:"+gameInfo);
		// The fields are data type, role id, role name, role level and zone id, all passed on as
		// text.
		String[] gameInfos = gameInfo.split(",");
		String dataType = gameInfos[0];
		String roleId = gameInfos[1];
		String roleName = gameInfos[2];
		String roleLevel = gameInfos[3];
		String zoneId = gameInfos[4];
		SFOnlineHelper.setRoleData(AppActivity.instance, dataType, roleId, roleName, roleLevel, zoneId);
		
	}
}

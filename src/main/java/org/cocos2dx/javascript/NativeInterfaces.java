/*
 * Static entry points that return app, device and network facts as strings, and pass exit, login,
 * logout, pay and role-data requests on to ChannelHelper. Requests are first posted to the UI
 * thread of AppActivity.instance and return at once. Their results reach JavaScript later, from
 * ChannelHelper's listeners on the GL thread.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NativeInterfaces {
	public static void exitSDK(){
		ChannelHelper.exitSDK();
	}
    //获取包名
    public static String getBundleId() {
        return AppActivity.instance.getPackageName();
    }

    //获取应用版本
    public static String getBundleVersion() {
        String result = "";
        try {
            // Returns an empty string when the package lookup fails.
            result = AppActivity.instance.getPackageManager().getPackageInfo(
            		AppActivity.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取渠道id
    public static String getChannelId() {
        // Comes from AppActivity, not from the channel SDK.
        return AppActivity.instance.getChannel();
    }

    //获取渠道名称
    public static String getChannelName() {
        return "A-ESDK";
    }

    //获取设备id
    public static String getDeviceId() {
    	String result = "";
    	TelephonyManager tm = (TelephonyManager) AppActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
    	// Appending to an empty string turns a null id into the text "null" rather than returning
    	// null.
    	result += tm.getDeviceId();
        return result;
    }

    //获取设备型号
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getMacAddress(){
        WifiManager wifiManager = (WifiManager)AppActivity.instance.getSystemService(Context.WIFI_SERVICE);
        String macAddress = "";
        if (wifiManager != null){
            // Stays empty when the Wi-Fi service is unavailable.
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
        }

        return macAddress;
    }

    //获取网络类型
    public static String getNetworkType() {
        String strNetworkType = "";
        ConnectivityManager cm = (ConnectivityManager) AppActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // There are three outcomes: "WiFi", "MOBILE", or "UNKNOW" when nothing is connected. A
        // connected network of any other type, such as Ethernet, yields an empty string.
        if (networkInfo != null && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();

            if ("WIFI".equalsIgnoreCase(typeName)) {
                Log.v("network_type", "当前网络为WiFi！");
                strNetworkType = "WiFi";
            } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                Log.v("network_type", "当前网络为Mobile！");
                strNetworkType = "MOBILE";
            }
        } else {
            strNetworkType = "UNKNOW";
            Log.v("network_type", "未检测到网络类型！");
        }
        return strNetworkType;
    }

    //获取系统版本
    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 描述： openURL(打开URL)
     * 使用说明：
     * 	传入地址，调用系统浏览器
     * @param url
     */
    public static void openURL(final String url) {
        Intent action = new Intent();
        action.setAction(Intent.ACTION_VIEW);
        // Any activity that handles ACTION_VIEW for the parsed URI is started. If none exists,
        // startActivity throws ActivityNotFoundException.
        action.setData(Uri.parse(url));
        AppActivity.instance.startActivity(action);
    }
    
    /**
     * 描述： login(登录)
     * 使用说明：
     * 	弹出登录界面
     */
    public static void login() {
    	 // Returns before login finishes; the outcome arrives later as a game.sdk.login or logout
    	 // call in JavaScript.
    	 AppActivity.instance.runOnUiThread(new Runnable() {
				public void run() {
					ChannelHelper.login();
				}
			});
        
    }
    
    public static void logout() {
        AppActivity.instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ChannelHelper.logout();
            }
        });
        
    }
    
    /**
     * 描述： pay(支付)
     * 使用说明：
     * 	开始支付流程
     * @param shopInfo
     */
    public static void pay(final String shopInfo) {
    	AppActivity.instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// shopInfo is captured by the Runnable and parsed only when it runs on the UI
				// thread, so format errors are thrown there, not in the caller.
				ChannelHelper.pay(shopInfo);
			}
		});
    }
    
    /**
     * payExtend(扩展支付)
     */
    public static void payExtend(final String product) {
    	 AppActivity.instance.runOnUiThread(new Runnable() {

			public void run() {
				ChannelHelper.payExtend(product);
			}
		});
    }
    
    /**
     * 提交角色数据
     */
    public static void submit(final String gameInfo) {
        AppActivity.instance.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Works the same way as pay: the role-data string is split on the UI thread.
                ChannelHelper.submitExtendData(gameInfo);
            }
        });

    }
}

/*
 * Stand-in for the channel SDK (a sign-in and billing service, not served by any registry). Its login
 * screen signs in the account set in `account` (none: login fails); it has no exit screen; billing
 * answers unpaid, and it logs each pay and role-data request.
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.util.Log;

public class SFOnlineHelper {
    public static final String TAG = "SFOnlineHelper";
    /** The account signed in at the channel's login screen. */
    public static SFOnlineUser account;
    private static boolean paid = false;
    private static SFOnlineLoginListener loginListener;

    public static void onCreate(Activity activity, SFOnlineInitListener listener) {
        listener.onResponse("success", "");
    }

    public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
        loginListener = listener;
    }

    public static void login(Activity activity, String customParams) {
        if (account == null) {
            loginListener.onLoginFailed("no account signed in", customParams);
        } else {
            loginListener.onLoginSuccess(account, customParams);
        }
    }

    public static void logout(Activity activity, String customParams) {
        if (loginListener != null) {
            loginListener.onLogout(customParams);
        }
    }

    public static void pay(Activity activity, int point, String name, int count, String orderId,
                           String callbackInfo, SFOnlinePayResultListener listener) {
        Log.d(TAG, "pay " + point + "," + name + "," + count + "," + orderId + "," + callbackInfo);
        answer(listener);
    }

    public static void payExtend(Activity activity, int point, String name, String count, String orderId, int type,
                                 String callbackInfo, String extension, SFOnlinePayResultListener listener) {
        Log.d(TAG, "payExtend " + point + "," + name + "," + count + "," + orderId + "," + type + ","
                + callbackInfo + "," + extension);
        answer(listener);
    }

    private static void answer(SFOnlinePayResultListener listener) {
        if (paid) {
            listener.onSuccess("paid");
        } else {
            listener.onFailed("unpaid");
        }
    }

    public static void setRoleData(Activity activity, String dataType, String roleId, String roleName,
                                   String roleLevel, String zoneId) {
        Log.d(TAG, "setRoleData " + dataType + "," + roleId + "," + roleName + "," + roleLevel + "," + zoneId);
    }

    public static void exit(Activity activity, SFOnlineExitListener listener) {
        listener.onNoExiterProvide();
    }
}

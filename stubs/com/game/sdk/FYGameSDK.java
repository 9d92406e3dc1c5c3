/*
 * Stand-in for the game SDK (a sign-in and billing service, not served by any registry). Its login
 * screen signs in the account set in `account` (none: login fails); billing answers unpaid and logs
 * each request; the float button is only logged.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

public class FYGameSDK {
    public static final String TAG = "FYGameSDK";
    private static final FYGameSDK SDK = new FYGameSDK();
    /** The account signed in at the SDK's login screen. */
    public static LogincallBack account;
    private static boolean paid = false;

    public static FYGameSDK defaultSDK() {
        return SDK;
    }

    public void initSDK(Activity activity, OnSDKInitListener listener, Runnable onSwitchAccount, Runnable onExit) {
        listener.initSuccess();
    }

    public void login(Context context, boolean isPortrait, OnLoginListener listener) {
        if (account == null) {
            listener.loginError(new LoginErrorMsg());
        } else {
            listener.loginSuccess(account);
        }
    }

    public void pay(Context context, String userId, String money, String serverId, String productName,
                    String productDesc, String orderId, OnPaymentListener listener) {
        Log.d(TAG, "pay " + userId + "," + money + "," + serverId + "," + productName + "," + productDesc + ","
                + orderId);
        if (paid) {
            PaymentCallbackInfo info = new PaymentCallbackInfo();
            info.money = money;
            info.msg = "paid";
            listener.paymentSuccess(info);
        } else {
            listener.paymentError(new PaymentErrorMsg());
        }
    }

    public void createFloatButton() {
        Log.d(TAG, "float button shown");
    }

    public void removeFloatButton() {
        Log.d(TAG, "float button removed");
    }
}

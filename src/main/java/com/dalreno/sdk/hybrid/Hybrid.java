/*
 * Connects the login, pay and logout listener interfaces to FYGameSDK through static methods. init
 * creates and initializes the shared SDK instance, Login stores the caller's listeners and starts
 * an SDK login, and Pay starts an SDK payment. All state is static, so init must run before any
 * other method, or fyGameSdk is still null and the calls throw NullPointerException. The floating
 * button is shown after a successful login and on resume, and removed on stop.
 */
package com.dalreno.sdk.hybrid;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.game.sdk.FYGameSDK;
import com.game.sdk.OnSDKInitListener;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.dalreno.sdk.http.LogOutListener;
import com.dalreno.sdk.http.LoginListener;
import com.dalreno.sdk.http.PayListener;

public class Hybrid {

    /**
     * Set only by init and shared by every other method here.
     */
    private static FYGameSDK fyGameSdk;

    private static LoginListener loginListener;
    private static PayListener payListener;
    private static LogOutListener logoutListener;

    public static void init(Activity activity) {
        fyGameSdk = FYGameSDK.defaultSDK();
        // The init, account-switch and exit callbacks only log; nothing reaches the game.
        fyGameSdk.initSDK(activity, new OnSDKInitListener() {
            @Override
            public void initSuccess() {
                Log.d("TAG", "初始化成功");
            }

            @Override
            public void initFailure() {
                Log.d("TAG", "初始化失败");
            }
        }, new Runnable() {
            @Override
            public void run() {
                Log.d("TAG", "切换账号回调");
            }
        }, new Runnable() {
            @Override
            public void run() {
                Log.d("TAG", "退出游戏回调");
            }
        });
    }

    public static void Register() {
    }

    public static void Login(final Context context,
                             LoginListener vqs_loginlistener,
                             PayListener vqs_paylistener,
                             LogOutListener vqs_logoutlistener) {
        // Kept in static fields so the asynchronous login callback can reach them; each Login call
        // replaces the listeners stored by the one before.
        payListener = vqs_paylistener;
        logoutListener = vqs_logoutlistener;
        loginListener = vqs_loginlistener;
        fyGameSdk.login(context, false, new OnLoginListener() {

            // On success, the user id, username, sign and login time go to HybridHttp.Login with
            // the stored login listener, then the floating button is shown. The login time becomes
            // text by concatenation with an empty string. A login error is ignored.
            @Override
            public void loginSuccess(LogincallBack callback) {
                //SDK登录成功
                HybridHttp.Login(context, callback.userId, callback.username, callback.sign, loginListener,
                        callback.logintime + "");

                fyGameSdk.createFloatButton();
            }

            @Override
            public void loginError(LoginErrorMsg msg) {
                //SDK登录失败
            }

        });
    }

    public static void Pay(final Context context, String productname, String userid, String orderid, String money) {
        // userid and money are passed ahead of productname, so the SDK argument order differs from
        // this method's parameter order. The empty string and the fixed text "充值" are not taken
        // from the caller.
        fyGameSdk.pay(context, userid, money, "", productname, "充值", orderid, new OnPaymentListener() {

            @Override
            public void paymentSuccess(PaymentCallbackInfo info) {
                //支付成功
                Toast.makeText(context, "充值成功" + info.money + "=" + info.msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void paymentError(PaymentErrorMsg msg) {
                //支付失败
            }

        });
    }
    public static void Exit() {
    }

    public static void onPause(Activity mainActivity) {
    }

    public static void onDestroy(Activity mainActivity) {
    }

    public static void onResume(Activity activity) {
        fyGameSdk.createFloatButton();
    }

    public static void onStop(Activity activity) {
        fyGameSdk.removeFloatButton();
    }
}

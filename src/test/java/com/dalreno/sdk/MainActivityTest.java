/*
 * Drives the sample activity under Robolectric against a local login server. LoginListener and
 * LogOutListener answers are recorded as text in told, while SDK requests are read from
 * FYGameSDK's log and from toasts. The login helper sets the signed-in account, points VqsManager
 * at the recorder and presses login, so each test that needs a user calls it first.
 */
package com.dalreno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.dalreno.sdk.http.LogOutListener;
import com.dalreno.sdk.http.LoginListener;
import com.game.sdk.FYGameSDK;
import com.game.sdk.domain.LogincallBack;
import com.sun.net.httpserver.HttpServer;

import loginserver.LoginServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HttpServer server;
    /**
     * Last callback seen, as text; null means none yet, and the login wait loop polls for that.
     */
    private String told;

    private final LoginListener loginRecorder = new LoginListener() {
        @Override
        public void LoginSuccess(String key, String userName, String username, String timestamp, String sign) {
            // Records the key's length, not the key, because the server makes a new UUID each
            // time; a UUID string has 36 characters.
            told = "LoginSuccess " + key.length() + "," + userName + "," + username + "," + timestamp + "," + sign;
        }

        @Override
        public void LoginFailure(String code) {
            told = "LoginFailure " + code;
        }
    };

    @Before
    public void start() throws Exception {
        // Static SDK state outlives a test, so it is reset before the activity is built and its
        // setup runs.
        FYGameSDK.account = null;
        setPaid(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * paid is private, so reflection sets it to switch FYGameSDK's pay answer between error and
     * success.
     */
    private static void setPaid(boolean paid) throws Exception {
        java.lang.reflect.Field field = FYGameSDK.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    private static List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FYGameSDK.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private void click(int id) {
        ((Button) activity.findViewById(id)).performClick();
    }

    /** Signs the account in at the SDK stand-in, presses login and waits for the login server's answer. */
    private void login(String sign) throws Exception {
        if (server == null) {
            // The port comes from the same login_url that HybridHttp posts to, so the request
            // reaches this server.
            server = LoginServer.start(Uri.parse(activity.getString(R.string.login_url)).getPort());
        }
        LogincallBack account = new LogincallBack();
        account.userId = "u1";
        account.username = "Hero";
        account.sign = sign;
        account.logintime = 1700000000L;
        FYGameSDK.account = account;
        VqsManager.getInstance().init(activity, loginRecorder, null);
        told = null;
        click(R.id.login);
        // Waits at most 200 × 25 ms = 5 s; idling the main looper runs the callback that
        // HybridHttp posted there.
        for (int i = 0; i < 200 && told == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startShowsButtonsAndInitsSdk() {
        assertEquals("登录", ((Button) activity.findViewById(R.id.login)).getText().toString());
        assertEquals("支付", ((Button) activity.findViewById(R.id.pay)).getText().toString());
        assertEquals("注销", ((Button) activity.findViewById(R.id.cancel)).getText().toString());
        // The first log line under the tag TAG is the init success message, logged while setup
        // built the activity.
        assertEquals("初始化成功", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }

    @Test
    public void loginSucceedsWithServerKeyAndShowsFloatButton() throws Exception {
        ShadowLog.reset();
        login("s1");
        // userName carries the user id u1 and timestamp the login time, in the order HybridHttp
        // passes them.
        assertEquals("LoginSuccess 36,u1,Hero,1700000000,s1", told);
        assertEquals("[float button shown]", sdkLog().toString());
    }

    @Test
    public void loginFailsWithServerCodeOrNetworkError() throws Exception {
        // An empty sign makes the server reply with code 1001 and no key.
        login("");
        assertEquals("LoginFailure 1001", told);
        // server stays non-null, so the next login does not restart it and the POST cannot
        // connect.
        server.stop(0);
        login("s1");
        assertTrue(told, told.startsWith("LoginFailure network error"));
    }

    @Test
    public void payToastsOnlyWhenPaid() throws Exception {
        login("s1");
        ShadowLog.reset();
        click(R.id.pay);
        // The pay goes out for u1, the user that login signed in, with money 100 and an empty
        // server id.
        assertEquals("[pay u1,100,,产品名称,充值,游戏订单id]", sdkLog().toString());
        assertNull(ShadowToast.getLatestToast());
        setPaid(true);
        click(R.id.pay);
        assertEquals("充值成功100=paid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutTellsListenerAndForgetsUser() throws Exception {
        login("s1");
        VqsManager.getInstance().setLogOutListener(new LogOutListener() {
            @Override
            public void LogOut(String result) {
                told = "LogOut " + result;
            }
        });
        ShadowLog.reset();
        click(R.id.cancel);
        assertEquals("LogOut success", told);
        click(R.id.pay);
        // After logout the user is null, and the next pay goes out with it.
        assertEquals("[pay null,100,,产品名称,充值,游戏订单id]", sdkLog().toString());
    }

    @Test
    public void lifecycleShowsAndRemovesFloatButton() {
        assertEquals("[float button shown]", sdkLog().toString());
        controller.pause().stop().destroy();
        // Pause, stop and destroy together add exactly one removal entry.
        assertEquals("[float button shown, float button removed]", sdkLog().toString());
    }
}

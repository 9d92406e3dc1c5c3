/*
 * Checks what NativeInterfaces reports and sends when run on AppActivity under Robolectric.
 * Scripts for the game are read from the log that Cocos2dxJavascriptJavaBridge.evalString writes,
 * and channel SDK requests from SFOnlineHelper's log, so most tests compare lists of logged
 * messages. ChannelHelper's flags, the signed-in account and the paid switch are static, so start
 * resets them before building the activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeInterfacesTest {
    private AppActivity activity;

    @Before
    public void start() throws Exception {
        // Reset before the build, so the first test sees hasInit set by the initSdk call in
        // onCreate.
        ChannelHelper.hasInit = false;
        ChannelHelper.hasEnter = false;
        SFOnlineHelper.account = null;
        setPaid(false);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * paid is private, so reflection flips SFOnlineHelper's pay answer from onFailed to onSuccess.
     */
    private static void setPaid(boolean paid) throws Exception {
        java.lang.reflect.Field field = SFOnlineHelper.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(null, paid);
    }

    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scripts() {
        return logged(Cocos2dxJavascriptJavaBridge.TAG);
    }

    @Test
    public void startBecomesInstanceAndInitsChannelSdk() {
        assertSame(activity, AppActivity.instance);
        assertTrue(ChannelHelper.hasInit);
    }

    @Test
    public void appFacts() {
        assertEquals("com.garsavio.sf", NativeInterfaces.getBundleId());
        assertEquals("1.0", NativeInterfaces.getBundleVersion());
        assertEquals("default", NativeInterfaces.getChannelId());
        assertEquals("A-ESDK", NativeInterfaces.getChannelName());
    }

    @Test
    public void deviceFacts() {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        // A null device id comes back as the text null, not as a null reference.
        assertEquals("null", NativeInterfaces.getDeviceId());
        assertEquals(Build.MODEL, NativeInterfaces.getDeviceModel());
        assertNotNull(NativeInterfaces.getMacAddress());
        assertEquals(Build.VERSION.RELEASE, NativeInterfaces.getOSVersion());
    }

    @Test
    public void networkType() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] types = {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET};
        String[] typeNames = {"WIFI", "MOBILE", "ETHERNET"};
        // Wi-Fi is reported as WiFi, mobile as MOBILE, and Ethernet as an empty string.
        String[] expected = {"WiFi", "MOBILE", ""};
        for (int i = 0; i < types.length; i++) {
            NetworkInfo network = ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, types[i], 0, true, NetworkInfo.State.CONNECTED);
            // The type name is set on mTypeName so that getTypeName gives WIFI, MOBILE or ETHERNET
            // for each case.
            ReflectionHelpers.setField(network, "mTypeName", typeNames[i]);
            shadowOf(connectivity).setActiveNetworkInfo(network);
            assertEquals(expected[i], NativeInterfaces.getNetworkType());
        }
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network the answer is UNKNOW.
        assertEquals("UNKNOW", NativeInterfaces.getNetworkType());
    }

    @Test
    public void openUrlStartsBrowser() {
        NativeInterfaces.openURL("https://example.com/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());
    }

    @Test
    public void loginTellsGameEscapedAccount() {
        NativeInterfaces.login();
        // With no account signed in, login sends the game no script.
        assertTrue(scripts().isEmpty());

        SFOnlineHelper.account = new SFOnlineUser("ch\"1", "p\\2", "u\n3", "t4");
        NativeInterfaces.login();
        // Each field is escaped for a script string literal: the quote in ch"1 becomes \", the
        // backslash in p\2 becomes \\, and the newline in u\n3 becomes \n.
        assertEquals("[game.sdk.login(\"ch\\\"1\", \"p\\\\2\", \"u\\n3\", \"t4\")]", scripts().toString());
    }

    @Test
    public void loginAskedBeforeInitStartsAfterInit() {
        ChannelHelper.hasInit = false;
        SFOnlineHelper.account = new SFOnlineUser("ch", "p", "u", "t");
        NativeInterfaces.login();
        // Before init the login waits, and nothing reaches the game.
        assertTrue(scripts().isEmpty());
        ChannelHelper.initSdk();
        // initSdk then runs the waiting login, so the script appears without a second call.
        assertEquals("[game.sdk.login(\"ch\", \"p\", \"u\", \"t\")]", scripts().toString());
    }

    @Test
    public void logoutTellsGame() {
        NativeInterfaces.login();
        // Logout reaches the game even though the login before it signed no one in.
        NativeInterfaces.logout();
        assertEquals("[game.sdk.logout()]", scripts().toString());
    }

    @Test
    public void payChecksResultOnlyWhenPaid() throws Exception {
        NativeInterfaces.pay("1,Gem,2,o1,cb");
        // The five comma fields reach the pay request in order; unpaid, the game is not asked to
        // check the result.
        assertEquals("[pay 1,Gem,2,o1,cb]", logged(SFOnlineHelper.TAG).toString());
        assertTrue(scripts().isEmpty());
        setPaid(true);
        NativeInterfaces.pay("1,Gem,2,o1,cb");
        assertEquals("[game.sdk.checkPayResult()]", scripts().toString());
    }

    @Test
    public void payRejectsMalformedShopInfo() {
        // String.split drops trailing empty strings, so 1,Gem,2,o1, yields four fields and reading
        // the fifth overflows, while x in the first field fails number parsing.
        for (String shopInfo : new String[] {"1,Gem,2,o1,", "x,Gem,2,o1,cb"}) {
            try {
                NativeInterfaces.pay(shopInfo);
                fail(shopInfo);
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException expected) {
                // True exactly for the case starting with 1, which must fail on field count; the
                // other must fail on parsing.
                assertEquals(shopInfo.startsWith("1"), expected instanceof ArrayIndexOutOfBoundsException);
            }
        }
    }

    @Test
    public void payExtendChecksResultWhenPaid() throws Exception {
        setPaid(true);
        NativeInterfaces.payExtend("1,Gem,2,o1,3,cb,ext");
        // Seven fields reach payExtend in order, and with paid set the game is asked to check the
        // result.
        assertEquals("[payExtend 1,Gem,2,o1,3,cb,ext]", logged(SFOnlineHelper.TAG).toString());
        assertEquals("[game.sdk.checkPayResult()]", scripts().toString());
    }

    @Test
    public void submitPassesRoleData() {
        NativeInterfaces.submit("enterServer,r1,Hero,10,z1");
        assertEquals("[setRoleData enterServer,r1,Hero,10,z1]", logged(SFOnlineHelper.TAG).toString());
    }

    @Test
    public void exitOpensGameExitLayer() {
        // SFOnlineHelper offers no exit screen here (onNoExiterProvide), and the game is asked to
        // open its exit layer.
        NativeInterfaces.exitSDK();
        assertEquals("[game.sdk.openExitLayer()]", scripts().toString());
    }
}

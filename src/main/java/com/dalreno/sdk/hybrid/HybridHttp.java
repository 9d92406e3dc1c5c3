/*
 * The SDK's login on the platform's login server (R.string.login_url). The request runs on its own
 * thread; the answer reaches the LoginListener on the main thread.
 */
package com.dalreno.sdk.hybrid;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.dalreno.sdk.R;
import com.dalreno.sdk.http.LoginListener;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HybridHttp {
    /**
     * The user that the last successful login signed in; null before it and after a logout.
     */
    public static String userId;

    /**
     * Posts the four values as a URL-encoded form, then answers on the main thread; a non-empty
     * key in the JSON reply is the only thing that makes a login succeed, whatever the code says.
     */
    public static void Login(Context context, final String userId, final String username, final String sign,
                             final LoginListener listener, final String logintime) {
        final String url = context.getString(R.string.login_url);
        // Uri.Builder encodes each value, so a name or sign holding & or = still reaches the
        // server as one field.
        final String body = new Uri.Builder().appendQueryParameter("userId", userId)
                .appendQueryParameter("username", username).appendQueryParameter("sign", sign)
                .appendQueryParameter("logintime", logintime).build().getEncodedQuery();
        // Built on the caller's thread but bound to the main looper, so the listener is called on
        // the main thread in every case.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code;
                // Stays empty unless a key arrives, so every exception path ends in LoginFailure.
                String key = "";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    JSONObject answer = new JSONObject(
                            new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    code = answer.getString("code");
                    // optString gives an empty string when key is absent, as in the reply
                    // {"code":"1001"}, which makes this login a failure.
                    key = answer.optString("key");
                } catch (Exception e) {
                    // Any exception lands here, so a JSONException from a reply without code is
                    // also reported with the network error prefix.
                    code = "network error: " + e;
                }
                final String result = code;
                final String loginKey = key;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loginKey.isEmpty()) {
                            listener.LoginFailure(result);
                        } else {
                            // Set on the main thread before the listener runs, so a Pay started
                            // from LoginSuccess already sees this user.
                            HybridHttp.userId = userId;
                            listener.LoginSuccess(loginKey, userId, username, logintime, sign);
                        }
                    }
                });
            }
        }).start();
    }
}

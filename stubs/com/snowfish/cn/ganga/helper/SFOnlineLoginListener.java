/* Stand-in for the channel SDK's listener type (a sign-in and billing service, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
    void onLoginSuccess(SFOnlineUser user, Object customParams);

    void onLoginFailed(String message, Object customParams);

    void onLogout(Object customParams);
}

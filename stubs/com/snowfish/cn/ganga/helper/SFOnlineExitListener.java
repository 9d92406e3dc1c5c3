/* Stand-in for the channel SDK's listener type (a sign-in and billing service, not served by any registry). */
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
    void onSDKExit(boolean isKill);

    void onNoExiterProvide();
}

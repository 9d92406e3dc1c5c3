/* Stand-in for the game SDK's listener type (a sign-in and billing service, not served by any registry). */
package com.game.sdk.domain;

public interface OnLoginListener {
    void loginSuccess(LogincallBack callback);

    void loginError(LoginErrorMsg msg);
}

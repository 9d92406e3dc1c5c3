/* Stand-in for the game SDK's payment result (a sign-in and billing service, not served by any registry). */
package com.game.sdk.domain;

public class PaymentCallbackInfo {
    public String money;
    public String msg;
}

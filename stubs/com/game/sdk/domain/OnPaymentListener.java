/* Stand-in for the game SDK's listener type (a sign-in and billing service, not served by any registry). */
package com.game.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);
}

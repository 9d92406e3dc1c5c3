/* Stand-in for the game SDK's payment error (a sign-in and billing service, not served by any registry). */
package com.game.sdk.domain;

public class PaymentErrorMsg {
}

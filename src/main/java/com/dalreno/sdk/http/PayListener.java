/*
 * Receives a payment's outcome: the order id on success, a phase id otherwise.
 */
package com.dalreno.sdk.http;

public interface PayListener {
	void PaySuccess(String orderId);

	void PayFailure(String phaseID);

	void PayCancel(String phaseID);
}

// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here).
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String orderId, String code, String message);

	void onFailed(String orderId, String code, String message);

	void onCancel(String orderId);
}

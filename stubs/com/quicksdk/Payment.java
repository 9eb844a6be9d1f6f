// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here): no billing
// here, so every payment answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(QuickSDK.TAG, "pay " + orderInfo + " for " + roleInfo);
		QuickSDK.getInstance().payNotifier.onFailed(null, "-1", "unpaid");
	}
}

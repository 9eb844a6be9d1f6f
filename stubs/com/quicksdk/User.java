// Stand-in for the QuickSDK channel SDK (a sign-in and billing service, not rebuilt here): every login
// or account switch is a new guest account.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		QuickSDK.getInstance().loginNotifier.onSuccess(newGuest());
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	/** Stands for the player switching account in the SDK's own account window. */
	public void switchAccount(Activity activity) {
		QuickSDK.getInstance().switchAccountNotifier.onSuccess(newGuest());
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
		Log.d(QuickSDK.TAG, "setGameRoleInfo " + roleInfo + " isCreate=" + isCreate);
	}

	private static UserInfo newGuest() {
		return new UserInfo("guest-" + UUID.randomUUID(), UUID.randomUUID().toString());
	}
}

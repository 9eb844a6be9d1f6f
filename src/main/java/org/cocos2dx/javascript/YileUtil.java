/*
 * Small Android helpers for the platform code: a toast raised on the UI thread, a per-install
 * device id and string lookups in the default SharedPreferences, and the app's version code.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.UUID;

public class YileUtil {
	public static void showToast(final Activity activity, final String message, final int length) {
		// Posted to the UI thread so callers on other threads, such as GL-thread work, can show a
		// toast; Toast needs a looper thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, length).show();
			}
		});
	}

	/** The device id: made once, then kept in the app's SharedPreferences. */
	public static String getUUID(Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String uuid = prefs.getString("deviceId", null);
		// The first call on a fresh install stores a random UUID, and later calls read it back.
		// The id therefore lasts until the app's data is cleared.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("deviceId", uuid).apply();
		}
		return uuid;
	}

	public static String getStringForKey(Activity activity, String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(activity).getString(key, defaultValue);
	}

	public static int getVersionCode(Activity activity) {
		try {
			// getLongVersionCode needs API 28. The int cast keeps the low 32 bits, which hold
			// versionCode without versionCodeMajor.
			return (int) activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// 0 stands for a package that could not be looked up.
			return 0;
		}
	}
}

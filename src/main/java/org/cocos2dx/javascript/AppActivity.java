/*
 * Game screen activity. Each lifecycle callback first runs the base class's own handling and then
 * passes the same event to PlatformSDK, so the platform code sees every step in the order Android
 * delivers them. onCreate also publishes the activity through the static instance field before
 * PlatformSDK.initSDK runs, and the tests reach the current screen through that field.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity { // 游戏界面
	/**
	 * Set on every onCreate, so the screen created last replaces any earlier one. onDestroy here
	 * does not clear it.
	 */
	public static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before initSDK is called, so instance already points at this activity during
		// that call.
		instance = this;
		PlatformSDK.initSDK(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformSDK.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformSDK.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformSDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformSDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformSDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformSDK.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformSDK.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PlatformSDK.onWindowFocusChanged(hasFocus);
	}
}

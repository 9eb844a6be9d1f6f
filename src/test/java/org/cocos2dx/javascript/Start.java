/*
 * A scripted launch rather than an assertion test. It runs the launcher that the manifest names,
 * waits out the splash, and hands the splash's next intent to a new AppActivity. It then makes the
 * calls the game script would, engine init and then login, and idles the main looper so the queued
 * scripts reach the stub bridge's log.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its Android host: the launcher from the manifest, then the game
 * screen that the splash opens, then the game script's part (platform info, login).
 * Run: mvn -q test -Dtest=Start -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is looked up by name, so the run follows whatever the manifest names as its
		// launcher. asSubclass fails at once if that class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		// 2500 ms waits past the two-second delay after which the splash opens the game screen, as
		// WelComeActivity2Test also expects.
		Thread.sleep(2500);
		// getNextStartedActivity is null if the splash has started nothing yet, and the next line
		// would then throw.
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getClassName());

		// Built from the splash's own intent and given focus, so a login is delivered rather than
		// held back.
		Robolectric.buildActivity(AppActivity.class, next).setup().windowFocusChanged(true);
		PlatformSDK.initedGameEngine(AppActivity.instance);
		// Set after initedGameEngine and before loginSDK, so the login goes out at once instead of
		// waiting.
		PlatformSDK.isluaend = true;
		PlatformSDK.loginSDK(AppActivity.instance);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

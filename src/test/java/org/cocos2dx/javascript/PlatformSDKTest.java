/*
 * Robolectric tests that drive PlatformSDK through a real AppActivity lifecycle, using the stubbed
 * QuickSDK and Cocos classes, and read the effects back from the log: scripts the stub bridge logs
 * under its tag, QuickSDK stub lines and PlatformSDK's own messages. Each test starts from a
 * resumed, focused screen, with PlatformSDK's static flags reset by reflection. Scripts are queued
 * on the main looper, so scripts() idles it before reading them. login and submitRole set up the
 * state that the login and payment flows need.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lxj.xpopup.R;
import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {
	private static final String ENTER_GAME = "callJsFuncEnterGame";
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void startGameScreen() throws Exception {
		// PlatformSDK's state is static: each test starts with no SDK init, no script and no parked login.
		Object[][] start = {{"isInit", false}, {"isInitBeforeLogin", false}, {"isPause", false},
				{"hasWindowFocus", false}, {"parkedLogin", ""}, {"isChangeAccount", false}, {"roleInfo", null}};
		for (Object[] field : start) {
			setStatic((String) field[0], field[1]);
		}
		// isluaend is public, so it is reset directly. false leaves login output waiting for the
		// game script, as loginWaitsForSdkInitAndScript shows.
		PlatformSDK.isluaend = false;
		// setup() runs create, start, resume and visible; window focus is then given as well. A
		// login in a test is therefore delivered at once unless the test pauses the screen or
		// takes focus away.
		controller = Robolectric.buildActivity(AppActivity.class).setup().windowFocusChanged(true);
		activity = controller.get();
	}

	private static void setStatic(String name, Object value) throws Exception {
		// getDeclaredField sees only fields declared in PlatformSDK itself. A renamed field makes
		// every test fail here with NoSuchFieldException.
		Field field = PlatformSDK.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The scripts that reached the game, in order. */
	private static List<String> scripts() {
		// The stub runOnGLThread posts to the main handler, so the bridge writes nothing to the
		// log until the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> scripts = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
			scripts.add(item.msg);
		}
		return scripts;
	}

	private static String log() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	private static JSONObject payload(String script, String function) throws JSONException {
		String prefix = "window." + function + "(\"";
		// Checks the wrapper built by JsJavaBridge. For window.f("{\"a\":1}") the prefix is
		// window.f(" and the last two characters are "), which leaves {\"a\":1}.
		assertTrue(script, script.startsWith(prefix) && script.endsWith("\")"));
		String escaped = script.substring(prefix.length(), script.length() - 2);
		// Once every escaped quote is removed, no bare quote may remain; a bare quote would end
		// the script's string literal early.
		assertFalse(escaped, escaped.replace("\\\"", "").contains("\""));
		return new JSONObject(escaped.replace("\\\"", "\""));
	}

	private void login() {
		// The script is marked ready first; otherwise the login is held back and scripts() stays
		// empty.
		PlatformSDK.isluaend = true;
		PlatformSDK.loginSDK(activity);
	}

	private void submitRole(String actionFlag) {
		// "hero" is passed only as the third argument, so the gameRoleName=hero checks below show
		// that this argument becomes the role name.
		PlatformSDK.submitExtendData(activity, actionFlag, "r1", "hero", "10", "s1", "zone", "party", "100", "3", "a1");
	}

	@Test
	public void gameScreenStartSetsInstanceAndInitsSdk() {
		assertSame(activity, AppActivity.instance);
		// The stub Sdk.init answers success at once, so PlatformSDK's init line is already logged
		// once setup() returns.
		assertTrue(log().contains("initsuccesss====="));
	}

	@Test
	public void initedGameEngineSendsPlatformInfoToScript() throws Exception {
		PlatformSDK.initedGameEngine(activity);
		JSONObject info = payload(scripts().get(0), "callJsFuncOnInitPlatform");
		assertEquals(activity.getString(R.color.abc_background_cache_hint_selector_material_light), info.getString("dist"));
		assertEquals(activity.getString(R.color._xpopup_light_color), info.getString("sku"));
		assertEquals(activity.getString(R.color._xpopup_list_dark_divider), info.getString("channelId"));
		assertEquals(activity.getString(R.color._xpopup_content_color), info.getString("GLOBAL_VERSION"));
		assertEquals(activity.getString(R.color._xpopup_white_color), info.getString("login_type"));
	}

	@Test
	public void loginSendsEnterGamePayloadToScript() throws Exception {
		login();
		List<String> scripts = scripts();
		// Exactly one script: a login sends callJsFuncEnterGame once and nothing else.
		assertEquals(1, scripts.size());
		JSONObject enter = payload(scripts.get(0), ENTER_GAME);
		assertTrue(log().contains("login succ account=====" + enter.getString("accountId")));
		assertEquals(YileUtil.getUUID(activity), enter.getString("deviceId"));
		assertEquals(1, enter.getInt("versionCode"));
	}

	@Test
	public void payloadStripsWhitespaceAndEscapesQuotes() {
		// commit() writes synchronously, so the value is in place before login reads it. The
		// payload must then carry "1. 2  3" as 1.23, with its quotes escaped by backslashes.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("serverVersion", "1. 2  3").commit();
		login();
		String script = scripts().get(0);
		assertTrue(script, script.contains("\\\"serverVersion\\\":\\\"1.23\\\","));
	}

	@Test
	public void loginWaitsForSdkInitAndScriptAndInitSuccessRetriesIt() throws Exception {
		// The first call comes before the script is ready. isInit is then forced false, so the
		// second call has the script but no SDK init. Neither call may send anything.
		PlatformSDK.loginSDK(activity);
		setStatic("isInit", false);
		PlatformSDK.isluaend = true;
		PlatformSDK.loginSDK(activity);
		assertTrue(scripts().isEmpty());
		// A new game screen runs onCreate and so initSDK, and the stub reports success at once.
		// That success must send the waiting login: exactly one script.
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals(1, scripts().size());
	}

	@Test
	public void payloadParksWhilePausedOrUnfocusedAndIsDeliveredOnce() {
		// Pausing before login makes the payload wait instead of going out.
		controller.pause();
		login();
		assertTrue(scripts().isEmpty());
		// Delivery needs the screen to be both resumed and focused. Both come back here, and the
		// waiting payload goes out once.
		controller.resume().windowFocusChanged(true);
		assertEquals(1, scripts().size());

		// Focus is lost while the screen stays resumed, so the new login waits. A pause and resume
		// without focus does not release it.
		controller.windowFocusChanged(false);
		PlatformSDK.loginSDK(activity);
		controller.pause().resume();
		assertEquals(1, scripts().size());
		// Focus returns, and the next resume releases the payload. A count of 2 also shows the
		// first payload was not sent again.
		controller.windowFocusChanged(true).pause().resume();
		assertEquals(2, scripts().size());
	}

	@Test
	public void reloginClosesSocketAndLogoutSuccessClosesItToo() {
		// One closeSocket comes from reloginSDK and the other from the logout success that the
		// stub answers with at once.
		PlatformSDK.reloginSDK(activity);
		assertEquals(Arrays.asList("window.closeSocket()", "window.closeSocket()"), scripts());
	}

	@Test
	public void switchAccountClosesSocketThenEntersGameAsNewAccount() throws Exception {
		login();
		String first = payload(scripts().get(0), ENTER_GAME).getString("accountId");
		// The stub answers a switch with a new random guest, so the new accountId must differ from
		// the first.
		User.getInstance().switchAccount(activity);
		List<String> scripts = scripts();
		// Index 0 is the first login's enter-game script. The switch adds closeSocket, then a new
		// enter-game script.
		assertEquals("window.closeSocket()", scripts.get(1));
		assertNotEquals(first, payload(scripts.get(2), ENTER_GAME).getString("accountId"));
	}

	@Test
	public void payForVcoinPaysOrderWithCurrentRole() throws Exception {
		// A role is submitted first so that the order is paid with it (gameRoleName=hero).
		submitRole("1");
		PlatformSDK.payForVcoin(activity, "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"amount\":\"6\",\"goodsName\":\"gems\","
				+ "\"goodsID\":\"g1\",\"goodsdesc\":\"d\",\"cpOrderID\":\"o1\",\"count\":\"60\",\"extrasParams\":\"x\"}}");
		// Index 1, because index 0 is the setGameRoleInfo line that submitRole wrote.
		String pay = ShadowLog.getLogsForTag("QuickSDK").get(1).msg;
		// The JSON strings become typed fields: amount "6" is logged as the double 6.0 and count
		// "60" as the int 60.
		assertTrue(pay, pay.startsWith("pay OrderInfo{cpOrderID=o1, goodsName=gems, count=60, amount=6.0, goodsID=g1"));
		assertTrue(pay, pay.contains("gameRoleName=hero"));
	}

	@Test(expected = JSONException.class)
	public void payForVcoinThrowsForMissingKey() throws Exception {
		submitRole("1");
		// data holds only amount, so reading any other key it needs throws JSONException out of
		// payForVcoin.
		PlatformSDK.payForVcoin(activity, "{\"code\":\"0\",\"message\":\"ok\",\"data\":{\"amount\":\"6\"}}");
	}

	@Test
	public void submitExtendDataCreatesRoleOnlyForActionFlag2() {
		// Flag 2 is logged with isCreate=true and flag 1 with isCreate=false, in that order.
		submitRole("2");
		submitRole("1");
		List<ShadowLog.LogItem> roles = ShadowLog.getLogsForTag("QuickSDK");
		assertTrue(roles.get(0).msg, roles.get(0).msg.contains("gameRoleName=hero") && roles.get(0).msg.endsWith("isCreate=true"));
		assertTrue(roles.get(1).msg.endsWith("isCreate=false"));
	}

	@Test
	public void showAlertShowsToast() {
		PlatformSDK.showAlert(activity, "hello", Toast.LENGTH_SHORT);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showExitShowsGameDialogWhoseStayButtonOnlyDismisses() {
		PlatformSDK.showExit(activity, true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button holds the quit label; the positive one is for staying.
		assertEquals("狠心退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The looper is idled so the dismiss completes. Staying must close the dialog without
		// finishing the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void copyStringPutsTextOnClipboardAndToasts() {
		PlatformSDK.copyString("code123", activity);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lifecycleReachesSdkThroughPlatformSDK() {
		// Each lifecycle callback runs at least once so every PlatformSDK hook writes its line.
		// The checks match the exact texts, including the lower-case onstart.
		controller.pause().stop().restart().start().resume().newIntent(new Intent());
		// The shadow calls onActivityResult directly, since nothing was started for a result.
		shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, null);
		// Focus is dropped first so the logged focus hook reads false.
		controller.windowFocusChanged(false).pause().stop().destroy();
		String log = log();
		for (String hook : new String[] {"onPause=====", "onStop=====", "onRestart=====", "onstart=====", "onResume=====",
				"onNewIntent=====", "onActivityResult=====", "onWindowFocusChanged=====false", "onDestroy====="}) {
			assertTrue(hook, log.contains(hook));
		}
	}
}

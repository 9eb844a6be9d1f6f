/*
 * Connects a Cocos JavaScript game to the QuickSDK channel SDK. initSDK registers notifiers for
 * init, login, logout, account switch, payment and exit, then starts the SDK, and the lifecycle
 * methods forward Activity events to Sdk. Login and account-switch results go to onLogin, which
 * builds a JSON payload of device, version and account data and sends it to
 * JsJavaBridge.callJsFuncEnterGame. Static state shared across calls controls the order of events.
 * loginSDK waits until init has succeeded and isluaend is set. onLogin holds its payload in
 * parkedLogin until onResume or onWindowFocusChanged find the activity both resumed and focused.
 * payForVcoin reads the role info that submitExtendData stores, so submitExtendData must run
 * first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.lxj.xpopup.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {
	private static String TAG = "COCOS_KAPAI";
	private static String productCode= "YOUR_PRODUCT_CODE";
	private static String productKey= "YOUR_PRODUCT_KEY";
	/**
	 * When true, the next login success is ignored once and the flag is cleared, so that login
	 * does not reach onLogin.
	 */
	private static boolean isChangeAccount = false;
	private static boolean isInit = false;
	/**
	 * Records a login request made before init succeeded or before isluaend was set, so the init
	 * success callback can replay it.
	 */
	private static boolean isInitBeforeLogin = false;
	private static boolean mShowExit = false;
	private static int channelId = 0;
	/**
	 * Enter-game payload waiting for the activity to be resumed and focused; an empty string means
	 * nothing is pending.
	 */
	private static String parkedLogin = "";
	private static String lastSentLogin = "";
	private static Cocos2dxJavascriptJavaBridge  CocosJavascriptJavaBridge;
	private static String token;
	private static String account_id;
	private static boolean isPause = false;
	/**
	 * Starts false, so a login that completes before the first focus event is parked rather than
	 * sent.
	 */
	private static boolean hasWindowFocus = false;
	public static boolean isloginScene = false;
	public static boolean isluaend = false;  //luaend是否做完
	private static String mRoleId;
	private static String mRoleName;
	private static String mRoleLevel;
	private static String mZoneId;
	private static String mZoneName;
	private static String mAccountId;
	/**
	 * Built by submitExtendData and passed to Payment in payForVcoin; it stays null until
	 * submitExtendData has run once.
	 */
	private static GameRoleInfo roleInfo;

	public static void initSDK(final Activity sActivity) {

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				Log.d(TAG, "initsuccesss=====");
				isInit = true;
				// Replays a deferred loginSDK call. loginSDK checks isluaend again, so if that
				// flag is still false the request is deferred again.
				if(isInitBeforeLogin == true) {
					loginSDK(sActivity);
				}

			}

			@Override
			public void onFailed(String arg0, String arg1) {
				Log.d(TAG, "initfail=====");
			}
		});


		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {

				if(isChangeAccount)
				{
					Log.d(TAG, "[setLoginNotifier] isChangeAccount true =====");
					isChangeAccount = false;
					return;
				}

				Log.d(TAG, "loginsuccess=====");
				account_id = userInfo.getUID();
				token = userInfo.getToken();
				Log.d(TAG, "login succ account=====" + account_id);
				// onLogin may deliver the payload at once or park it, depending on the pause and
				// focus flags.
				onLogin(account_id, token);

			}

			@Override
			public void onFailed(String code, String info) {
				Log.d(TAG, "loginFailed=====" + code);
			}

			@Override
			public void onCancel() {
				Log.d(TAG, "loginCancel=====");
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				Log.d(TAG, "setLogoutNotifier==");
				// evalString runs on the GL thread, where the JavaScript engine runs, rather than
				// on the SDK callback's thread.
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
					}
				});
			}

			@Override
			public void onFailed(String arg0, String arg1) {

			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				account_id = userInfo.getUID();
				token = userInfo.getToken();
				//异步切换账号 重连socket
				Log.d(TAG, "setSwitchAccountNotifier account=====" + account_id);
				// Closing the socket and calling onLogin in the same runnable makes the old
				// connection close before the new credentials are sent.
				Cocos2dxHelper.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
						onLogin(account_id, token);
					}
				});

			}

			@Override
			public void onFailed(String arg0, String arg1) {

			}

			@Override
			public void onCancel() {

			}
		});



		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String orderId, String code, String message) {
			}

			@Override
			public void onFailed(String orderId, String code, String message) {

			}

			@Override
			public void onCancel(String orderId) {
			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// Finishes the activity and ends the process once the channel's own exit flow
				// succeeds.
				sActivity.finish();
				System.exit(0);
			}

			@Override
			public void onFailed(String code, String msg) {

			}
		});

		Log.d(TAG, "init===========");
		// The notifiers are registered before init, so the init result and any later SDK callbacks
		// have handlers in place.
		Sdk.getInstance().init(sActivity, productCode, productKey);
		Sdk.getInstance().onCreate(sActivity);
	}

	public static void initedGameEngine(Activity activity) {
		String sdkchannel = activity.getString(R.color.abc_background_cache_hint_selector_material_light);//渠道


		try {
			JSONObject jsobj = new JSONObject();
			jsobj.put("dist",sdkchannel);
			jsobj.put("sku", activity.getString(R.color._xpopup_light_color));//版本号
			jsobj.put("channelId", activity.getString(R.color._xpopup_list_dark_divider));//子渠道
			jsobj.put("GLOBAL_VERSION", activity.getString(R.color._xpopup_content_color));
			jsobj.put("login_type", activity.getString(R.color._xpopup_white_color));//logintype
			// Removes every whitespace run, including spaces inside values, and escapes double
			// quotes so the text can sit inside a quoted JavaScript string. For example,
			// {"dist":"a b"} becomes {\"dist\":\"ab\"}.
			String jsonobjstring = jsobj.toString().replaceAll("\n|\r|\\s+","").replace("\"", "\\\"");
			System.out.println("555555555进入" + jsonobjstring);

			JsJavaBridge.callJsFuncOnInitPlatform(jsonobjstring);
		} catch(JSONException e) {
			e.printStackTrace();
		}

	}

	public static void loginSDK(Activity activity)
	{
		// Logs in only when init has succeeded and isluaend is set. Otherwise it sets the flag,
		// and only the init success callback reads that flag to retry.
		if(isInit && isluaend) {
			isInitBeforeLogin = false;
			Log.d(TAG, "loginSDK =====1111");
			User.getInstance().login(activity);
		} else {
			Log.d(TAG, "loginSDK =====2222");
			isInitBeforeLogin = true;
		}

	}

	public static void reloginSDK(Activity activity)
	{

		// Closes the socket straight away, without waiting for the logout result. The
		// LogoutNotifier closes it again if the logout succeeds.
		User.getInstance().logout(activity);
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("window.closeSocket()");
			}
		});
	}

	public static void  payForVcoin(
			Activity activity,
			String payinfo
	) throws JSONException{

		Log.i("vadadad","vaadada1");
		// payinfo must be JSON holding code, message and a data object with amount, goodsName,
		// goodsID, goodsdesc, cpOrderID, count and extrasParams. A missing key makes getString
		// throw a JSONException, which reaches the caller.
		JSONObject callbackInfo = new JSONObject(payinfo);
		String code= callbackInfo.getString("code");
		String message = callbackInfo.getString("message");
		JSONObject dataJson = callbackInfo.getJSONObject("data");

		String amount = dataJson.getString("amount");
		String goodsname = dataJson.getString("goodsName");
		String  goodsid= dataJson.getString("goodsID");
		String  goodsdesc= dataJson.getString("goodsdesc");
		String  cporderid= dataJson.getString("cpOrderID");
		String  count= dataJson.getString("count");
		String  extrasParams= dataJson.getString("extrasParams");

		OrderInfo order = new OrderInfo();
		order.setCpOrderID(cporderid);//订单号
		order.setGoodsName(goodsname);//商品名称
		// count and amount are parsed from strings, for example "1" gives 1 and "6.00" gives 6.0.
		// Non-numeric text throws NumberFormatException.
		order.setCount(Integer.parseInt(count)); //购买数量
		order.setAmount(Double.parseDouble(amount)); //购买总金额
		order.setGoodsID(goodsid);//商品ID
		order.setGoodsDesc(goodsdesc); //商品描述
		order.setExtrasParams(extrasParams);//支付成功之后返回给CP服务器的数据，选填


		// Requires roleInfo to have been set by submitExtendData; if it is still null, toString
		// throws a NullPointerException before the payment starts.
		Log.i("vadadad","" + order.toString() + "---" + roleInfo.toString());
		Payment.getInstance().pay(activity, order, roleInfo);
	}

	public static void submitExtendData(Activity activity,final String actionFlag, 
	final String roleId, final String roleName, final String roleLevel,
			final String zoneId, final String zoneName, final String partyName,
			final String balance, final String vipLevel, final String accountId)
	{
			mRoleId = roleId;
			mRoleName = roleName;
			mRoleLevel = roleLevel;
			mZoneId = zoneId;
			mZoneName = zoneName;
			mAccountId = accountId;

			// Each call replaces the previous role object. Fields the caller does not supply are
			// filled with fixed default values.
			roleInfo = new GameRoleInfo();
			roleInfo.setServerID(mZoneId); //服务器ID
			roleInfo.setServerName(mZoneName);//服务器名称
			roleInfo.setGameRoleName(roleName);//角色名称
			roleInfo.setGameRoleID(roleId);//角色ID
			roleInfo.setGameBalance(balance);//游戏币余额
			roleInfo.setVipLevel(vipLevel);//vip等级
			roleInfo.setGameUserLevel(mRoleLevel);//角色等级
			roleInfo.setPartyName(partyName);//所属帮派
			roleInfo.setRoleCreateTime("0"); //角色创建时间
			roleInfo.setPartyId("0");//帮派id
			roleInfo.setGameRoleGender("无");//性别
			roleInfo.setGameRolePower("0"); //角色战力
			roleInfo.setPartyRoleId("0"); //角色所在帮派ID
			roleInfo.setPartyRoleName("无");//角色在帮派中的名称
			roleInfo.setProfessionId("0");//角色职业ID
			roleInfo.setProfession("战士");//角色职业名称

			roleInfo.setFriendlist("无"); //好友关系列表

			// An actionFlag of "2" passes true to setGameRoleInfo and any other value passes
			// false. A null actionFlag throws a NullPointerException.
			if (actionFlag.equals("2"))
			{
				User.getInstance().setGameRoleInfo(activity, roleInfo, true);
			}
			else 
			{
				User.getInstance().setGameRoleInfo(activity, roleInfo, false);
			}

	}
	public static void showAlert(Activity activity, String message, int len) {
		 YileUtil.showToast(activity,message, len);
	}

	public static void showExit(final Activity sActivity, boolean bShowExit)
	{

		// If the channel supplies its own exit dialog, the call goes to Sdk.exit, and the
		// ExitNotifier ends the app. Otherwise a local confirm dialog is shown.
		if(QuickSDK.getInstance().isShowExitDialog() == true)
		{
			Sdk.getInstance().exit(sActivity);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
			builder.setTitle("退出游戏");
			builder.setMessage("真的要狠心退出游戏吗？");
			builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			// The negative button ends the process; the positive button and cancelling only close
			// the dialog.
			builder.setNegativeButton("狠心退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mShowExit = false;
					sActivity.finish();
					System.exit(0);
				}
			});
			builder.setCancelable(true);
			builder.show();
		}
	}

	/**
	 * Builds the enter-game payload and delivers it only when the activity is resumed and focused.
	 * Otherwise the payload is parked in parkedLogin for onResume or onWindowFocusChanged.
	 */
	public static synchronized void onLogin(String accountId, String token)
	{
		// Reads AppActivity.instance, so that activity must already exist when a login result
		// arrives.
		Activity activity = AppActivity.instance;
		try{
			String sdkchannel = activity.getString(R.color.abc_background_cache_hint_selector_material_light);//渠道
			JSONObject jsobj = new JSONObject();
			jsobj.put("deviceOs",  Build.VERSION.RELEASE);
			jsobj.put("deviceVender", Build.MANUFACTURER);
			jsobj.put("deviceId", YileUtil.getUUID(activity));
			jsobj.put("deviceType", Build.MODEL);

			// Reads stored values and falls back to "0" when nothing has been stored.
			jsobj.put("serverVersion", YileUtil.getStringForKey(activity,"serverVersion", "0"));
			jsobj.put("anncVersion", YileUtil.getStringForKey(activity,"anncVersion", "0"));
			jsobj.put("versionCode", YileUtil.getVersionCode(activity));

			jsobj.put("token", token);
			jsobj.put("accountId", accountId);
			jsobj.put("sku", activity.getString(R.color._xpopup_light_color));//版本号
			jsobj.put("dist",sdkchannel);
			jsobj.put("channelId", activity.getString(R.color._xpopup_list_dark_divider));
			jsobj.put("GLOBAL_VERSION", activity.getString(R.color._xpopup_content_color));
			jsobj.put("login_type", activity.getString(R.color._xpopup_white_color));

			String jsonobjstring = jsobj.toString().replaceAll("\n|\r|\\s+","").replace("\"", "\\\"");
			// Parks the payload when the activity is paused or unfocused. A later login overwrites
			// any payload already parked, so only the newest one is delivered.
			if(isPause == true || hasWindowFocus == false) {
				parkedLogin = jsonobjstring;
				Log.d(TAG, "on LoginZk=====111111111");
				return;
			}
			Log.d(TAG, "on LoginZk=====222222222");
			// Clearing parkedLogin here means a parked payload cannot be sent a second time.
			// lastSentLogin keeps the last payload that was delivered.
			parkedLogin = "";
			lastSentLogin = jsonobjstring;
			JsJavaBridge.callJsFuncEnterGame(jsonobjstring);

		} catch(JSONException e) {
			e.printStackTrace();
		}

	}

	public static void onStart(Activity sActivity)
	{
		Log.d(TAG, "onstart=====");
		Sdk.getInstance().onStart(sActivity);
	}

	public static void onRestart(Activity sActivity)
	{
		Log.d(TAG, "onRestart=====");
		Sdk.getInstance().onRestart(sActivity);
	}

	/**
	 * Synchronized together with onLogin, onPause and onWindowFocusChanged, so the pause and focus
	 * flags and parkedLogin change under the same class lock.
	 */
	public static synchronized void onResume(Activity sActivity) {
		Log.d(TAG, "onResume=====");
		Sdk.getInstance().onResume(sActivity);
		isPause = false;

		if (parkedLogin == null || "".equals(parkedLogin)) {
			Log.d(TAG, "onResume=====parkedLogin is null");
			return;
		}
		// When the activity resumes without focus, delivery waits for onWindowFocusChanged(true).
		if(hasWindowFocus == false) {
			Log.d(TAG, "onResume=====hasWindowFocus is false");
			return;
		}
		lastSentLogin = parkedLogin;
		Log.d(TAG, "on LoginZk==onResume===");

		JsJavaBridge.callJsFuncEnterGame(lastSentLogin);
		// Cleared after sending, so a later focus change does not send the same payload again.
		parkedLogin = "";
	}

	public static synchronized void onPause(Activity sActivity)
	{
		Log.d(TAG, "onPause=====");
		isPause = true;
		Sdk.getInstance().onPause(sActivity);
	}

	public static synchronized void onWindowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "sdk onWindowFocusChanged=====" + hasFocus);
		hasWindowFocus = hasFocus;
		// Mirrors the delivery in onResume: it sends the parked payload only when focus is gained
		// while not paused.
		if(hasFocus && isPause == false) {
			if (parkedLogin == null || "".equals(parkedLogin)) {
				Log.d(TAG, "onWindowFocusChanged=====parkedLogin is null");
				return;
			}
			lastSentLogin = parkedLogin;
			Log.d(TAG, "on LoginZk==onWindowFocusChanged===");
			JsJavaBridge.callJsFuncEnterGame(lastSentLogin);
			parkedLogin = "";
		}
	}

	public static void onDestroy(Activity sActivity)
	{
		Log.d(TAG, "onDestroy=====");
		Sdk.getInstance().onDestroy(sActivity);
	}

	public static void onStop(Activity sActivity)
	{
		Log.d(TAG, "onStop====="+sActivity);
		Sdk.getInstance().onStop(sActivity);
	}

	public static void onNewIntent(Intent intent)
	{
		Log.d(TAG, "onNewIntent=====");
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void onActivityResult(Activity sActivity, int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult=====");
		Sdk.getInstance().onActivityResult(sActivity, requestCode, resultCode, data);
	}

	public static void copyString(final String copystring, final Activity sActivity)
	{
		// The clipboard write and the toast run on the UI thread, because callers may come from
		// another thread.
		sActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run(){
				ClipboardManager cmb = (ClipboardManager)
						sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText("Label", copystring));
				Toast.makeText(sActivity, "复制成功", Toast.LENGTH_LONG).show();
			}
		});


	}


}

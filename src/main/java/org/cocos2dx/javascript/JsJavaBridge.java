/*
 * Wraps the JSON in a call to a named window function and queues the script for the GL thread. The
 * two public methods differ only in which function they name.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Calls the game script's window functions on the GL thread. The JSON comes already escaped for a
 * JS string literal.
 */
public class JsJavaBridge {
	public static void callJsFuncOnInitPlatform(String json) {
		callJsFunc("callJsFuncOnInitPlatform", json);
	}

	public static void callJsFuncEnterGame(String json) {
		callJsFunc("callJsFuncEnterGame", json);
	}

	private static void callJsFunc(String name, String json) {
		// json goes unchanged between double quotes, so an unescaped double quote or backslash in
		// it would end or bend the string literal. For the function f and json {\"a\":1}, the
		// script is window.f("{\"a\":1}").
		final String script = "window." + name + "(\"" + json + "\")";
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}
}

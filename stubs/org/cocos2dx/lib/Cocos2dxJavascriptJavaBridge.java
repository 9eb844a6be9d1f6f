// Stand-in for the Cocos engine's script bridge (not rebuilt here). With no script engine here, it
// logs the script it is given, so that a run or a test sees what reached the game.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static final String TAG = "GameScript";

	/**
	 * Always returns 1 and evaluates nothing. In the Cocos engine, evalString is a native call
	 * that runs the script in its JavaScript engine.
	 */
	public static int evalString(String script) {
		Log.i(TAG, script);
		return 1;
	}
}

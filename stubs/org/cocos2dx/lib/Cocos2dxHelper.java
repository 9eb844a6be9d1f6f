// Stand-in for the Cocos engine's helper (not rebuilt here). With no GL thread here, work for it
// runs on the main thread.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
	public static void runOnGLThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}

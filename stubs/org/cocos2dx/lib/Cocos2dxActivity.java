// Stand-in for the Cocos engine's activity (not rebuilt here): a plain activity for the game screen
// to extend, with no GL view.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}

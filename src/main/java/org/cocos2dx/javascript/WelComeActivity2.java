/*
 * Splash screen that shows the splash layout. A background thread then waits two seconds, starts
 * AppActivity and finishes this activity so Back does not return here; if the sleep is
 * interrupted, AppActivity is not started.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lxj.xpopup.R;

public class WelComeActivity2 extends Activity { // 闪屏界面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		new Thread(new Runnable() {
			@Override
			public void run() { // 等待后跳转到游戏界面
				try {
					Thread.sleep(2000);

					Intent gameIntent = new Intent(WelComeActivity2.this, AppActivity.class);
					WelComeActivity2.this.startActivity(gameIntent);
					WelComeActivity2.this.finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

	}
}

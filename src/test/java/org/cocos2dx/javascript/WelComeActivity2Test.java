/*
 * Checks the splash screen alone: its content frame must show a view with a plain colour
 * background. After real waiting it must have started AppActivity and be finishing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelComeActivity2Test {
	@Test
	public void splashShowsItsLayoutThenOpensAppActivityAfterTwoSeconds() throws Exception {
		WelComeActivity2 splash = Robolectric.buildActivity(WelComeActivity2.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0).getBackground() instanceof ColorDrawable);
		// 2500 ms leaves half a second of margin over the two-second delay named in the test.
		Thread.sleep(2500);
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}

/*
 * Opens five screens in turn with one shared intent and checks that each makes the Facebook SDK
 * log exactly one more app activation, counted from Robolectric's captured log. The SDK logs from
 * its own thread, so after each setup the test polls the count before asserting it.
 */
package com.draberex.review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;

import com.facebook.LoggingBehavior;
import com.facebook.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest
{
	/** What the SDK logs, on its own thread, for each activateApp: the first activation event, then resumes. */
	private static int activations()
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			if (item.tag.startsWith("FacebookSDK.")
					&& (item.msg.contains("\"fb_mobile_activate_app\"") || item.msg.equals("Resume for active app")))
				count++;
		return count;
	}

	@Test
	public void everyScreenReportsAnActivationOnResume() throws Exception
	{
		// Debug mode and the APP_EVENTS behaviour make the SDK write the messages that
		// activations() matches; without them the count would stay at zero.
		Settings.setIsDebugEnabled(true);
		Settings.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		// Splash hashes the package's signing certificate, as SplashTest shows, so one is set
		// before Splash is opened.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.draberex.review").signatures = new Signature[] { new Signature(new byte[] { 1 }) };

		Intent extras = new Intent().putExtra("key", "review").putExtra("top_text", "Sign up").putExtra("flag", "other");
		Class<?>[] screens = { Splash.class, Home.class, VideoActivity.class, Resume_Review_now.class, ThankYouScreen.class };
		for (int i = 0; i < screens.length; i++)
		{
			Robolectric.buildActivity(screens[i].asSubclass(Activity.class), extras).setup();
			// Polls for up to 100 × 50 ms = 5 s until the count passes i.
			for (int wait = 0; wait < 100 && activations() <= i; wait++)
				Thread.sleep(50);
			assertEquals(screens[i].getSimpleName(), i + 1, activations());
		}
	}
}

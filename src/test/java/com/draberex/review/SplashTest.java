/*
 * Follows app launch: the launcher intent must name Splash, and Splash must log a hash of the
 * signing certificate at debug level under the tag KeyHash:, then start Home and finish. A known
 * certificate is installed first so the expected hash can be computed here.
 */
package com.draberex.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashTest
{
	@Test
	public void launcherStartsSplashWhichLogsKeyHashThenOpensHome() throws Exception
	{
		// Android gives every installed app a signing certificate; Robolectric gives none.
		byte[] certificate = "test signing certificate".getBytes("UTF-8");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo("com.draberex.review").signatures =
				new Signature[] { new Signature(certificate) };

		Intent launch = pm.getLaunchIntentForPackage("com.draberex.review");
		assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
		Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

		// The expected value is the Base64 of the SHA-1 digest of the certificate bytes. The
		// logged message is trimmed before comparing, so a trailing newline still matches.
		String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KeyHash:"))
			logged |= item.type == Log.DEBUG && item.msg.trim().equals(hash);
		assertTrue(logged);

		// Nothing may start until the main looper is advanced. Idling it by one second must then
		// start Home, so Splash waits on a delayed main-thread task that runs within that second.
		assertNull(shadowOf(splash).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Home.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Activity home = Robolectric.buildActivity(Home.class, next).setup().get();
		// Home must show every button that the other tests click.
		for (int id : new int[] { R.id.introduction, R.id.highlight_accomplishments, R.id.review,
				R.id.resume_reviewed, R.id.interview_prep_kit })
			assertNotNull(home.findViewById(id));
	}
}

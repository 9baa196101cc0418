/*
 * Checks that ThankYouScreen picks its text from the flag extra, with resume_reviewed and
 * interview_prep_kit each giving their own message and a different value such as other giving just
 * "Thank you!". It also checks that the home button starts Home and finishes the screen.
 */
package com.draberex.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThankYouScreenTest
{
	/**
	 * Each call builds a new screen from an explicit intent, so each flag is checked on a fresh
	 * activity.
	 */
	private ThankYouScreen start(String flag)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThankYouScreen.class).putExtra("flag", flag);
		return Robolectric.buildActivity(ThankYouScreen.class, intent).setup().get();
	}

	private String text(ThankYouScreen screen)
	{
		return ((TextView) screen.findViewById(R.id.thankyou_text)).getText().toString();
	}

	@Test
	public void flagPicksTheTextAndHomeGoesHome()
	{
		assertTrue(text(start("resume_reviewed")).endsWith("date and time of our next Free Resume Review Webinar."));
		assertTrue(text(start("interview_prep_kit")).endsWith("access information for the Job Interview Prep Kit."));
		ThankYouScreen other = start("other");
		assertEquals("Thank you!", text(other));

		other.findViewById(R.id.home).performClick();
		assertEquals(Home.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
		assertTrue(other.isFinishing());
	}
}

/*
 * Drives the sign-up form: each test opens it from a Home button, fills and submits it, then
 * checks the toast, the next started screen and whether the form finished. A SignupServer made in
 * the test answers the request, and stopServer shuts it after each test so the next test can bind
 * port 443 again; noAnswerShowsTheErrorToast starts none.
 */
package com.draberex.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import signup.SignupServer;

@RunWith(RobolectricTestRunner.class)
public class SignupTest
{
	private SignupServer server;

	@After
	public void stopServer()
	{
		if (server != null)
			server.stop();
	}

	/**
	 * Building the form from the Intent that Home's button actually started keeps whatever extras
	 * that button adds.
	 */
	private Resume_Review_now openForm(int button)
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		home.findViewById(button).performClick();
		return Robolectric.buildActivity(Resume_Review_now.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Fills the form, submits it and waits until the progress dialog closes. */
	private void submit(Resume_Review_now form, String email) throws InterruptedException
	{
		((EditText) form.findViewById(R.id.firstname)).setText("Ада");
		((EditText) form.findViewById(R.id.lastname)).setText("Lovelace");
		((EditText) form.findViewById(R.id.email)).setText(email);
		((EditText) form.findViewById(R.id.phone_number)).setText("555 0100");
		form.findViewById(R.id.submit).performClick();
		// Submitting is expected to show a progress dialog. The loop allows 600 × 50 ms = 30 s and
		// idles the main looper on each pass, so work posted back to the main thread runs and can
		// close the dialog.
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 600 && progress.isShowing(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
	}

	@Test
	public void eachFormSignsUpThenTheSameEmailIsUpdated() throws Exception
	{
		server = new SignupServer(443);
		int[] buttons = { R.id.resume_reviewed, R.id.interview_prep_kit };
		String[] flags = { "resume_reviewed", "interview_prep_kit" };
		String[] actions = { "addContact", "jobPrepKit" };
		for (int i = 0; i < buttons.length; i++)
		{
			Resume_Review_now form = openForm(buttons[i]);
			assertTrue(((TextView) form.findViewById(R.id.top_text)).getText().toString().endsWith("Please, sign up below:"));
			submit(form, "ada@example.com");
			assertEquals("Contact added successfully", ShadowToast.getTextOfLatestToast());
			// Reads back what the server stored under this button's action and email; the Cyrillic
			// first name shows the text arrived intact.
			assertEquals("Ада", server.contact(actions[i], "ada@example.com").getString("first_name"));
			Intent thanks = shadowOf(form).getNextStartedActivity();
			assertEquals(ThankYouScreen.class.getName(), thanks.getComponent().getClassName());
			// The form hands ThankYouScreen the flag that matches its button, and ThankYouScreen
			// picks its text from that flag.
			assertEquals(flags[i], thanks.getStringExtra("flag"));
			assertTrue(form.isFinishing());
		}

		// This sends the same email through interview_prep_kit, whose action already holds it, so
		// the server must report an update rather than an add.
		Resume_Review_now again = openForm(R.id.interview_prep_kit);
		submit(again, "ada@example.com");
		assertEquals("Contact updated successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(ThankYouScreen.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedSignUpShowsTheErrorToast() throws Exception
	{
		server = new SignupServer(443);
		Resume_Review_now form = openForm(R.id.resume_reviewed);
		// The server refuses a blank email, and the form must then show its generic error, start
		// nothing and stay open.
		submit(form, " ");
		assertEquals("This is some error. Please try after some time.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}

	@Test
	public void noAnswerShowsTheErrorToast() throws Exception
	{
		Resume_Review_now form = openForm(R.id.resume_reviewed);
		submit(form, "ada@example.com");
		assertEquals("This is some error. Please try after some time.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(form).getNextStartedActivity());
		assertFalse(form.isFinishing());
	}
}

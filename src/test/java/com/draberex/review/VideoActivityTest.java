/*
 * Clicks each of Home's three video buttons and checks that VideoActivity is started and that its
 * video view gets an android.resource URI naming the matching raw clip. It also checks that the
 * clip is readable and not empty, and that the done button finishes the activity.
 */
package com.draberex.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest
{
	@Test
	public void eachVideoButtonPlaysItsClipAndDoneCloses() throws Exception
	{
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		int[] buttons = { R.id.introduction, R.id.highlight_accomplishments, R.id.review };
		String[] clips = { "introduction", "highlight_your_accomplishments", "review_video" };
		for (int i = 0; i < buttons.length; i++)
		{
			home.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());

			VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
			Uri uri = Uri.parse(shadowOf((VideoView) video.findViewById(R.id.videoView1)).getVideoURIString());
			assertEquals("android.resource", uri.getScheme());
			assertEquals("com.draberex.review", uri.getAuthority());
			int id = Integer.parseInt(uri.getLastPathSegment());
			assertEquals("raw", video.getResources().getResourceTypeName(id));
			assertEquals(clips[i], video.getResources().getResourceEntryName(id));
			try (InputStream clip = video.getResources().openRawResource(id))
			{
				// read() gives -1 on an empty stream, so at least one byte must be there.
				assertTrue(clip.read() >= 0);
			}

			video.findViewById(R.id.done).performClick();
			assertTrue(video.isFinishing());
		}
	}
}

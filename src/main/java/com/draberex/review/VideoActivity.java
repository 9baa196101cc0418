/*
 * Plays one of three bundled raw videos, chosen by the "key" string extra of the launching intent,
 * in a view without a title bar and with playback controls; the Done button closes the screen.
 * Each resume reports app activation to the Facebook events logger.
 */
package com.draberex.review;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import com.facebook.AppEventsLogger;

public class VideoActivity extends Activity {
	private VideoView mVideo;
	private MediaPlayer _player;
	private Button mDone;
    String path;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, because Android rejects
		// feature requests once content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video);
		mVideo = findViewById(R.id.videoView1);
		mDone=findViewById(R.id.done);
		 mDone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				VideoActivity.this.finish();
			}
		});
		
		if (getIntent().getExtras().getString("key").equals("introduction")) {
			// An android.resource URI built from the package name and a raw resource id lets
			// VideoView load the packaged file directly.
			path = "android.resource://" + getPackageName() + "/" + R.raw.introduction;
			
		} else if(getIntent().getExtras().getString("key").equals("highlight_accomplishments")) {
			path = "android.resource://" + getPackageName() + "/" + R.raw.highlight_your_accomplishments;

		}else if(getIntent().getExtras().getString("key").equals("review")) {
			path = "android.resource://" + getPackageName() + "/" + R.raw.review_video;

		}
	
		mVideo.setMediaController(new MediaController(this));
		mVideo.setVideoURI(Uri.parse(path));

		mVideo.start();

	}
	protected void onResume() {
		  super.onResume();
		  AppEventsLogger.activateApp(this,"YOUR_FACEBOOK_APP_ID");
		}
}

/*
 * Shows the home menu and sends each of its five buttons to another screen. Three buttons open
 * VideoActivity with a "key" extra naming the chosen item. The other two open Resume_Review_now
 * with the form's post URL, its header text and a "flag" extra. The activity is the one click
 * listener for all five, so onCreate wires every button and onClick picks the target by view id.
 */
package com.draberex.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.facebook.AppEventsLogger;

public class Home extends Activity implements OnClickListener 
{
	private Button mIntroduction;
	private Button mHighlight_Accomplishments;
	private Button mReview;
	private Button mInterviewPrepKit;
	private Button mResume_Reviewed;
	private Intent mIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		
		mReview                     = findViewById(R.id.review);
		mInterviewPrepKit           = findViewById(R.id.interview_prep_kit);
		mHighlight_Accomplishments  = findViewById(R.id.highlight_accomplishments);
		mResume_Reviewed            = findViewById(R.id.resume_reviewed);
		mIntroduction               = findViewById(R.id.introduction);
		
		mReview.setOnClickListener(this);
		mInterviewPrepKit.setOnClickListener(this);
		mHighlight_Accomplishments.setOnClickListener(this);
		mResume_Reviewed.setOnClickListener(this);
		mIntroduction.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		// Runs on every resume, so each return to this screen is reported as an app activation.
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}

	@Override
	public void onClick(View v) 
	{
		// A view id not listed here matches no case, so the tap does nothing.
		switch(v.getId())
		{
		 case R.id.introduction:
			 mIntent = new Intent(this,VideoActivity.class);
			 // The three video cases differ only in this "key" string.
			 mIntent.putExtra("key", "introduction");
			 startActivity(mIntent);
			 break;
			 
		 case R.id.highlight_accomplishments:
			 mIntent = new Intent(this,VideoActivity.class);
			 mIntent.putExtra("key", "highlight_accomplishments");
			 startActivity(mIntent);
			 break;
			 
		 case R.id.review:
			 mIntent = new Intent(this,VideoActivity.class);
			 mIntent.putExtra("key", "review");
			 startActivity(mIntent);
			 break;
		 
		 case R.id.resume_reviewed:
			 mIntent = new Intent(this,Resume_Review_now.class);
			 // "URL" is where the form posts its JSON, "top_text" becomes its heading, and "flag"
			 // is passed on to ThankYouScreen after a successful sign-up.
			 mIntent.putExtra("URL", "https://signup-host.example/infusionsoft/index.php?action=addContact");
			 mIntent.putExtra("top_text", "FREE Resume Review  Webinar! \n \n Please, sign up below:");
			 mIntent.putExtra("flag","resume_reviewed");
			 startActivity(mIntent);
			 break;
			 
		 case R.id.interview_prep_kit:
			 mIntent = new Intent(this,Resume_Review_now.class);
			 mIntent.putExtra("URL", "https://signup-host.example/infusionsoft/index.php?action=jobPrepKit");
			 mIntent.putExtra("top_text", "FREE Job Interview Prep Kit! \n \n Please, sign up below:");
			 mIntent.putExtra("flag","interview_prep_kit");
			 startActivity(mIntent);
			 break;
		}
	}
}

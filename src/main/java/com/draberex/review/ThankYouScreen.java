/*
 * Shows a confirmation screen whose message depends on the "flag" string extra in the launching
 * intent, and sends the user back to Home when the button is pressed. The flag is read once in
 * onCreate, and each resume reports app activation to the Facebook events logger.
 */
package com.draberex.review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.AppEventsLogger;

public class ThankYouScreen extends Activity {
	private Button mHome;
	private TextView mThank_You_Text;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thank_you);
		mHome = findViewById(R.id.home);
		mThank_You_Text=findViewById(R.id.thankyou_text);
		// Only the values "resume_reviewed" and "interview_prep_kit" replace the text; any other
		// flag leaves whatever text the layout defines.
		if(getIntent().getExtras().getString("flag").equals("resume_reviewed"))
		{
			mThank_You_Text.setText("Thanks for filling out our form! \n\n We just sent you an email with a link to confirm your email address. If you don’t click the link, we’ll continue to email you, but we can’t guarantee that the emails will get through. \n\n Shortly we will send you an email with the date and time of our next Free Resume Review Webinar.");
		}
		else if(getIntent().getExtras().getString("flag").equals("interview_prep_kit"))
		{
			mThank_You_Text.setText("Thanks for filling out our form! \n\n We just sent you an email with a link to confirm your email address. If you don’t click the link, we’ll continue to email you, but we can’t guarantee that the emails will get through. \n\n Shortly we will send you an email with access information for the Job Interview Prep Kit.");
		}
		
		mHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(ThankYouScreen.this, Home.class));
				// Finishing after starting Home removes this screen from the back stack, so
				// pressing Back from Home does not return here.
				ThankYouScreen.this.finish();
			}
		});
	}
	
	protected void onResume() {
		  super.onResume();
		  AppEventsLogger.activateApp(this,"YOUR_FACEBOOK_APP_ID");
		}
}

/*
 * Shows the splash layout for one second, then opens Home and finishes. On creation it also logs a
 * Base64 SHA digest of each certificate the package is signed with. onDestroy cancels the pending
 * switch.
 */
package com.draberex.review;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import com.facebook.AppEventsLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Splash extends Activity
{
	private Handler h;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		
		// Logs the Base64 SHA hash of each signing certificate
		try 
		{
		    PackageInfo info = getPackageManager().getPackageInfo("com.draberex.review", PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) 
		    {
		        // "SHA" selects SHA-1. Base64.DEFAULT adds a trailing newline to the logged value.
		        MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(signature.toByteArray());
		        String keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
		        Log.d("KeyHash:", keyHash);
		    }
		} 
		catch (PackageManager.NameNotFoundException e) {

		} 
		catch (NoSuchAlgorithmException e) 
		{
			
		}
		
		// Made on the main thread, so the Runnable runs there after 1000 milliseconds.
		h = new Handler();
		h.postDelayed(new Runnable()
		{
			public void run()
			{
				startActivity(new Intent(Splash.this,Home.class));
				finish();
			}
		}, 1000);		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}

	@Override
	protected void onDestroy()
	{
		// Back during the second must not open Home afterwards.
		h.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}

/*
 * Collects a contact's first name, last name, email and phone, posts them as JSON to the URL from
 * the launching intent, and reports the outcome. A Submit tap shows a progress dialog the user
 * cannot cancel and starts a worker thread. The worker calls postData, stores the reply body in
 * _response and sends message 1 to handle. The handler runs on the main thread and parses that
 * reply. On one of two success statuses it opens ThankYouScreen with the intent's "flag" and
 * finishes; otherwise it shows an error toast. The launching intent supplies the "top_text", "URL"
 * and "flag" extras.
 */
package com.draberex.review;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class Resume_Review_now extends Activity
{
	private EditText mEmail;
	private EditText mFirstName;
	private EditText mLastName;
	private EditText mPhone;
	private Button   mSubmit;
	private ProgressDialog _Progress;
	/**
	 * Holds only the latest worker; each Submit tap creates and starts a new thread.
	 */
	private Thread   mUpdateThread = null;
	private CheckBox _rememberMeChk;
	private TextView mTopText;
	/**
	 * Written by the worker thread and read by handle after message 1; null means no reply body
	 * was obtained.
	 */
	String _response;
    StringBuffer  _xml;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.resume_review);
		
		mTopText = findViewById(R.id.top_text);
		// The heading text comes from the intent, so the same form serves both sign-up offers from
		// Home.
		mTopText.setText(getIntent().getExtras().getString("top_text"));
		
		mEmail     = findViewById(R.id.email);
		mFirstName = findViewById(R.id.firstname);
		mLastName  = findViewById(R.id.lastname);
		mPhone     = findViewById(R.id.phone_number);
		mSubmit    = findViewById(R.id.submit);
		
		mSubmit.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0)
			{
				_Progress = new ProgressDialog(Resume_Review_now.this);
				_Progress.setMessage("Please wait......");
				// Because it cannot be cancelled, the dialog stays up until the worker has sent
				// its message and dismisses it.
				_Progress.setCancelable(false);
				_Progress.show();
				mUpdateThread = new Thread()
				{
					public void run()
					{
						try 
						{
							// A JSONException here can only come from building the request body,
							// before any network call.
							_response=postData();
						}
						catch (JSONException e)
						{
							e.printStackTrace();
						}
			
						// Sent even when postData returned null; the handler then shows the error
						// toast.
						handle.sendEmptyMessage(1);
						_Progress.dismiss();
					}
				};
				mUpdateThread.start();
			}
		});
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");
	}
	
	/**
	 * Created during field initialisation on the thread that builds the activity, so handleMessage
	 * runs there, where toasts and startActivity are allowed.
	 */
	Handler handle=new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			// Only what == 1 is acted on; any other message code is ignored.
			switch(msg.what)
			{
				case 1:
				if(_response !=null)
				{
					try 
					{
						// A body that is not a JSON object, such as an HTML error page, throws
						// here and lands in the catch below.
						JSONObject json = new JSONObject(_response);
						String status= json.getString("status");
						// Only these two exact status strings count as success; any other status
						// gets the generic error toast, as does a reply without "status".
						if(status.equals("Contact updated successfully") || status.equals("Contact added successfully"))
						{
							Toast.makeText(Resume_Review_now.this,status, 700).show();
							Intent _intent = new Intent(Resume_Review_now.this,ThankYouScreen.class);
							// Forwards the flag received from Home; finish() removes the form, so
							// Back from the thank-you screen does not return to it.
							_intent.putExtra("flag",getIntent().getExtras().getString("flag"));
							startActivity(_intent);
							finish();
						}
						else
						{
							Toast.makeText(Resume_Review_now.this,"This is some error. Please try after some time.", 700).show();
						}
					}
					catch (JSONException e) 
					{
						e.printStackTrace();
						Toast.makeText(Resume_Review_now.this,"This is some error. Please try after some time.", 700).show();
					}
				}
				else
				{
					Toast.makeText(Resume_Review_now.this,"This is some error. Please try after some time.", 700).show();
				}
			}
		}
	};
	
	public String postData() throws JSONException 
	{
	   // Read on the worker thread at send time; the extra is set by Home for each sign-up button.
	   String url = getIntent().getExtras().getString("URL");
		// Create a new HttpClient and Post Header
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		String result = null;
		
		try 
		{
			JSONObject json = new JSONObject();
			// Text is sent exactly as typed with no validation; empty fields become empty strings,
			// e.g. "phone":"".
			json.put("first_name",mFirstName.getText().toString());
			json.put("last_name",mLastName.getText().toString());
			json.put("email",mEmail.getText().toString());
			json.put("phone",mPhone.getText().toString());
		
			// UTF-8 keeps non-ASCII names intact, and the headers declare JSON for both request
			// and reply.
			StringEntity se = new StringEntity(json.toString(), "UTF-8");
			httppost.setEntity(se);
			httppost.setHeader("Accept", "application/json");
			httppost.setHeader("Content-type", "application/json");
			HttpResponse response = httpclient.execute(httppost);
		    HttpEntity entity = response.getEntity();
			// The body is read whatever the HTTP status, so an error reply still reaches handle
			// and fails the parse or the status check.
			result = EntityUtils.toString(entity);
			Log.d("Resume_Review_now",result+"");
		}
		catch (ClientProtocolException e) 
		{

		} 
		catch (IOException e) 
		{

		}
		// Reached after success and after a caught protocol or I/O error; in the error case result
		// is still null.
		httpclient.getConnectionManager().shutdown();
		return result;
	}
}

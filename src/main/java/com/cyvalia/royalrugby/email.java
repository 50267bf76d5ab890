/*
 * Collects a name and feedback text and hands them to a mail app as a prefilled message to a fixed
 * recipient. The name follows the message after a blank line in the body.
 */
package com.cyvalia.royalrugby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class email extends Activity implements View.OnClickListener {

	Button sendEmail;
	EditText personsName, feedbackmessage;
	String feedback,name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email);
		initializeVars();
		sendEmail.setOnClickListener(this);
	}

	private void initializeVars() {
		personsName = (EditText) findViewById(R.id.etName);
		sendEmail = (Button) findViewById(R.id.bSentEmail);
		feedbackmessage = (EditText) findViewById(R.id.etfeedback);
	}

	@Override
	public void onClick(View v) {
		
		String[] emailaddress = { "feedback@matchdata.example",};
		String message = feedbackmessage.getText().toString();
		name = personsName.getText().toString();
		// ACTION_SEND leaves the choice of sending app to the system.
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailaddress);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Feedback from Royal Rugby");
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,message+"\n\n"+name);
		startActivity(emailIntent);

	}
	@Override
	protected void onPause() {
		// Finishing on pause closes this screen once the mail app takes over, so Back returns to
		// the screen that opened it.
		super.onPause();
		finish();
	}
}

/*
 * Shows the home screen: a countdown of days left until a fixed day, plus buttons that open either
 * the season list or the live match. The live button asks the web service, through WebCall, for
 * the opponent in play. It then passes a "Royal College Vs <team>" title to Match_Details under
 * the "key" extra. Without an active network both buttons only show a toast. The options menu
 * opens the about or feedback screen, or closes this activity.
 */
package com.cyvalia.royalrugby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import org.ksoap2.serialization.SoapPrimitive;

public class MainScreen extends Activity implements View.OnClickListener {

	Button live,season;
	TextView days,train;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mainmenu);
		initialize();
		
		// cal1 holds the fixed target day and cal2 holds today; both come from parsing ddMMyyyy
		// text, so each sits at midnight and their difference is a whole number of days.
		Calendar cal1=new GregorianCalendar();
		Calendar cal2=new GregorianCalendar();
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
		
        // Formatting now and parsing it back drops the hours and minutes from the current time.
        String timeStamp = new SimpleDateFormat("ddMMyyyy").format(Calendar.getInstance().getTime());
        try {
            Date date = sdf.parse("01062013");
            cal1.setTime(date);
            date = sdf.parse(timeStamp);
            cal2.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The arguments are (today, target), so the count is positive before the target day; a
        // negative count leaves the layout's own text in place.
        int daysLeft = daysBetween(cal2.getTime(), cal1.getTime());
        if(daysLeft>=0)
        	days.setText(daysLeft+" Days Left");
        
        days.setTextColor(Color.BLACK);
        train.setTextColor(Color.BLUE);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menuunder, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i,e;

		switch (item.getItemId()) {
		case R.id.aboutus:
			i = new Intent("com.cyvalia.royalrugby.ABOUT");
			startActivity(i);
			break;
		case R.id.feedback:
			e = new Intent(this, email.class);
			startActivity(e);
			break;
			
		case R.id.exit:
			finish();
			break;

		}
		return false;
	}
	
	private void initialize() {
		days = (TextView) findViewById(R.id.tvcounter);
		season = (Button) findViewById(R.id.bCheckScore);
		train = (TextView) findViewById(R.id.tvtrain);
		live = (Button) findViewById(R.id.bliveScore);
		
		season.setOnClickListener(this);
		live.setOnClickListener(this);
	}
	
	/**
	 * True only when the connectivity service reports an active network that is connected or
	 * connecting; a null active network counts as offline.
	 */
	public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
	@Override
	public void onClick(View v) {
		String matchName=null;
		if(isOnline()){
		switch(v.getId()){
		
		case R.id.bCheckScore:
			Intent matches = new Intent(this, Mainmenu.class);
			startActivity(matches);
			break;
			
		case R.id.bliveScore:
			
			WebCall wc =  new WebCall();
			wc.setMethodName("getMatcheStatus",null);
			try {
			// get() blocks until the background call ends; a null result comes from either no live
			// match or a failed call, and both show the same toast.
			SoapPrimitive result = wc.execute().get();
			if(result!=null){
				String opTeam = result.toString();
				Intent match = new Intent(this, Match_Details.class);
				Bundle data = new Bundle();
				// Match_Details splits this title on "Vs" and drops the leading space, so an
				// opTeam of X arrives there as exactly X.
				matchName = "Royal College Vs "+opTeam;
				data.putString("key", matchName);
				match.putExtras(data);
				
				startActivity(match);
			}
			else
				Toast.makeText(getBaseContext(), "No Live Matches", Toast.LENGTH_SHORT).show();
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}
			break;
		}
		}
		else
		Toast.makeText(getBaseContext(), "No Network Available", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Whole days from d1 to d2: the millisecond gap divided by 86,400,000 and truncated toward
	 * zero, e.g. 172,800,000 ms gives 2.
	 */
	public int daysBetween(Date d1, Date d2) {
        return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));

	
	}
}

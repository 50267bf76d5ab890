/*
 * Shows one match's details for the name passed in the "key" extra: title, opponent, venue,
 * status, and each side's goals, tries, penalties and drop goals. setData turns the name into the
 * opponent string kept in team. update then queries the service in up to three steps: match info
 * by opponent, then each side's score by the returned match number. Unplayed matches get zeroed
 * counts, and finished ones get a winner or draw verdict. The refresh menu item reruns update with
 * the stored team.
 */
package com.cyvalia.royalrugby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.ExecutionException;

import org.ksoap2.serialization.KvmSerializable;

public class Match_Details extends Activity {

	String team, matchNo;
	TextView match, score, opponent, matchStatus, rc_goals, rc_tries,
			rc_penalties, rc_dropGoals, venue, op_goals, op_tries,
			op_penalties, op_dropGoals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.match_details);
		initialize();
		setData();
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
		Intent i, e;

		switch (item.getItemId()) {
		case R.id.aboutus:
			i = new Intent("com.cyvalia.royalrugby.ABOUT");
			startActivity(i);
			break;
		case R.id.reff:
			update();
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

	private void setData() {
		team = getIntent().getExtras().getString("key");
		// The Bradby legs keep the full key in team, which update also sends as the opponent and
		// the winner check compares against.
		if (team.equals("BRADBY 1st Leg") || team.equals("BRADBY 2nd Leg")) {
			match.setText("Royal College Vs Trinity College");
			opponent.setText("Trinity College");
		} else {
			// e.g. "RC Vs Isipathana College" splits to " Isipathana College" before the space is
			// dropped.
			team = team.split("Vs")[1].substring(1); // removes white-space from
														// 0 index
			match.setText("Royal College Vs " + team);
			opponent.setText(team);
		}
		
		update();
		
	}

	private void update() {
		WebCall_Complex wc = new WebCall_Complex();
		KvmSerializable result;
		String info[];
		try {
			// The info reply holds the match number at index 0, the venue at 1 and the status at
			// 2; matchNo is kept for the score calls.
			wc.setMethodName("getMatcheInfo", team, "opponent");
			result = wc.execute().get();
			info = new String[result.getPropertyCount()];

			for (int i = 0; i < result.getPropertyCount(); i++) {
				info[i] = result.getProperty(i).toString();
			}
			matchNo = info[0];
			matchStatus.setText(info[2]); // up to date data
			venue.setText("Venue : " + info[1]);
			// Not Played ends the update here: no score calls are made and every count shows 0.
			if (info[2].equals("Not Played")) {
				setDataZero();
				Toast.makeText(getBaseContext(), "Match is not Played Yet", Toast.LENGTH_SHORT).show();
			}
			else
			{
				WebCall_Complex wc1 = new WebCall_Complex();
				wc1.setMethodName("getRCScore", matchNo, "matchNo");
				result = wc1.execute().get();

				info = new String[result.getPropertyCount()];

				for (int i = 0; i < result.getPropertyCount(); i++) {
					info[i] = result.getProperty(i).toString();
				}

				// Each score reply holds the four counts at indexes 1 to 4 as decimal text; index
				// 0 is not read.
				int goals = Integer.parseInt(info[1]);
				int tries = Integer.parseInt(info[2]);
				int penalties = Integer.parseInt(info[3]);
				int dropGoals = Integer.parseInt(info[4]);

				// A goal is worth 7, a try 5, and a penalty or drop goal 3 each, e.g. 1 goal, 2
				// tries and 1 penalty give 7 + 10 + 3 = 20.
				int rcscore = (goals * 7) + (tries * 5) + (penalties * 3)
						+ (dropGoals * 3);

				rc_goals.setText(info[1]);
				rc_tries.setText(info[2]);
				rc_penalties.setText(info[3]);
				rc_dropGoals.setText(info[4]);

				WebCall_Complex wc2 = new WebCall_Complex();
				wc2.setMethodName("getOPScore", matchNo, "matchNo");
				result = wc2.execute().get();
				info = new String[result.getPropertyCount()];
				for (int i = 0; i < result.getPropertyCount(); i++) {
					info[i] = result.getProperty(i).toString();
				}

				goals = Integer.parseInt(info[1]);
				tries = Integer.parseInt(info[2]);
				penalties = Integer.parseInt(info[3]);
				dropGoals = Integer.parseInt(info[4]);

				int opscore = (goals * 7) + (tries * 5) + (penalties * 3)
						+ (dropGoals * 3);

				op_goals.setText(info[1]);
				op_tries.setText(info[2]);
				op_penalties.setText(info[3]);
				op_dropGoals.setText(info[4]);

				score.setText(rcscore + " - " + opscore);

				// Compares the status text set from the info reply; only on a match is it replaced
				// by a verdict, otherwise it stays as the service sent it.
				if (matchStatus.getText().equals("Finished")) {
					matchStatus.setTextColor(Color.RED);
					if (rcscore > opscore)
						matchStatus.setText("Royal College WON");
					else {
						if (rcscore < opscore) {

							// For the Bradby legs team holds the leg name, so the opponent is
							// named directly.
							if (team.equals("BRADBY 1st Leg")
									|| team.equals("BRADBY 2nd Leg"))
								matchStatus.setText("Trinity College WON");
							else
								matchStatus.setText(team + " WON");
						} else
							matchStatus.setText("Match Drawn");
					}
				}
			}
		}  catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Must run before setData, which writes into these views.
	 */
	private void initialize() {
		match = (TextView) findViewById(R.id.tvmatch);
		matchStatus = (TextView) findViewById(R.id.tvStatus);
		score = (TextView) findViewById(R.id.tvmainscore);

		opponent = (TextView) findViewById(R.id.tvopteam);
		rc_goals = (TextView) findViewById(R.id.tvgoals);
		rc_tries = (TextView) findViewById(R.id.tvtries);
		rc_penalties = (TextView) findViewById(R.id.tvpenaties);
		rc_dropGoals = (TextView) findViewById(R.id.tvdropGoal);
		op_goals = (TextView) findViewById(R.id.tvopgoals);
		op_tries = (TextView) findViewById(R.id.tvoptries);
		op_penalties = (TextView) findViewById(R.id.tvoppenaties);
		op_dropGoals = (TextView) findViewById(R.id.tvopdropGoal);
		venue = (TextView) findViewById(R.id.tvvenue);
		matchStatus.setTextColor(Color.YELLOW);
	}

	/**
	 * Sets every count to 0 and the main score to a two-digit zero pair for the Not Played branch.
	 */
	void setDataZero() {
		rc_goals.setText("0");
		rc_tries.setText("0");
		rc_penalties.setText("0");
		rc_dropGoals.setText("0");
		op_goals.setText("0");
		op_tries.setText("0");
		op_penalties.setText("0");
		op_dropGoals.setText("0");
		score.setText("00 - 00");
	}

}

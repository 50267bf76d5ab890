/*
 * Builds the season fixture list, one row per match, fetching each row's result from the web
 * service while the activity is created. Tapping a row opens Match_Details with that row's full
 * name from matches as the "key" extra.
 */
package com.cyvalia.royalrugby;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.ksoap2.serialization.KvmSerializable;

/**
 * matches, teams, dates and showInList are parallel by index, so they must keep the same length
 * and order.
 */
public class Mainmenu extends ListActivity {

	String matches[] = { "RC Vs Science College", "RC Vs Kingswood College",
			"RC Vs St. Peters College", "RC Vs Wesley College",
			"RC Vs St. Anthonys College","RC Vs St. Josephs College",
			"RC Vs Isipathana College", "BRADBY 1st Leg",
			"RC Vs Dharmaraja College", "BRADBY 2nd Leg",
			"RC Vs St. Thomas College" };
	
	  String [] teams = {"RC Vs SC","RC Vs KCs","RC Vs SPC","RC Vs WC","RC Vs SACK",
			"RC Vs SJC","RC Vs IC","BRADBY 1st Leg","RC Vs DC","BRADBY 2nd Leg",
			"RC Vs STC" };
	
	String [] dates = {"15th March","23rd March","05th April","27th April","04th May","11th May",
			"18th May","01st June","08th June","15th June","22nd June" };
	
	/**
	 * setListData fills this before the adapter is attached, and the adapter shows it in matches
	 * order.
	 */
	String [] showInList = new String [matches.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListData();
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, showInList));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Rows follow matches order, so position indexes matches directly; Match_Details splits
		// the full name again.
		String match = matches[position];
		Bundle busket = new Bundle();
		busket.putString("key", match);
		Intent a = new Intent(this, Match_Details.class);
		a.putExtras(busket);
		startActivity(a);
	}
	
	private void setListData(){
		
		String team;
		for(int i=0; i<matches.length; i++){
			team = matches[i];
			// The two Bradby legs are sent whole; other names keep the text after "Vs" minus its
			// leading space, e.g. "RC Vs Wesley College" gives "Wesley College".
			if(!(team.equals("BRADBY 1st Leg") || team.equals("BRADBY 2nd Leg")))
				team = team.split("Vs")[1].substring(1);
			showInList[i]=dates[i]+"\t\t\t"+teams[i];
			WebCall_Complex wc = new WebCall_Complex();
			KvmSerializable result;
			try {
				// A new task for every row, since an AsyncTask instance runs only once; get()
				// waits for each reply before the next row.
				wc.setMethodName("getMatchResultInList",team, "team");  
				result = wc.execute().get();
				String info[] = new String[result.getPropertyCount()];
				for(int k=0; k<result.getPropertyCount();k++){
					info[k] =result.getProperty(k).toString();
				}
				// Reply fields are read by index: status Finished shows fields 0 and 1 as a score
				// line, and any other status is shown as is.
				if(info[2].equals("Finished"))
					showInList[i]+="\n\t\t\t\t\t\t\t\t"+info[0]+" - "+info[1];
				else
					showInList[i]+="\n\t\t\t\t\t\t\t\t"+info[2];
			} catch (Exception ex) {
				// On any failure the row keeps only its date and short name.
				ex.printStackTrace();
			}
		}
	}
}

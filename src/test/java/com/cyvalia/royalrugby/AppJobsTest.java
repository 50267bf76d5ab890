/*
 * Drives the app through Robolectric the way a user would. Each test launches the home screen from
 * its launcher intent, clicks buttons, list rows or menu items, and follows the intent that each
 * screen starts into the next activity. Before each test, a fresh copy of the match CSV is served
 * by MatchDataServer on a free local port, and the JVM's HTTP proxy is pointed at that server, so
 * the app's web calls reach it. Tests that need other data rewrite the copy through edit; the
 * server rereads the file on every request, so the change shows on the next call.
 */
package com.cyvalia.royalrugby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import matchdata.MatchDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/** Each job started as a user starts it, against the match-data stand-in of stubs/matchdata. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	private HttpServer server;
	/**
	 * Per-test copy of stubs/matchdata/matches.csv, so that edits in one test never reach the
	 * checked-in file or another test.
	 */
	private Path data;

	@Before
	public void startMatchData() throws Exception {
		data = Files.createTempFile("matches", ".csv");
		// The source path is relative, so the tests must run with the project root as the working
		// directory.
		Files.copy(Path.of("stubs/matchdata/matches.csv"), data, StandardCopyOption.REPLACE_EXISTING);
		// Port 0 lets the server take any free port, which is read back from getAddress below.
		server = MatchDataServer.start(0, data);
		// With http.proxyHost and http.proxyPort set, the JDK sends plain-HTTP requests through
		// this server as a proxy, so the app's calls reach it whatever host they name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopMatchData() throws Exception {
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
		Files.delete(data);
	}

	@Test
	public void homeScreenOpensFromTheLauncherEntry() throws Exception {
		Activity home = launch();
		assertTrue(home instanceof MainScreen);
		assertEquals("Season fixtures and scores", text(home, R.id.tvcounter));
		assertEquals("Pick a view below", text(home, R.id.tvtrain));
		assertEquals("Fixtures", text(home, R.id.bCheckScore));
		assertEquals("Live", text(home, R.id.bliveScore));
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		assertEquals("About", menu.findItem(R.id.aboutus).getTitle().toString());
		assertEquals("Refresh", menu.findItem(R.id.reff).getTitle().toString());
		assertEquals("Feedback", menu.findItem(R.id.feedback).getTitle().toString());
		assertEquals("Exit", menu.findItem(R.id.exit).getTitle().toString());
	}

	@Test
	public void withoutNetworkButtonsOnlyToast() throws Exception {
		Activity home = launch();
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, each button must show a toast and start nothing; a null from
		// getNextStartedActivity shows that no screen was queued.
		shadowOf(cm).setActiveNetworkInfo(null);
		for (int button : new int[] { R.id.bCheckScore, R.id.bliveScore }) {
			home.findViewById(button).performClick();
			assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}

	@Test
	public void fixtureListShowsPointsOrStatus() throws Exception {
		Mainmenu list = fixtures();
		assertEquals(11, list.getListAdapter().getCount());
		// Rows 3 and 8 show a status where row 0 shows points.
		assertEquals("15th March\t\t\tRC Vs SC\n\t\t\t\t\t\t\t\t32 - 18", list.getListAdapter().getItem(0));
		assertEquals("27th April\t\t\tRC Vs WC\n\t\t\t\t\t\t\t\tSecond Half", list.getListAdapter().getItem(3));
		assertEquals("08th June\t\t\tRC Vs DC\n\t\t\t\t\t\t\t\tNot Played", list.getListAdapter().getItem(8));
	}

	@Test
	public void fixtureListWithoutServiceShowsDateAndName() throws Exception {
		// With the server stopped, every call fails, and the row must fall back to the date and
		// match name alone.
		server.stop(0);
		assertEquals("15th March\t\t\tRC Vs SC", fixtures().getListAdapter().getItem(0));
	}

	@Test
	public void matchDetailsShowBreakdownTotalAndWinner() throws Exception {
		Activity details = details(0);
		assertEquals("Royal College Vs Science College", text(details, R.id.tvmatch));
		assertEquals("Science College", text(details, R.id.tvopteam));
		assertEquals("Venue : Longden Place", text(details, R.id.tvvenue));
		// Worked example for the points in MatchDataServer.points: RC 2 goals, 3 tries, 1 penalty
		// gives 14 + 15 + 3 = 32; the opponent's 1 goal, 1 try, 2 penalties gives 7 + 5 + 6 = 18.
		assertEquals("2 3 1 0 1 1 2 0", scores(details));
		assertEquals("32 - 18", text(details, R.id.tvmainscore));
		assertEquals("Royal College WON", text(details, R.id.tvStatus));

		// Row 4 is unplayed: it must show an all-zero breakdown, a zero score padded to two
		// digits, and a toast.
		details = details(4);
		assertEquals("Not Played", text(details, R.id.tvStatus));
		assertEquals("0 0 0 0 0 0 0 0", scores(details));
		assertEquals("00 - 00", text(details, R.id.tvmainscore));
		assertEquals("Match is not Played Yet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void matchDetailsNameLoserDrawAndLiveStatus() throws Exception {
		assertEquals("Kingswood College WON", text(details(1), R.id.tvStatus));
		assertEquals("Match Drawn", text(details(2), R.id.tvStatus));
		assertEquals("Second Half", text(details(3), R.id.tvStatus));
		// This gives the row one RC penalty and one opponent goal and marks it Finished, so 1×3
		// meets 1×7. The asserted 3 - 7 therefore also requires that the row's other opponent
		// columns are zero.
		edit("BRADBY 1st Leg,8,Longden Place,Not Played,0,0,0,0,0", "BRADBY 1st Leg,8,Longden Place,Finished,0,0,1,0,1");
		Activity bradby = details(7);
		assertEquals("Royal College Vs Trinity College", text(bradby, R.id.tvmatch));
		assertEquals("3 - 7", text(bradby, R.id.tvmainscore));
		assertEquals("Trinity College WON", text(bradby, R.id.tvStatus));
	}

	@Test
	public void liveScoreOpensTheLiveMatchOrToasts() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.bliveScore).performClick();
		Activity live = follow(home);
		assertEquals("Royal College Vs Wesley College", text(live, R.id.tvmatch));
		assertEquals("17 - 8", text(live, R.id.tvmainscore));

		// replace changes every occurrence. Once no row has a status other than Not Played or
		// Finished, getMatcheStatus returns no Result, and the button must only show a toast.
		edit("Second Half", "Finished");
		home.findViewById(R.id.bliveScore).performClick();
		assertEquals("No Live Matches", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void callsSetUpTogetherEachCallTheirOwnMethod() throws Exception {
		// All four calls are set up before any of them runs, so the asserts catch a later
		// setMethodName that changes an earlier call's method or parameter.
		WebCall live = new WebCall();
		live.setMethodName("getMatcheStatus", null);
		new WebCall().setMethodName("getMatcheInfo", "Science College");
		WebCall_Complex info = new WebCall_Complex();
		info.setMethodName("getMatcheInfo", "Science College", "opponent");
		new WebCall_Complex().setMethodName("getRCScore", "1", "matchNo");
		assertEquals("Wesley College", live.execute().get().toString());
		// Property 1 is the venue, because getMatcheInfo answers with match number, venue and
		// status in that order.
		assertEquals("Longden Place", info.execute().get().getProperty(1).toString());
	}

	@Test
	public void refreshShowsChangedData() throws Exception {
		Activity details = details(3);
		edit("Wesley College,4,Longden Place,Second Half,1", "Wesley College,4,Longden Place,Finished,2");
		// After the edit, RC goals go from 1 to 2: 2×7 + 2×5 = 24 against the opponent's 5 + 3 =
		// 8. Refresh must refetch the data while the same screen stays open.
		shadowOf(details).clickMenuItem(R.id.reff);
		assertEquals("2 2 0 0 0 1 1 0", scores(details));
		assertEquals("24 - 8", text(details, R.id.tvmainscore));
		assertEquals("Royal College WON", text(details, R.id.tvStatus));
	}

	@Test
	public void feedbackSendsTheTypedMessage() throws Exception {
		Activity home = launch();
		shadowOf(home).clickMenuItem(R.id.feedback);
		Activity mail = follow(home);
		((TextView) mail.findViewById(R.id.etName)).setText("Nimal");
		((TextView) mail.findViewById(R.id.etfeedback)).setText("Great season");
		mail.findViewById(R.id.bSentEmail).performClick();
		Intent sent = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertArrayEquals(new String[] { "feedback@matchdata.example" }, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertNotNull(sent.getStringExtra(Intent.EXTRA_SUBJECT));
		// The mail body is the feedback, a blank line, then the name.
		assertEquals("Great season\n\nNimal", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutResolvesToTheAboutScreen() throws Exception {
		Activity home = launch();
		shadowOf(home).clickMenuItem(R.id.aboutus);
		Activity about = follow(home);
		assertTrue(about instanceof About);
		// The first child of android.R.id.content is the root of the about layout, which is taken
		// here to be a TextView.
		TextView shown = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shown.getText().toString().contains("rugby season"));
	}

	@Test
	public void exitFinishesTheScreen() throws Exception {
		Activity home = launch();
		shadowOf(home).clickMenuItem(R.id.exit);
		assertTrue(home.isFinishing());
	}

	private Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Goes through the manifest's launcher intent rather than naming a class, so the manifest
		// entry is exercised as well.
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), context);
	}

	/** Builds the activity that the package manager resolves for the intent that the screen started. */
	private Activity follow(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns. When nothing was started it gives
		// null, and start then fails.
		return start(shadowOf(from).getNextStartedActivity(), from);
	}

	private Activity start(Intent intent, Context context) throws Exception {
		// Resolving through the package manager lets implicit intents, such as the About action,
		// take their class from the manifest. When nothing matches, resolveActivity gives null and
		// this line throws a NullPointerException.
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() takes the activity through create, start and resume, so its views exist and its
		// onCreate work has run before any assert.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	private Mainmenu fixtures() throws Exception {
		Activity home = launch();
		home.findViewById(R.id.bCheckScore).performClick();
		return (Mainmenu) follow(home);
	}

	private Activity details(int row) throws Exception {
		// Every call opens a fresh home screen and list, so each fetch sees the latest edit to the
		// data.
		Mainmenu list = fixtures();
		list.getListView().performItemClick(null, row, row);
		return follow(list);
	}

	private void edit(String from, String to) throws Exception {
		String before = Files.readString(data);
		// Fails at once if the text is absent, so a mistyped edit cannot let a test pass on
		// unchanged data.
		assertTrue(before.contains(from));
		Files.writeString(data, before.replace(from, to));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String scores(Activity details) {
		StringBuilder all = new StringBuilder();
		// Order: RC goals, tries, penalties and drop goals, then the opponent's four, joined by
		// single spaces.
		for (int id : new int[] { R.id.tvgoals, R.id.tvtries, R.id.tvpenaties, R.id.tvdropGoal, R.id.tvopgoals,
				R.id.tvoptries, R.id.tvoppenaties, R.id.tvopdropGoal })
			all.append(all.length() == 0 ? "" : " ").append(text(details, id));
		return all.toString();
	}
}

/*
 * Shows the static about layout and nothing else; it adds no behaviour beyond setting the content
 * view.
 */
package com.cyvalia.royalrugby;

import android.app.Activity;
import android.os.Bundle;

/**
 * About screen, started through the action com.cyvalia.royalrugby.ABOUT from the options menu.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}

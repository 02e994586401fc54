/*
 * Shows the static help layout under an action bar that has the logo in place of the title and an
 * up arrow; tapping the arrow runs the normal back behaviour, which closes this screen.
 */
package com.sydafen.dermace;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class Help extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		// Overriding default action bar
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);

	}

	  public boolean onOptionsItemSelected(MenuItem item) {
		    super.onOptionsItemSelected(item);
		    switch(item.getItemId()){
		        case android.R.id.home:
		           // Up is handled as back, so it finishes this screen instead of starting a
		           // parent activity.
		           onBackPressed(); 
		           break;
		    }
		       return false; 
		}

}

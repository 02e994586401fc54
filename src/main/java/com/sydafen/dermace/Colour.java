/*
 * Shows one tint colour picked by Variables.currentColour: its name, its description and a swatch
 * filled with the colour, plus an order button that opens the colour's link in a browser. All four
 * values come from arrays in Variables read at the same index, so that index must be set and in
 * range before this screen starts.
 */
package com.sydafen.dermace;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class Colour extends SherlockActivity {
	
	TextView tvColour;
	TextView tvColourDescription;
	ImageView ivColour;
	Button btnOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colour);

		// Overriding default action bar
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
		
		Log.i("TintApp", "Colour" + String.valueOf(Variables.currentColour));
		
		// Initialising all the elements on the layout
		tvColour = (TextView)findViewById(R.id.tvColourName);
		tvColourDescription = (TextView)findViewById(R.id.tvColorDescription);
		ivColour = (ImageView)findViewById(R.id.ivColour);
		btnOrder = (Button)findViewById(R.id.btnOrder);
		
		// The same index picks the title, description, swatch colour and link, so an index past
		// the end of any of these arrays throws here.
		tvColour.setText(Variables.resultTitle[Variables.currentColour]);
		tvColourDescription.setText(Variables.resultDescription[Variables.currentColour]);
		// The stored colour has no leading hash, so one is added for Color.parseColor, turning
		// FF8800 into #FF8800; a value parseColor cannot read throws IllegalArgumentException.
		ivColour.setBackgroundColor(Color.parseColor("#" + Variables.resultImage[Variables.currentColour]));
		
		
		// onclick listener for the ordering tint from a retailer button
		btnOrder.setOnClickListener(new View.OnClickListener() {

			// Opens the order link of the current colour in a browser
			public void onClick(View v) {
				String url = Variables.resultLink[Variables.currentColour];
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				// NO_HISTORY keeps the browser screen off the back stack once the user leaves it.
				i.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
				startActivity(i);

			}});

	}
	
	  /**
	   * The up arrow behaves like the back key; the method returns false for every item.
	   */
	  public boolean onOptionsItemSelected(MenuItem item) {
		    super.onOptionsItemSelected(item);
		    switch(item.getItemId()){
		        case android.R.id.home:
		           onBackPressed(); 
		           break;
		    }
		       return false; 
		}

}

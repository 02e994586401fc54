/*
 * Lists the procedures, records the chosen one in Variables.procedure, then moves on according to
 * which choice came first. If fromSkinType is set, the results screen opens and both flags are
 * cleared; otherwise the skin type screen opens next with fromProcedure set.
 */
package com.sydafen.dermace;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class Procedure extends SherlockActivity implements AdapterView.OnItemClickListener {
	
	ListView lv;
	ProceduresAdapter lviewAdapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.procedure);
		// Overriding default action bar
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
		
		// Initialising all the ui elements on the layout
		lv = (ListView) findViewById(R.id.listView1);
		
		lviewAdapter = new ProceduresAdapter(this, Variables.procedures);
		
		lv.setAdapter(lviewAdapter);
		
		lv.setOnItemClickListener(this);
		
	}

	public void onItemClick(AdapterView<?> arg0, View view, int index, long id) {
		// For example, tapping the third row gives index 2 and stores procedure 3.
		Variables.procedure = index+1;//adds one because procedure is 1 based while array is 0 based
		Log.i("SkinTypeTest", String.valueOf(Variables.procedure));
		if (Variables.fromSkinType) {
			Intent myIntentStart = new Intent("com.sydafen.dermace.RESULTS");
			startActivity(myIntentStart);
			// startActivity returns before the new screen is created, so flags changed after it
			// are already set when that screen's onCreate runs.
			Variables.fromSkinType = false;
			Variables.fromProcedure = false;
		} else {
		
			Intent myIntentStart = new Intent("com.sydafen.dermace.SKINTYPE");
			startActivity(myIntentStart);
			Variables.fromSkinType = false;
			// Marks that the procedure was picked first, for the skin type screen opened above.
			Variables.fromProcedure = true;
		}
		
	}
	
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

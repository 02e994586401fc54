/*
 * Shows the results for the skin type and procedure chosen on earlier screens, which are read from
 * the shared Variables fields. onCreate turns those two numbers into table-name parts and starts a
 * background task. The task queries Database, fills the static result arrays in Variables, and
 * then binds them to the list through ResultsAdapter. Tapping a row stores its position and opens
 * the colour screen, while back and the action-bar home button both return to MainActivity.
 */
package com.sydafen.dermace;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class Results extends SherlockActivity implements AdapterView.OnItemClickListener {
	/**
	 * Set in onCreate from Variables.FP and Variables.procedure; each stays null when its source
	 * value falls outside the cases handled.
	 */
	String fpDatabaseName;
	String procedureDatabaseName;
	Database db;
	ListView lv;
	ResultsAdapter lviewAdapter;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.results);
		
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);

		lv = (ListView) findViewById(R.id.listView1);
		lv.setOnItemClickListener(this);
		// Example: FP 3 and procedure 2 give "fp3" and "eyebrows", the pair later passed to
		// queryTable.
		switch(Variables.FP){
		case 1: fpDatabaseName = "fp1"; break; 
		case 2: fpDatabaseName = "fp2"; break; 
		case 3: fpDatabaseName = "fp3"; break; 
		case 4: fpDatabaseName = "fp4"; break; 
		case 5: fpDatabaseName = "fp5"; break; 
		case 6: fpDatabaseName = "fp6"; break; 
		}
		switch(Variables.procedure){
		case 1: procedureDatabaseName = "lips"; break; 
		case 2: procedureDatabaseName = "eyebrows"; break; 
		case 3: procedureDatabaseName = "eyeliners"; break; 
		}

		// The query runs off the UI thread, so the list stays empty until onPostExecute attaches
		// the adapter.
		new DoInBackgroundPopulate().execute();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the Variables result arrays in cursor order, so row 0 is the
		// cursor's first row.
		Variables.currentColour = position;
		startActivity(new Intent("com.sydafen.dermace.COLOUR"));
	}
	   
	@Override
	public void onBackPressed(){
		// super finishes this activity, then CLEAR_TOP removes any activities stacked above an
		// existing MainActivity instance.
		super.onBackPressed();
		startActivity(new Intent(context, MainActivity.class)
		.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item); 
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return false;
	}

	private class DoInBackgroundPopulate extends
			AsyncTask<Void, Void, Void>
			implements DialogInterface.OnCancelListener {

		/**
		 * Built with the task object on the UI thread inside onCreate, separately from the
		 * activity's own db field.
		 */
		Database db = new Database(context);

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Void doInBackground(Void... unused) {
			db.connectDB();
			Cursor resultsCursor = db.queryTable(fpDatabaseName, procedureDatabaseName);
			resultsCursor.moveToFirst();
			Log.i("Test", String.valueOf(resultsCursor.getCount()));
			// Each array is sized to the row count and the loop writes one slot per row; an empty
			// cursor gives zero-length arrays and the loop body never runs.
			Variables.resultTitle = new String[resultsCursor.getCount()];
			Variables.resultDescription = new String[resultsCursor.getCount()];
			Variables.resultImage = new String[resultsCursor.getCount()];
			Variables.resultID = new String[resultsCursor.getCount()];
			Variables.resultLink = new String[resultsCursor.getCount()];
			int count = 0;
			while (!resultsCursor.isAfterLast()) {
				Variables.resultImage[count] = resultsCursor.getString(13);
				Variables.resultID[count] = resultsCursor.getString(0);
				Variables.resultTitle[count] = resultsCursor.getString(1);
				Variables.resultDescription[count] = resultsCursor.getString(11);
				Variables.resultLink[count] = resultsCursor.getString(12);
				
				resultsCursor.moveToNext();
				count++;
			}
			resultsCursor.close();
			db.closeDB();
			return (null);
		}

		@Override
		protected void onPostExecute(Void unused) {
			// onPostExecute runs on the UI thread after doInBackground, so the arrays are complete
			// here.
			lviewAdapter = new ResultsAdapter(
					Results.this,
					Variables.resultTitle,
					Variables.resultDescription,
					Variables.resultImage,
					Variables.resultID);
			lv.setAdapter(lviewAdapter);
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			dialog.dismiss();

		}
	}
}

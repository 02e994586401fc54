/*
 * Loads news off the main thread and lists its titles; tapping a title opens its story. onCreate
 * starts DoInBackground, which shows a progress dialog, runs RSSParser.parse on a worker thread,
 * then, back on the main thread, dismisses the dialog and fills the list from
 * Variables.newsTitles. A tap stores the row in Variables.currentPosition for the story screen, so
 * titles and story contents must share indexes.
 */
package com.sydafen.dermace;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class News extends SherlockActivity implements AdapterView.OnItemClickListener {
	
	ListView lv;
	// The news loading, let go when this screen is destroyed
	DoInBackground task;
	
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		
		// Overriding default action bar
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
		
		// Initialising all the ui elements on the layout
		lv = (ListView)findViewById(R.id.listView1);
		
		task = new DoInBackground();
		task.execute();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the load and dismisses its dialog even if the task has already finished; the
		// dialog field is set because onPreExecute runs inside execute in onCreate.
		task.onCancel(task.dialog);
		super.onDestroy();
	}
	
	public void populate_listview() {
		// Runs only from onPostExecute, after RSSParser.parse has returned, so the titles array is
		// read after parsing ends.
		lv.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, Variables.newsTitles));
		
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setOnItemClickListener(this);

		
	}

	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		Variables.currentPosition = position;
		startActivity(new Intent("com.sydafen.dermace.NEWSSTORY"));
		
	}
	
	private class DoInBackground extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(News.this, "", "Loading News...", true);
		}

		protected Void doInBackground(Void... params) {
			RSSParser.parse();
			return null;
		}

		protected void onPostExecute(Void result) {
			dialog.dismiss();
			populate_listview();
		}

		public void onCancel(DialogInterface dialog) {
			// cancel(true) interrupts the worker if parsing is still running; the parameter is the
			// dialog passed in, which hides the field.
			cancel(true);
			dialog.dismiss();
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

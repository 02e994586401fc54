package com.sydafen.dermace;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home screen. On first run it downloads the colour table, and once per process it checks whether
 * the server has a newer table.
 */
public class MainActivity extends SherlockActivity {
	
	Button btnSkinType;
	Button btnProcedure;
	Button btnHelp;
	Button btnNews;
	Button btnFacebook;
	Button btnTwitter;
	SharedPreferences sp;
	Database db;
	Context context = this;
	// The running download or check, and its dialog, let go when this screen is destroyed
	DialogInterface.OnCancelListener task;
	ProgressDialog progress;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Overriding default action bar
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		
		db = new Database(context);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Get the date and time of the last database update
		Log.i("AppStudio", "LastMod : " + sp.getString("lastmod", "notset"));
		
		// If no database downloaded yet, it will download it
		if(sp.getString("lastmod", "notset").equals("notset")) {
			Log.i("AppStudio", "Not set yet");
			new getFullDatabase().execute();
		}
		// If we havent checked for a new database while running the app (in this instance of it) checks for a new one
		else if (!Variables.checkedThisLaunch) {
			Log.i("Appstudio", "Set now");
			new getLastMod().execute();
		} 
		
		// Initialising all the ui elements on the layout
		btnSkinType = (Button)findViewById(R.id.button1);        
		btnProcedure = (Button)findViewById(R.id.button2);     
		btnHelp = (Button)findViewById(R.id.button3);
		btnNews = (Button)findViewById(R.id.button4);
		btnFacebook = (Button)findViewById(R.id.button5);
		btnTwitter = (Button)findViewById(R.id.button6);

		
		// onclick listener for skintype button (checks for database before going thtough to the next activity)
		btnSkinType.setOnClickListener(new View.OnClickListener() {
				
			// Calls the SKINTYPE activity
		    public void onClick(View view) {
		    	// "notset" means no download has ever stored rows. lastmod is written only when
		    	// the table is non-empty after a download.
		    	if(sp.getString("lastmod", "notset").equals("notset")) {
		    		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    			builder.setMessage("The app currently has no database downloaded")
		    			.setTitle("Database")
		    			.setIcon(R.drawable.info)
		    			.setCancelable(false)
		    			.setPositiveButton("Download Now",
		    			new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int id) {
		    				// Only downloads; the user has to tap the button again afterwards to
		    				// move on.
		    				new getFullDatabase().execute();
		    			

		    			}
		    			});
		    			AlertDialog alert = builder.create();
		    			alert.show();
	    			} else {
		    	Intent myIntentStart = new Intent("com.sydafen.dermace.SKINTYPE");

						startActivity(myIntentStart);
	    			}
		    }});
		
		
		
		
		// onclick listener for procedure button (checks for a database before moving to next activity)
		btnProcedure.setOnClickListener(new View.OnClickListener() {
				
			// Calls the PROCEDURE activity
		    public void onClick(View view) {
		    	if(sp.getString("lastmod", "notset").equals("notset")) {
		    		AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    			builder.setMessage("The app currently has no database downloaded")
	    			.setTitle("Database")
	    			.setIcon(R.drawable.info)
	    			.setCancelable(false)
	    			.setPositiveButton("Download Now",
	    			new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int id) {
	    				new getFullDatabase().execute();
	    			

	    			}
	    			});
	    			AlertDialog alert = builder.create();
	    			alert.show();
		    	} else {
		    	Intent myIntentStart = new Intent("com.sydafen.dermace.PROCEDURE");
	
						startActivity(myIntentStart);
		    	}
		    }});
		
	
		// onclick listener for help button
		btnHelp.setOnClickListener(new View.OnClickListener() {
				
			// Calls the HELP activity
		    public void onClick(View view) {
		    	
		    	Intent myIntentStart = new Intent("com.sydafen.dermace.HELP");

				startActivity(myIntentStart);
		      
		    }});
		
		// onclick listener for facebook button
		btnFacebook.setOnClickListener(new View.OnClickListener() {
				
			// Opens the Facebook page in a browser
		    public void onClick(View view) {
		    	
		    	String url = "http://www.facebook.com/exampletints";
		    	Intent i = new Intent(Intent.ACTION_VIEW);
		    	i.setData(Uri.parse(url));
		    	i.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
		    	startActivity(i);		
		    }});
		
		// onclick listener for twitter button
		btnTwitter.setOnClickListener(new View.OnClickListener() {
				
			// Opens the twitter page in a browser
		    public void onClick(View view) {
		    	
		    	String url = "https://twitter.com/#!/exampletints";
		    	Intent i = new Intent(Intent.ACTION_VIEW);
		    	i.setData(Uri.parse(url));
		    	i.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY);
		    	startActivity(i);		
		    }});
		
		// onclick listener for News button
		btnNews.setOnClickListener(new View.OnClickListener() {
				
			// Calls the news activity
		    public void onClick(View view) {
		    	
		    	Intent myIntentStart = new Intent("com.sydafen.dermace.NEWS");
		    	
				startActivity(myIntentStart);		
		    }});
	}
	
	@Override
	protected void onDestroy() {
		// Cancelling through the listener stops the task and dismisses its dialog, so the dialog
		// does not outlive this window. Only the most recently started task is held here.
		if (task != null) {
			task.onCancel(progress);
		}
		super.onDestroy();
	}
	
	/**
	 * Blocks on the network, so call it only off the main thread. Returns the body with line
	 * breaks removed. A non-200 status or an IOException returns whatever was read, possibly an
	 * empty string, which the JSON parse in the callers then rejects.
	 */
	public String readDermace(String urlString) {
    	StringBuilder builder = new StringBuilder();
    	HttpClient client = new DefaultHttpClient();
    	HttpGet httpGet = new HttpGet(urlString);
    	try {
    		HttpResponse response = client.execute(httpGet);
    		StatusLine statusLine = response.getStatusLine();
    		int statusCode = statusLine.getStatusCode();
    		if (statusCode == 200) {
    			HttpEntity entity = response.getEntity();
    			InputStream content = entity.getContent();
    			// No charset is given, so the platform default is used, which is UTF-8 on Android.
    			BufferedReader reader = new BufferedReader(new InputStreamReader(content));
    			String line;
    			while ((line = reader.readLine()) != null) {
    				builder.append(line);
    			}
    		}
    		else {
    			Log.e(MainActivity.class.toString(), "Failed to download file");
    		}
    	}
    	catch (ClientProtocolException e) {
    		e.printStackTrace();
    	}
    	catch (IOException e) {
    		e.printStackTrace();
    	}

    	return builder.toString();
	}
	
	/**
	 * Replaces the whole local table with the server's JSON array, then stamps lastmod.
	 */
	private class getFullDatabase extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(MainActivity.this, "", "Downloading new database...", true);
			// Registers this task so onDestroy can cancel it. A later task overwrites these
			// fields.
			task = this;
			progress = dialog;
		}

		protected Void doInBackground(Void... params) {
			String jsonString = readDermace("http://www.tints.example/iphone/database/gettable.php");
			
			try {
				// Parsing happens before the database is opened, so a failed download or bad JSON
				// throws here and leaves the old table untouched.
				JSONArray jArray = new JSONArray(jsonString);
				db.connectDB();
				db.createTable();
				// The table is cleared before the inserts. A missing key in any entry throws out
				// of the loop, which leaves the rows inserted so far in place and skips the
				// lastmod update and closeDB.
				db.clearTable();
				Log.i(MainActivity.class.getName(), "Number of entries " + jArray.length());
				// One array is reused for every entry; insertRow reads it before the next entry
				// overwrites it.
				String[] data=new String[14];
				
				// Insert each entry in the jsonarray into the database
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					data[0] = json_data.getString("id");
					data[1] = json_data.getString("colour");
					data[2] = json_data.getString("fp1");
					data[3] = json_data.getString("fp2");
					data[4] = json_data.getString("fp3");
					data[5] = json_data.getString("fp4");
					data[6] = json_data.getString("fp5");
					data[7] = json_data.getString("fp6");
					data[8] = json_data.getString("eyebrows");
					data[9] = json_data.getString("eyeliners");
					data[10] = json_data.getString("lips");
					data[11] = json_data.getString("description");
					data[12] = json_data.getString("link");
					data[13] = json_data.getString("image");
					
					db.insertRow(data);
				}
				// If the database is not empty, it will update the last modifieddate to todays date
				if(db.getCount() != 0) {
					Calendar cal = Calendar.getInstance();
					SharedPreferences.Editor e = sp.edit();
		        	e.putString("lastmod", Long.toString(cal.getTimeInMillis()));
			        e.commit();
			        Log.i("TintApp", Long.toString(cal.getTimeInMillis()));
				}
				db.closeDB();
			
			
			}catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			dialog.dismiss();
		}

		/**
		 * This dialog parameter hides the field of the same name, so this dismisses whichever
		 * dialog the caller passes in.
		 */
		public void onCancel(DialogInterface dialog) {
			cancel(true);
			dialog.dismiss();
		}

	}
	
	/**
	 * Reads the server's last update time and starts a full download when that time is newer than
	 * the local lastmod.
	 */
	private class getLastMod extends AsyncTask<Void, Void, Void> implements DialogInterface.OnCancelListener {

		private ProgressDialog dialog;

		protected void onPreExecute() {
			dialog = ProgressDialog.show(MainActivity.this, "", "Checking for new database...", true);
			task = this;
			progress = dialog;
		}

		protected Void doInBackground(Void... params) {
			String jsonString = readDermace("http://www.tints.example/iphone/database/getlastmod.php");
			String last_mod = null;
			String jsonLastMod;
			
			try {
				JSONArray jArray = new JSONArray(jsonString);
				Log.i(MainActivity.class.getName(), "Number of entries " + jArray.length());
				
				// Get the data for the last mod of database
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject json_data = jArray.getJSONObject(i);
					jsonLastMod = json_data.getString("UPDATE_TIME");
					Log.i("AppStudio", "JSON last mod" + jsonLastMod);
					
					// Keep this value to check against our last mod value
					last_mod = jsonLastMod;
				}
				Calendar lastmodcal = Calendar.getInstance();
				// The time is parsed in the device's default time zone.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				lastmodcal.setTime(sdf.parse(last_mod));
				
				// Check the last modified date on the server against the last modified date we have locally
				if(Long.valueOf(sp.getString("lastmod", "notset")) < lastmodcal.getTimeInMillis()) {
					Variables.needToUpdate = true;
					Log.i("Appstudio", "NeedToUpdate = true");
				} else {
					Variables.needToUpdate = false;
					Log.i("Appstudio", "NeedToUpdate = false");
				}
			
			}catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			// The follow-up download starts here because AsyncTask.execute must be called on the
			// main thread.
			dialog.dismiss();
			// If user needs to update it starts the update
			if(Variables.needToUpdate) {
				new getFullDatabase().execute();
			}
			// This is set even when the check failed, so a failed check is not retried until the
			// process restarts.
			Variables.checkedThisLaunch = true;
		}

		public void onCancel(DialogInterface dialog) {
			cancel(true);
			dialog.dismiss();
		}

	}

}

/*
 * Shows one news story as HTML in a web view, the story chosen by Variables.currentPosition, set
 * when a title is tapped in the news list.
 */
package com.sydafen.dermace;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

public class NewsStory extends SherlockActivity {
	
	WebView wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_details);

		// Overriding default action bar
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);

		// Initialising all ui elements on the layout
		wv = (WebView)findViewById(R.id.webView1);
		
		// Setting webview properties
		WebSettings webSettings = wv.getSettings();
		webSettings.setDefaultFontSize(18);
		webSettings.setFixedFontFamily("Roboto");
		// The default and minimum sizes are both 18, so no text in the story renders smaller.
		webSettings.setMinimumFontSize(18);
		
		// Show the story inthe Webview
		wv.loadDataWithBaseURL(null, Variables.newsContent[Variables.currentPosition], "text/html", "utf-8", "about:blank");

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

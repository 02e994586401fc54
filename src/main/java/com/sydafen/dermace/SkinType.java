/*
 * Lists the six skin types through SkinTypeAdapter. A tap records the chosen type in Variables.FP
 * and then opens either the results screen or the procedure screen, depending on whether a
 * procedure was picked first.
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

public class SkinType extends SherlockActivity implements AdapterView.OnItemClickListener {
	SkinTypeAdapter lviewAdapter;
	ListView lv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.skintype);
		
		ActionBar ab = getSupportActionBar();
		ab.setLogo(R.drawable.ablogo);
		ab.setDisplayUseLogoEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayHomeAsUpEnabled(true);
		
		lv = (ListView) findViewById(R.id.listView1);
		lviewAdapter = new SkinTypeAdapter(this, Variables.skinTypes);
		lv.setAdapter(lviewAdapter);
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions start at 0 while the types are 1–6, so the first row sets FP to 1, which
		// Results maps to "fp1".
		Variables.FP = position+1;
		Log.i("FPTest", String.valueOf(Variables.FP));
		if(Variables.fromProcedure){
			startActivity(new Intent("com.sydafen.dermace.RESULTS"));
			// startActivity returns before the new screen is created, so the flags are already set
			// when it starts.
			Variables.fromSkinType = false;
			Variables.fromProcedure = false;
		}
		else{
			startActivity(new Intent("com.sydafen.dermace.PROCEDURE"));
			Variables.fromSkinType = true;
			Variables.fromProcedure = false;
		}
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

}

/*
 * Shows the example picture for one skin type, chosen by Variables.fpExample, and closes itself
 * when the picture is tapped.
 */
package com.sydafen.dermace;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;

public class FPExample extends SherlockActivity {
	
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fp_example);
		
		// Initialising all the ui elements on the layout
		iv = (ImageView)findViewById(R.id.ivExample);
		
		// Values 1 to 6 pick the matching example drawable; any other value sets no image here,
		// leaving whatever the layout gives the view.
		switch(Variables.fpExample) {
        
        case 1 : iv.setImageResource(R.drawable.fp1example);
        	break;
        
        case 2 : iv.setImageResource(R.drawable.fp2example);
        	break;
        
        case 3 : iv.setImageResource(R.drawable.fp3example);
        	break;
        
        case 4 : iv.setImageResource(R.drawable.fp4example);
        	break;
        
        case 5 : iv.setImageResource(R.drawable.fp5example);
        	break;
        
        case 6 : iv.setImageResource(R.drawable.fp6example);
        	break;
        
		}
		
		// finishes the activity when the image has been clicked
		iv.setOnClickListener(new View.OnClickListener() {

			// Finishing returns to the screen that opened this one.
			public void onClick(View v) {
				finish();

			}});

	}

}

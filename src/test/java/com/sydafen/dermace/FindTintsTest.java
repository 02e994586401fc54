/*
 * Drives the tint search on a four-row table: from the main screen through the skin type and
 * procedure lists to Results, then Colour and its order link, the info icon's example screen, and
 * up and back navigation. Every test starts after download() has run MainActivity and its
 * background download, so the database already holds these rows. Lists are tapped by position
 * through the ListView shadow, and each follow() starts whichever activity the previous click
 * launched.
 */
package com.sydafen.dermace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

public class FindTintsTest extends AppTest {

	MainActivity main;

	@Before
	public void download() throws Exception {
		// Fitzpatrick 2 and lips: tints 1 and 4 only
		table(tint(1, "010000", "001"), tint(2, "010000", "100"), tint(3, "100000", "001"), tint(4, "111111", "111"));
		main = startMain();
	}

	// Taps a row of the screen's list
	void tap(android.app.Activity screen, int position) {
		shadowOf((ListView) screen.findViewById(R.id.listView1)).performItemClick(position);
	}

	// The rows that Results shows: each tint's name, and its swatch's colour
	String[] rows(Results results) {
		ListView lv = (ListView) results.findViewById(R.id.listView1);
		String[] rows = new String[lv.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			// Passing a null convertView inflates a fresh row for each position, so the rows are
			// read without the list laying them out.
			View row = lv.getAdapter().getView(i, null, lv);
			rows[i] = ((TextView) row.findViewById(R.id.textView1)).getText() + " "
					+ Integer.toHexString(((ColorDrawable) row.findViewById(R.id.imageView1).getBackground()).getColor());
		}
		return rows;
	}

	// Skin Type, Fitzpatrick 2, Lips
	Results skinTypeFirst() throws Exception {
		main.findViewById(R.id.button1).performClick();
		// Position 1 in the skin type list is Fitzpatrick 2 and position 0 in the procedure list
		// is lips; procedureFirstFindsTheTints picks the same pair in the other order.
		tap(follow(), 1);
		tap(follow(), 0);
		return follow();
	}

	@Test
	public void skinTypeFirstFindsTheTints() throws Exception {
		assertArrayEquals(new String[] { "Tint 1 ff000001", "Tint 4 ff000004" }, rows(skinTypeFirst()));
	}

	@Test
	public void procedureFirstFindsTheTints() throws Exception {
		main.findViewById(R.id.button2).performClick();
		tap(follow(), 0);
		tap(follow(), 1);
		assertArrayEquals(new String[] { "Tint 1 ff000001", "Tint 4 ff000004" }, rows(follow()));
	}

	@Test
	public void colourShowsTheTintAndOrderOpensItsLink() throws Exception {
		// Position 1 of Results is tint 4, the second of the two matches.
		tap(skinTypeFirst(), 1);
		Colour colour = follow();
		assertEquals("Tint 4", ((TextView) colour.findViewById(R.id.tvColourName)).getText().toString());
		assertEquals("About tint 4", ((TextView) colour.findViewById(R.id.tvColorDescription)).getText().toString());
		assertEquals(Color.parseColor("#000004"), ((ColorDrawable) colour.findViewById(R.id.ivColour).getBackground()).getColor());
		colour.findViewById(R.id.btnOrder).performClick();
		Intent order = nextStarted();
		assertEquals(Intent.ACTION_VIEW, order.getAction());
		assertEquals("http://www.tints.example/shop/4", order.getDataString());
	}

	@Test
	public void infoIconOpensTheSkinTypeExample() throws Exception {
		main.findViewById(R.id.button1).performClick();
		ListView lv = (ListView) follow().findViewById(R.id.listView1);
		// Child 2 is the third skin type row, so its info icon opens the Fitzpatrick 3 example.
		lv.getChildAt(2).findViewById(R.id.imageView2).performClick();
		FPExample example = follow();
		ImageView iv = (ImageView) example.findViewById(R.id.ivExample);
		assertEquals(R.drawable.fp3example, shadowOf(iv.getDrawable()).getCreatedFromResId());
		// Tapping the example image is expected to finish that screen.
		iv.performClick();
		assertTrue(example.isFinishing());
	}

	@Test
	public void homeGoesBackAndBackFromResultsReturnsToMain() throws Exception {
		main.findViewById(R.id.button1).performClick();
		SkinType skinType = follow();
		shadowOf(skinType).clickMenuItem(android.R.id.home);
		assertTrue(skinType.isFinishing());

		Results results = skinTypeFirst();
		results.onBackPressed();
		assertTrue(results.isFinishing());
		Intent back = nextStarted();
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
		// Back from Results starts MainActivity with exactly FLAG_ACTIVITY_CLEAR_TOP, so the skin
		// type and procedure screens above it are dropped instead of being stepped back through.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags());
	}
}

/*
 * Checks MainActivity's start-up: its six buttons and logo, the download of the tint table into
 * the local Database, the lastmod preference that decides whether the table is downloaded again,
 * dialog handling on rotation, the guard shown when no tints are stored, and the buttons that open
 * Help and outside pages. Each test writes the site's table first. startMain runs the download
 * tasks to completion before any assertion, and count() opens its own Database connection to read
 * the stored row count.
 */
package com.sydafen.dermace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.actionbarsherlock.app.ActionBar;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

	int count(MainActivity main) {
		Database db = new Database(main);
		db.connectDB();
		int count = db.getCount();
		db.closeDB();
		return count;
	}

	// Also the README's start: the app on the stand-in's sample table
	@Test
	public void startsAndDownloadsTheSampleTable() throws Exception {
		File sample = new File("stubs/data/tbl_dermace.tsv");
		Files.copy(sample.toPath(), new File(data.getRoot(), sample.getName()).toPath());
		MainActivity main = startMain();
		String[] buttons = new String[6];
		int[] ids = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6 };
		for (int i = 0; i < ids.length; i++) {
			buttons[i] = ((Button) main.findViewById(ids[i])).getText().toString();
		}
		assertArrayEquals(new String[] { "Skin Type", "Procedure", "Help", "News", "Facebook", "Twitter" }, buttons);
		// The mask checks only that the logo option is on, whatever other display options are set.
		assertTrue((main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
		assertEquals(6, count(main));
		// Any value other than the default "notset" shows that a modification time was stored
		// after the download.
		assertNotEquals("notset", lastmod());
	}

	@Test
	public void updateCheckDownloadsOnlyWhenTheSiteIsNewer() throws Exception {
		File table = table(tint(1, "110000", "100"), tint(2, "001100", "011"));
		long updated = table.lastModified();
		// With the stored time 60000 ms after the table's modification time the site is not newer,
		// so start-up must leave the preference unchanged while still marking the check as done.
		String newer = Long.toString(updated + 60000);
		prefs().edit().putString("lastmod", newer).commit();
		startMain();
		assertEquals(newer, lastmod());
		assertTrue(Variables.checkedThisLaunch);

		// Reset so that the next startMain checks the site again, as it would on a fresh launch.
		Variables.checkedThisLaunch = false;
		// A stored time a minute before the table's makes the site newer, so both rows download
		// and lastmod moves past the old value.
		prefs().edit().putString("lastmod", Long.toString(updated - 60000)).commit();
		MainActivity main = startMain();
		assertEquals(2, count(main));
		assertTrue(Long.valueOf(lastmod()) > updated - 60000);

		// A failed download keeps the tints already downloaded
		Variables.checkedThisLaunch = false;
		// Lastmod "0" forces a download, and the table's single line that is not a tint makes that
		// download fail.
		prefs().edit().putString("lastmod", "0").commit();
		table("not a tint");
		startMain();
		assertEquals(2, count(main));
	}

	@Test
	public void rotatingWhileDownloadingClosesTheOldScreensDialog() throws Exception {
		table(tint(1, "110000", "100"));
		// setup runs the activity through onResume without runTasks, so the download is still
		// pending and its dialog is showing.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Dialog downloading = ShadowDialog.getLatestDialog();
		// recreate destroys the activity and builds a new one, as a configuration change does; the
		// old dialog must be dismissed, and the paused download then completes for the new
		// instance.
		main.recreate();
		assertFalse(downloading.isShowing());
		runTasks();
		assertEquals(1, count(main.get()));
	}

	@Test
	public void noDatabaseGuardOffersTheDownload() throws Exception {
		// A table with only a header line gives the download no rows, so the database stays empty.
		table();
		MainActivity main = startMain();
		for (int button : new int[] { R.id.button1, R.id.button2 }) {
			main.findViewById(button).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("The app currently has no database downloaded", shadowOf(dialog).getMessage());
			// No screen was started, so the guard stops both the skin type and the procedure
			// buttons.
			assertEquals(null, nextStarted());
		}
		table(tint(1, "110000", "100"));
		// The guard's positive button starts the download again, this time of the one-row table.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		runTasks();
		assertEquals(1, count(main));
		main.findViewById(R.id.button1).performClick();
		assertTrue(follow() instanceof SkinType);
	}

	@Test
	public void helpButtonOpensHelp() throws Exception {
		startMain().findViewById(R.id.button3).performClick();
		assertTrue(follow() instanceof Help);
	}

	@Test
	public void facebookAndTwitterOpenTheirPages() {
		MainActivity main = startMain();
		main.findViewById(R.id.button5).performClick();
		Intent facebook = nextStarted();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://www.facebook.com/exampletints", facebook.getDataString());
		main.findViewById(R.id.button6).performClick();
		assertEquals("https://twitter.com/#!/exampletints", nextStarted().getDataString());
	}
}

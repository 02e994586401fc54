package com.sydafen.dermace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import tints.TintsSite;

// Runs the app under Robolectric against the stand-in tints site, on data each test writes
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	HttpServer site;
	/**
	 * AsyncTasks wait in this queue until runTasks, so a test can act while a download is still
	 * pending.
	 */
	PausedExecutorService tasks = new PausedExecutorService();

	@Before
	public void startSite() throws IOException {
		site = TintsSite.start(data.getRoot());
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		// These statics outlive an activity, so each test resets them so that state does not carry
		// over from an earlier test.
		Variables.checkedThisLaunch = false;
		Variables.fromSkinType = false;
		Variables.fromProcedure = false;
	}

	@After
	public void stopSite() {
		// Every test starts a new server on the same port, so this one must be stopped first.
		site.stop(0);
		tasks.shutdown();
	}

	// Writes the site's tint table: one tint a row, columns as in tbl_dermace
	File table(String... tints) throws IOException {
		File table = new File(data.getRoot(), "tbl_dermace.tsv");
		Files.write(table.toPath(), ("id\tcolour\tfp1\tfp2\tfp3\tfp4\tfp5\tfp6\teyebrows\teyeliners\tlips\tdescription\tlink\timage\n"
				+ String.join("\n", tints)).getBytes("UTF-8"));
		return table;
	}

	// A tint row: fp gives fp1..fp6 and procedures eyebrows, eyeliners and lips, one digit a column
	static String tint(int id, String fp, String procedures) {
		// split("") gives one digit a column: tint(4, "111111", "111") fills all nine with 1. The
		// swatch "00000" + id is six hex digits only for ids 0 to 9; id 12 gives "0000012".
		return id + "\tTint " + id + "\t" + String.join("\t", (fp + procedures).split(""))
				+ "\tAbout tint " + id + "\thttp://www.tints.example/shop/" + id + "\t00000" + id;
	}

	// Runs the background tasks, and what they post to the main thread, until none is left
	void runTasks() {
		do {
			// A task's result posted to the main thread may start another task, so this loops
			// until runAll finds nothing left.
			shadowOf(Looper.getMainLooper()).idle();
		} while (tasks.runAll() > 0);
	}

	SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	String lastmod() {
		return prefs().getString("lastmod", "notset");
	}

	MainActivity startMain() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		runTasks();
		return main;
	}

	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// Starts the screen that the last started intent resolves to, as the manifest joins them
	@SuppressWarnings("unchecked")
	<T extends Activity> T follow() throws ClassNotFoundException {
		Intent intent = nextStarted();
		// resolveActivity gives null when no screen matches the intent, and this line then throws.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		T activity = Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
		runTasks();
		return activity;
	}
}

/*
 * Exercises the News screen, reached from the main screen's fourth button, which lists the feed
 * that RSSParser reads into Variables. One test serves a two-item feed and checks the titles, and
 * that a tapped title opens a WebView holding that item's description. Another leaves feed.xml
 * unwritten so the read fails, and a third recreates the screen while it loads.
 */
package com.sydafen.dermace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewsTest extends AppTest {

	ListView openNews() throws Exception {
		startMain().findViewById(R.id.button4).performClick();
		return (ListView) follow().findViewById(R.id.listView1);
	}

	@Test
	public void newsListsTheFeedAndATitleOpensItsStory() throws Exception {
		Files.write(new File(data.getRoot(), "feed.xml").toPath(), ("<rss version=\"2.0\"><channel><title>News</title>"
				+ "<item><title>First</title><link>http://www.tints.example/1</link><description>One</description></item>"
				+ "<item><title>Second</title><link>http://www.tints.example/2</link><description><![CDATA[<p>Two</p>]]></description></item>"
				+ "</channel></rss>").getBytes("UTF-8"));
		ListView lv = openNews();
		ListAdapter titles = lv.getAdapter();
		assertEquals(2, titles.getCount());
		assertEquals("First", titles.getItem(0));
		assertEquals("Second", titles.getItem(1));
		shadowOf(lv).performItemClick(1);
		WebView story = (WebView) follow().findViewById(R.id.webView1);
		assertEquals("<p>Two</p>", shadowOf(story).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void unreadableFeedShowsNoNews() throws Exception {
		// With no feed.xml the feed request fails, and RSSParser's empty arrays give a list with
		// no rows.
		assertEquals(0, openNews().getAdapter().getCount());
	}

	@Test
	public void rotatingWhileLoadingFillsOnlyTheNewList() throws Exception {
		startMain().findViewById(R.id.button4).performClick();
		// Building from the started intent instead of calling follow() keeps the load task paused,
		// so recreate happens before any list is filled.
		ActivityController<News> news = Robolectric.buildActivity(News.class, nextStarted()).setup();
		ListView old = (ListView) news.get().findViewById(R.id.listView1);
		news.recreate();
		runTasks();
		assertNull(old.getAdapter());
		assertNotNull(((ListView) news.get().findViewById(R.id.listView1)).getAdapter());
	}
}

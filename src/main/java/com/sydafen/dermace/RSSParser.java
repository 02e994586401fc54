/*
 * Downloads the site's RSS feed over HTTP, parses it with the DOM parser and copies each item's
 * title, description and link into three parallel arrays in Variables, where index i of every
 * array belongs to the i-th item. The arrays are filled locally and assigned only after the loop
 * ends, so readers see either one full parse or, after any exception, three empty arrays. parse
 * blocks on network I/O while it runs.
 */
package com.sydafen.dermace;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RSSParser {

	// Reads the news feed into the news arrays of Variables (in the feed's order)
	public static void parse() {
		HttpClient client = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet("http://www.tints.example/feed/");
		try {
			HttpResponse response = client.execute(httpGet);
			NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(response.getEntity().getContent()).getElementsByTagName("item");
			String[] titles = new String[items.getLength()];
			String[] content = new String[items.getLength()];
			String[] links = new String[items.getLength()];
			for (int i = 0; i < items.getLength(); i++) {
				Element item = (Element) items.item(i);
				titles[i] = text(item, "title");
				content[i] = text(item, "description");
				links[i] = text(item, "link");
			}
			Variables.newsTitles = titles;
			Variables.newsContent = content;
			Variables.newsLinks = links;
		}
		catch (Exception e) {
			e.printStackTrace();
			// No news when the feed can't be read
			Variables.newsTitles = new String[0];
			Variables.newsContent = new String[0];
			Variables.newsLinks = new String[0];
		}
	}

	/**
	 * Takes the first descendant with that tag; getTextContent returns CDATA as plain text, so a
	 * description wrapped in CDATA comes back as its raw markup.
	 */
	private static String text(Element item, String tag) {
		return item.getElementsByTagName(tag).item(0).getTextContent();
	}

}

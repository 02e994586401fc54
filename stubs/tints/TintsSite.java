// Stand-in for the tints web site, which can't be had here: its PHP scripts over the MySQL table
// tbl_dermace, and its news feed. It serves the same addresses on port 80 of this machine from a
// data folder: tbl_dermace.tsv (a header line of column names, then one tint a line; lines
// starting with # are comments) and feed.xml.
// The hosts file beside this folder points www.tints.example here.
// Start: java stubs/tints/TintsSite.java stubs/data
package tints;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TintsSite {

	public static void main(String[] args) throws IOException {
		start(new File(args[0]));
	}

	public static HttpServer start(File data) throws IOException {
		File table = new File(data, "tbl_dermace.tsv");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// gettable.php: every row of the table as a JSON array of objects
		server.createContext("/iphone/database/gettable.php", exchange -> answer(exchange, rows(table)));
		// getlastmod.php: the table's UPDATE_TIME
		server.createContext("/iphone/database/getlastmod.php", exchange -> answer(exchange, "[{\"UPDATE_TIME\":\""
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(table.lastModified())) + "\"}]"));
		server.createContext("/feed/", exchange -> answer(exchange,
				new String(Files.readAllBytes(new File(data, "feed.xml").toPath()), StandardCharsets.UTF_8)));
		server.start();
		return server;
	}

	static String rows(File table) throws IOException {
		List<String> lines = Files.readAllLines(table.toPath(), StandardCharsets.UTF_8);
		lines.removeIf(line -> line.startsWith("#"));
		String[] columns = lines.get(0).split("\t");
		StringBuilder json = new StringBuilder("[");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			json.append(json.length() > 1 ? ",{" : "{");
			for (int i = 0; i < columns.length; i++) {
				json.append(i > 0 ? "," : "").append(quote(columns[i])).append(':').append(quote(values[i]));
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	static String quote(String value) {
		return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}

	static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}

// Stand-in for the app's content server, which can't be had here. Run as
//   java stubs/server/ContentServer.java PORT FOLDER
// It computes every answer from FOLDER: one sub-folder a category, its files that category's images.
//   /DownloadXML.aspx?...&AppAc=Cat  one <C> a category: ID, N (name), I (first image, no scheme), CN (image count)
//   /DownloadXML.aspx?...&CatID=ID   one <I> an image of that category: ID, N, T (no scheme), IP (whole URL), S (size)
//   any other path                   that image file's bytes
// Image URLs take the host that the request came to.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]));
	}

	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", exchange -> {
			try {
				answer(exchange, folder);
			} catch (URISyntaxException e) {
				throw new IOException(e);
			} finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File folder) throws IOException, URISyntaxException {
		URI uri = exchange.getRequestURI();
		if (!uri.getPath().equals("/DownloadXML.aspx")) {
			File file = new File(folder, uri.getPath());
			if (!file.isFile()) {
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
			}
			return;
		}
		String host = exchange.getRequestHeaders().getFirst("Host");
		File[] categories = sorted(folder.listFiles(File::isDirectory));
		Map<String, String> query = query(uri.getRawQuery());
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		if ("Cat".equals(query.get("AppAc"))) {
			xml.append("<Categories>");
			for (int i = 0; i < categories.length; i++) {
				File[] images = images(categories[i]);
				xml.append("<C>").append(element("ID", String.valueOf(i + 1)))
					.append(element("N", categories[i].getName()))
					.append(element("I", images.length == 0 ? "" : host + path(images[0])))
					.append(element("CN", String.valueOf(images.length))).append("</C>");
			}
			xml.append("</Categories>");
		} else {
			int index = parseOrZero(query.get("CatID")) - 1;
			if (index < 0 || index >= categories.length) {
				send(exchange, 404, "text/plain", "No such category".getBytes(StandardCharsets.UTF_8));
				return;
			}
			xml.append("<Images>");
			File[] images = images(categories[index]);
			for (int i = 0; i < images.length; i++) {
				String name = images[i].getName();
				xml.append("<I>").append(element("ID", String.valueOf(i + 1)))
					.append(element("N", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name))
					.append(element("T", host + path(images[i])))
					.append(element("IP", "http://" + host + path(images[i])))
					.append(element("S", String.valueOf(images[i].length()))).append("</I>");
			}
			xml.append("</Images>");
		}
		send(exchange, 200, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static File[] images(File category) {
		return sorted(category.listFiles(file -> file.isFile() && !file.isHidden()));
	}

	private static File[] sorted(File[] files) {
		File[] list = files == null ? new File[0] : files;
		Arrays.sort(list);
		return list;
	}

	/** "/Category/image.png", percent-encoded. */
	private static String path(File image) throws URISyntaxException {
		return new URI(null, null, "/" + image.getParentFile().getName() + "/" + image.getName(), null).getRawPath();
	}

	private static String element(String name, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + escaped + "</" + name + ">";
	}

	private static int parseOrZero(String number) {
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
		exchange.getResponseHeaders().set("Connection", "close");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

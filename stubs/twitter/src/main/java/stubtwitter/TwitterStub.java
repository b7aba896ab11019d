// Stand-in for the Twitter REST API: a loopback endpoint that answers POST statuses/update.json
// with the posted status as JSON (id, text) and prints its text. Start: java stubtwitter.TwitterStub PORT
package stubtwitter;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class TwitterStub {
	/** The text of every status posted, in order. */
	public static final List<String> statuses = new CopyOnWriteArrayList<String>();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/statuses/update.json", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String text = "";
				for (String pair : new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next().split("&")) {
					if (pair.startsWith("status=")) {
						text = URLDecoder.decode(pair.substring(7), "UTF-8");
					}
				}
				statuses.add(text);
				System.out.println("[twitter] " + text);
				byte[] json = ("{\"id\":" + statuses.size() + ",\"text\":\""
						+ text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"}").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, json.length);
				try (OutputStream body = exchange.getResponseBody()) {
					body.write(json);
				}
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}
}

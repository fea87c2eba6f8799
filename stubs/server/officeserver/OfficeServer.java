/*
 * Stand-in for the practice's office server, which can't be had here: a small HTTP server on
 * this machine that serves one doctor's pages (id 200) from the data files beside it, an empty
 * answer for any other doctor, the images and forms, and iSendMail.aspx, which appends each form
 * post to an outbox file instead of mailing it.
 */
package officeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class OfficeServer {
	public static final File DATA = new File("stubs/server/data");
	public static final File OUTBOX = new File("target/outbox.txt");
	private static String baseUrl;

	/**
	 * Starts the server once per process and points the app at it through the system property
	 * docapp.baseUrl. Returns the base URL.
	 */
	public static synchronized String start() throws IOException {
		if (System.getProperty("docapp.baseUrl") == null) {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/docapp3/";
			server.createContext("/docapp3/", OfficeServer::handle);
			server.start();
			System.setProperty("docapp.baseUrl", baseUrl);
		}
		return System.getProperty("docapp.baseUrl");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String page = exchange.getRequestURI().getPath().substring("/docapp3/".length());
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		if (page.equals("iSendMail.aspx")) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> post = form(body);
			OUTBOX.getParentFile().mkdirs();
			Files.writeString(OUTBOX.toPath(), body + "\n", StandardOpenOption.CREATE,
					StandardOpenOption.APPEND);
			boolean sent = !post.getOrDefault("toemail", "").isEmpty()
					&& !post.getOrDefault("fromemail", "").isEmpty();
			answer(exchange, 200, (sent ? "1" : "0").getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file;
		if (page.startsWith("UserImages/")) {
			file = new File(DATA, page);
		} else if (page.equals("igetPDF.aspx")) {
			file = new File(DATA, "forms/" + query.get("id") + ".pdf");
		} else {
			// a doctor's page is asked for by ?id=<doctor>, or by ?id=<item>&dr=<doctor>
			String doctor = query.containsKey("dr") ? query.get("dr") : query.get("id");
			String name = query.containsKey("dr") ? page + "_" + query.get("id") : page;
			file = new File(DATA, doctor + "/" + name);
			if (!file.isFile()) {
				answer(exchange, 200, "<NewDataSet />".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String text = Files.readString(file.toPath()).replace("{base}", baseUrl);
			answer(exchange, 200, text.getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (file.isFile()) {
			answer(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			answer(exchange, 404, new byte[0]);
		}
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<String, String>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				String[] kv = pair.split("=", 2);
				values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return values;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

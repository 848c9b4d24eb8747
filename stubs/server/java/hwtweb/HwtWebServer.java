package hwtweb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the HWT.WEB server, which cannot be had: a small HTTP server that answers the
 * app's requests from a seed data file and what the app stores in it.
 * Port 80 of the host serves /HWT.WEB/..., port 61 the material files.
 */
public class HwtWebServer {

	public static final String HOST = "127.0.0.1";

	private static HttpServer server;
	private static HttpServer fileServer;
	private static Actions actions;

	/**
	 * Starts both servers once in this JVM; later calls, from this class or from a copy of it that
	 * another class loader (a test sandbox) loaded, find them running.
	 */
	public static synchronized void start() throws IOException {
		if (server == null && System.getProperty("hwtweb.running") == null) {
			actions = new Actions(Store.load());
			server = HttpServer.create(new InetSocketAddress(HOST, 80), 0);
			server.createContext("/HWT.WEB/", HwtWebServer::handle);
			server.start();
			fileServer = HttpServer.create(new InetSocketAddress(HOST, 61), 0);
			fileServer.createContext("/HWT.WEB/", HwtWebServer::handle);
			fileServer.start();
			System.setProperty("hwtweb.running", HOST);
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("HWT.WEB stand-in on http://" + HOST + "/HWT.WEB/ (files on port 61)");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring("/HWT.WEB/".length());
			Map<String, String> params = new HashMap<>();
			parse(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(new String(body, StandardCharsets.UTF_8), type.substring(type.indexOf("boundary=") + 9), params);
			} else if (body.length > 0) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			Reply reply = actions.serve(exchange.getRequestHeaders().getFirst("Host"), path, params);
			exchange.getResponseHeaders().set("Content-Type", reply.type);
			exchange.sendResponseHeaders(reply.status, reply.body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply.body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private static void parse(String query, Map<String, String> params) throws IOException {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	private static void parseMultipart(String body, String boundary, Map<String, String> params) {
		for (String part : body.split("--" + boundary)) {
			int name = part.indexOf("name=\"");
			int start = part.indexOf("\r\n\r\n");
			if (name >= 0 && start >= 0) {
				String key = part.substring(name + 6, part.indexOf('"', name + 6));
				params.put(key, part.substring(start + 4, part.lastIndexOf("\r\n")));
			}
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** One answer: status, content type and body. */
	static class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}
}

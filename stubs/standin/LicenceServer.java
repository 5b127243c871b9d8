// Stand-in (host, not project code): the maker's registration (licence) server. It serves
// /nurse/Getcode, /nurse/Login, /nurse/Wxpay and /nurse/Query on 127.0.0.1 and ALWAYS refuses,
// as UTF-8 JSON in the shapes the app reads (result/message; result_code/result_message for Query).
// It keeps the last body posted to each path for tests to check.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LicenceServer {
	static final String REFUSED = "{\"result\":\"fail\",\"message\":\"服务器拒绝了请求，本机未获授权\"}";
	static final String QUERY_REFUSED = "{\"result_code\":\"FAIL\",\"result_message\":\"未查询到支付记录\"}";

	private static LicenceServer running;

	private final HttpServer server;
	private final Map<String, String> lastBodies = new ConcurrentHashMap<String, String>();

	/** Starts the server on 127.0.0.1:port; once per JVM, later calls return it. */
	public static synchronized LicenceServer start(int port) throws IOException {
		if (running == null) {
			running = new LicenceServer(port);
		}
		return running;
	}

	private LicenceServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		for (String path : new String[] { "/nurse/Getcode", "/nurse/Login", "/nurse/Wxpay" }) {
			server.createContext(path, exchange -> answer(exchange, REFUSED));
		}
		server.createContext("/nurse/Query", exchange -> answer(exchange, QUERY_REFUSED));
		server.start();
	}

	/** The last body posted to the path (e.g. "/nurse/Login"), or null if none since clear(). */
	public String lastBody(String path) {
		return lastBodies.get(path);
	}

	/** Forgets the posted bodies. */
	public void clear() {
		lastBodies.clear();
	}

	private void answer(HttpExchange exchange, String json) throws IOException {
		ByteArrayOutputStream posted = new ByteArrayOutputStream();
		try (InputStream in = exchange.getRequestBody()) {
			in.transferTo(posted);
		}
		lastBodies.put(exchange.getRequestURI().getPath(), posted.toString(StandardCharsets.UTF_8));
		byte[] reply = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}
}

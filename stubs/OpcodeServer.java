/*
 * Stand-in for the game's exchange-code server, which is not rebuilt. It answers
 * GET /opcode/Huoche?channel=..&opcode=CODE with 200 and CODE's result for a listed code, and 404
 * for any other. Run: java stubs/OpcodeServer.java PORT CODE=RESULT ...
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OpcodeServer {

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("exchange-code server on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on the loopback port (0: any free one) with the given CODE=RESULT pairs. */
	public static HttpServer start(int port, String... codes) throws IOException {
		Map<String, String> results = new HashMap<>();
		for (String pair : codes) {
			int equals = pair.indexOf('=');
			results.put(pair.substring(0, equals), pair.substring(equals + 1));
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/opcode/Huoche", exchange -> {
			String code = null;
			for (String param : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
				if (param.startsWith("opcode=")) {
					code = param.substring("opcode=".length());
				}
			}
			String result = results.get(code);
			byte[] body = (result == null ? "unknown code" : result).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(result == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}
}

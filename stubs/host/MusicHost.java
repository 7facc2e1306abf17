package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the music host: a plain HTTP server on the loopback that serves the files of one
 * folder under their names at /music/, with their Content-Length. The app reaches it through the
 * JVM's http.proxyHost and http.proxyPort settings. Start: java -cp target/classes host.MusicHost
 * FOLDER PORT
 */
public class MusicHost {

	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/music/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
				if (!file.isFile()) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				exchange.sendResponseHeaders(200, file.length());
				OutputStream out = exchange.getResponseBody();
				Files.copy(file.toPath(), out);
				out.close();
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("music host on port " + server.getAddress().getPort());
	}
}

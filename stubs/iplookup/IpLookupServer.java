package iplookup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stand-in for the IP lookup service that GetIPAddress asks, which these machines can't reach: on
 * loopback it answers any request with one GBK line of JSON holding the caller's address as "ip".
 * Start: java -cp target/classes iplookup.IpLookupServer PORT
 */
public class IpLookupServer {
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
			byte[] body = ("{\"ip\":\"" + ip + "\"}\n").getBytes("GBK");
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=GBK");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}
}

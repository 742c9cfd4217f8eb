// Stand-in for the maker's purchase verification server, which is not rebuilt. An HTTP server on
// 127.0.0.1 that a test starts: a purchase row posted to .../verify is answered {"result":0} when it
// has a "key" and an "orderKey", {"result":3} otherwise; a log row posted to .../log is answered
// {"result":0}. start() points Utility's "billing.server" property at it.
package com.android.vending.billing;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyServer
{
	private final HttpServer server;
	
	private VerifyServer(HttpServer _server)
	{
		server = _server;
	}
	
	/**
	 * Starts the server on the port (0: any free port) and sets the "billing.server" property.
	 */
	public static VerifyServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", new HttpHandler() {
			
			public void handle(HttpExchange exchange) throws IOException {
				String body;
				InputStream in = exchange.getRequestBody();
				try{
					body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}finally{
					in.close();
				}
				
				int result = exchange.getRequestURI().getPath().endsWith("/log") ? 0 : verify(body);
				byte[] answer = ("{\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
				
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(200, answer.length);
				OutputStream out = exchange.getResponseBody();
				try{
					out.write(answer);
				}finally{
					out.close();
				}
			}
		});
		server.start();
		
		System.setProperty(Utility.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
		return new VerifyServer(server);
	}
	
	public void stop()
	{
		server.stop(0);
	}
	
	private static int verify(String body)
	{
		try {
			JSONObject row = new JSONObject(body);
			
			return (row.optString("key").length() > 0 && row.optString("orderKey").length() > 0) ? 0 : 3;
		} catch (JSONException e) {
			return 3;
		}
	}
}

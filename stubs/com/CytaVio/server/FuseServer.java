// Stand-in for the SDK's own server, on 127.0.0.1 at the port it is given (0: any free one).
package com.CytaVio.server;

import com.CytaVio.config.AppConfig;
import com.CytaVio.remote.retrofit.util.TransformUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Login checks the request's sign with the key and answers a userCode derived from the uid; the pay
 * notice answers result 0 when it holds the purchase data and its signature.
 */
public class FuseServer {
	private final HttpServer server;

	public FuseServer(int port, final String key) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/" + AppConfig.FUSION_LOGIN, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JsonObject request = read(exchange);
				JsonObject answer = new JsonObject();
				if (!sign(request, key).equals(request.get("sign").getAsString())) {
					answer.addProperty("code", 1);
					answer.addProperty("msg", "sign error");
				} else {
					JsonObject user = new JsonObject();
					user.addProperty("userCode", "fuse_" + request.get("uid").getAsString());
					answer.addProperty("code", 0);
					answer.add("data", user);
				}
				write(exchange, answer);
			}
		});
		server.createContext("/" + AppConfig.FUSION_HUAWEI_PAY_NOTICE, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				JsonObject request = read(exchange);
				JsonObject answer = new JsonObject();
				answer.addProperty("result", request.has("InAppPurchaseData") && request.has("inAppDataSignature") ? 0 : 1);
				write(exchange, answer);
			}
		});
		server.start();
	}

	/** The base URL for AppConfig.BASE_URL. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The sign that the SDK's signing rule gives the request's other values. */
	private static String sign(JsonObject request, String key) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
			params.put(entry.getKey(), entry.getValue().getAsString());
		}
		params.remove("sign");
		return JsonParser.parseString(TransformUtil.getParams(params, key)).getAsJsonObject().get("sign").getAsString();
	}

	private static JsonObject read(HttpExchange exchange) {
		return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static void write(HttpExchange exchange, JsonObject answer) throws IOException {
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

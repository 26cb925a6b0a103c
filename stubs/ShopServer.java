/*
 * Stand-in for the shop's web API, whose server can't be had: answers the app's form POSTs with
 * JSON computed from stubs/shop.txt. From the project's root: java stubs/ShopServer.java [port]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

public class ShopServer {
	/** The product IDs of each accepted wish list, by UserID. */
	public static final Map<String, List<String>> wishLists = new HashMap<>();
	static final List<String[]> records = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		for (String line : Files.readAllLines(Paths.get("stubs/shop.txt"))) {
			if (!line.startsWith("#")) records.add(line.split("\\|"));
		}
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
			byte[] reply = ("{\"data\":" + answer(exchange.getRequestURI().getPath().substring(1), form) + "}")
					.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
	}

	static String answer(String action, Map<String, String> form) {
		switch (action) {
		case "getCategories":
			return "{\"categoryList\":" + array(find("category", 0, "category"), c -> json("CategoryID", c[1], "CategoryName",
					c[2], "CategoryImage", c[3]).replaceFirst("}$", ",\"subCategories\":"
							+ array(find("sub", 2, c[1]), sub -> json("CategoryID", sub[1], "CategoryName", sub[3])) + "}")) + "}";
		case "getProducts":
			return "{\"productList\":" + array(find("product", 2, form.get("CategoryID")),
					p -> json("ProductID", p[1], "ProductName", p[3], "ProductPrice", p[4])) + "}";
		case "login":
			for (String[] user : find("user", 2, form.get("EmailAddress"))) {
				if (user[3].equals(form.get("Password"))) return json("status", "true", "UserID", user[1]);
			}
			break;
		case "userWishList":
			String user = form.getOrDefault("UserID", "");
			List<String> ids = List.of(form.getOrDefault("ProductIDs", "").split(","));
			if (find("user", 1, user).isEmpty() || ids.stream().anyMatch(id -> find("product", 1, id).isEmpty())) break;
			wishLists.computeIfAbsent(user, k -> new ArrayList<>()).addAll(ids);
			return json("status", "true");
		}
		return json("status", "false");
	}

	/** The records of a type whose field at index equals value. */
	static List<String[]> find(String type, int index, String value) {
		return records.stream().filter(r -> r[0].equals(type) && r[index].equals(value)).collect(Collectors.toList());
	}

	static String array(List<String[]> records, Function<String[], String> toJson) {
		return records.stream().map(toJson).collect(Collectors.joining(",", "[", "]"));
	}

	/** A JSON object of string fields, from keys and values in turn. */
	static String json(String... keysAndValues) {
		StringJoiner object = new StringJoiner(",", "{", "}");
		for (int i = 0; i < keysAndValues.length; i += 2) {
			object.add("\"" + keysAndValues[i] + "\":\"" + keysAndValues[i + 1] + "\"");
		}
		return object.toString();
	}
}

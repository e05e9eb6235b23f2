/*
 * Stand-in for the app's PHP web service at Koneksi's address, which is not in this repository.
 * Under /skripsi/droid/ it answers kategori.php, list-tempat.php?kode=, cari-tempat.php?cari= and
 * detail-tempat.php?kode= as {"konten":[...]} from tempat.json beside it, and every image URL
 * (gambar/...) with gambar.png. Runs reach it through the http.proxyHost and http.proxyPort
 * settings, so Koneksi stays as written.
 */
package com.ae.tempatpublik;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceStandIn {

	static final String DIR = "stubs/backend/com/ae/tempatpublik/";

	/** Starts the stand-in on a free port of this machine and points the HTTP proxy setting at it. */
	public static HttpServer start() throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "tempat.json")), StandardCharsets.UTF_8));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/skripsi/droid/", exchange -> answer(exchange, data));
		server.start();
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	static void answer(HttpExchange exchange, JSONObject data) throws IOException {
		String script = exchange.getRequestURI().getPath().replaceFirst(".*/skripsi/droid/", "");
		String query = exchange.getRequestURI().getRawQuery();
		String value = URLDecoder.decode(query == null ? "" : query.substring(query.indexOf('=') + 1), "UTF-8");
		byte[] body = null;
		try {
			if (script.startsWith("gambar/")) {
				body = Files.readAllBytes(Paths.get(DIR + "gambar.png"));
			} else if (script.equals("kategori.php")) {
				body = konten(data.getJSONArray("kategori"));
			} else if (script.equals("list-tempat.php")) {
				body = konten(pilih(data, "id_kategori", value, false));
			} else if (script.equals("detail-tempat.php")) {
				body = konten(pilih(data, "id_konten", value, false));
			} else if (script.equals("cari-tempat.php")) {
				body = konten(pilih(data, "nm_konten", value.toLowerCase(), true));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** The places whose field equals value, or, with contains, holds it with case aside. */
	static JSONArray pilih(JSONObject data, String field, String value, boolean contains) throws JSONException {
		JSONArray tempat = data.getJSONArray("tempat"), hasil = new JSONArray();
		for (int i = 0; i < tempat.length(); i++) {
			String isi = tempat.getJSONObject(i).getString(field);
			if (contains ? isi.toLowerCase().contains(value) : isi.equals(value)) hasil.put(tempat.getJSONObject(i));
		}
		return hasil;
	}

	static byte[] konten(JSONArray list) throws JSONException {
		return new JSONObject().put("konten", list).toString().getBytes(StandardCharsets.UTF_8);
	}
}

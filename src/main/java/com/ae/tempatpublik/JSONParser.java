package com.ae.tempatpublik;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches a web service script's JSON answer, on the calling thread.
 */
public class JSONParser {

	/**
	 * Returns the body at url as a JSONObject, or an empty one when the fetch or the parse fails,
	 * so that the callers' getJSONArray("konten") throws and they build an empty list.
	 */
	public JSONObject AmbilJson(String url){
		try (InputStream is = new URL(url).openStream()) {
			return new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
		} catch (Exception e) {
			return new JSONObject();
		}
	}
}

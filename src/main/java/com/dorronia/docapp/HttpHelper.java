/*
 * Reads an Apache HTTP response body into a String.
 */
package com.dorronia.docapp;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * The response body as text, read once: a second call on the same response gives "", as do
	 * no response and a body that can't be read.
	 */
	public static String request(HttpResponse response) {
		try {
			HttpEntity entity = response.getEntity();
			// Detaching the entity before reading makes a second call see null, which throws
			// inside the try and ends in the catch.
			response.setEntity(null);
			return EntityUtils.toString(entity);
		} catch (Exception e) {
			return "";
		}
	}
}

package com.dorronia.docapp;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * The response body as text. The body is kept, so a second call on the same response gives
	 * the same text. No response, or a body that can't be read, gives "".
	 */
	public static String request(HttpResponse response) {
		try {
			HttpEntity entity = response.getEntity();
			if (!entity.isRepeatable()) {
				entity = new BufferedHttpEntity(entity);
				response.setEntity(entity);
			}
			return EntityUtils.toString(entity);
		} catch (Exception e) {
			return "";
		}
	}
}

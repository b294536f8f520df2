package com.fugu.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpSession {
	/**
	 * GETs the url through HttpURLConnection, so the http.proxyHost/http.proxyPort settings apply.
	 * @return the body, or null when the server can't be reached or doesn't answer 2xx
	 */
	public static byte[] getByteArray(String url) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(url).openConnection();
			if (con.getResponseCode() / 100 != 2)
				return null;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = con.getInputStream()) {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;)
					body.write(buf, 0, n);
			}
			return body.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (con != null)
				con.disconnect();
		}
	}
}

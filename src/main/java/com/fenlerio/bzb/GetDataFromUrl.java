/*
 * Performs a blocking HTTP GET and returns the whole response body decoded as UTF-8. Connect and
 * read timeouts are 10 seconds each, and because the call blocks, doGet has to run off the main
 * thread.
 */
package com.fenlerio.bzb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取网络数据：GET 请求一个地址，返回应答的文本（UTF-8）
 */
public class GetDataFromUrl {

	public String doGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setRequestMethod("GET");
		try {
			// Any status other than 200 becomes an IOException carrying the code and the address,
			// e.g. "HTTP 404 " followed by the url.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// Runs on both the success and the exception path, so the connection is released
			// either way.
			conn.disconnect();
		}
	}
}

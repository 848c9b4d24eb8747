/*
 * Sends HTTP requests with HttpURLConnection and returns the response body. It supports GET with a
 * query string, form POST, and multipart POST of text fields. Each public method opens the
 * connection through open, which sets method, timeouts and headers. POST methods then write the
 * body through write, and read drains the response and disconnects. buildQuery turns parameters
 * into a UTF-8 URL-encoded query.
 */
package com.oblania.sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网络工具类：GET、表单POST、multipart上传
 */
public abstract class WebUtils {

	/**
	 * One charset serves for URL-encoding, request bodies and response decoding.
	 */
	private static final String CHARSET = "UTF-8";

	public static String doGet(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		return new String(doGetByte(url, params, connectTimeout, readTimeout, headers), CHARSET);
	}

	public static byte[] doGetByte(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		String query = buildQuery(params);
		// Joins with & when the URL already has a ?, so "a?x=1" with y=2 becomes "a?x=1&y=2". An
		// empty query leaves the URL as it is.
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(url, "GET", connectTimeout, readTimeout, headers);
		return read(conn);
	}

	public static String doPost(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout, headers);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + CHARSET);
		// write must come before read, because getInputStream sends the request and no body can be
		// written after that.
		write(conn, buildQuery(params).getBytes(CHARSET));
		return new String(read(conn), CHARSET);
	}

	public static String doUpload(String url, Map<String, String> params, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		// The boundary is "----" plus the current milliseconds. Each part opens with "--" and the
		// boundary, and the body ends with the boundary followed by "--".
		String boundary = "----" + System.currentTimeMillis();
		HttpURLConnection conn = open(url, "POST", connectTimeout, readTimeout, headers);
		conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
		StringBuilder body = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Null values are left out. A null key is not checked, so it is written as
				// name="null".
				if (entry.getValue() == null) {
					continue;
				}
				body.append("--").append(boundary).append("\r\n");
				body.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n");
				body.append(entry.getValue()).append("\r\n");
			}
		}
		body.append("--").append(boundary).append("--\r\n");
		write(conn, body.toString().getBytes(CHARSET));
		return new String(read(conn), CHARSET);
	}

	private static String buildQuery(Map<String, String> params) throws IOException {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Skips entries with a null key or value, so a map holding only nulls gives an
				// empty string and no ? is added.
				if (entry.getKey() == null || entry.getValue() == null) {
					continue;
				}
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
						.append(URLEncoder.encode(entry.getValue(), CHARSET));
			}
		}
		return query.toString();
	}

	private static HttpURLConnection open(String url, String method, int connectTimeout, int readTimeout,
			Map<String, String> headers) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod(method);
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				// Headers must be set before any body is written or read, because request
				// properties cannot change once the connection is made.
				conn.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
		return conn;
	}

	private static void write(HttpURLConnection conn, byte[] body) throws IOException {
		// Must be set before getOutputStream, which otherwise throws.
		conn.setDoOutput(true);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
	}

	private static byte[] read(HttpURLConnection conn) throws IOException {
		// For error statuses such as 404 or 500, getInputStream throws an IOException, which
		// reaches the caller with no body.
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Runs on both success and a failed read, closing the stream and dropping the
			// connection.
			in.close();
			conn.disconnect();
		}
	}
}

/*
 * Fetches data over HTTP in three ways. download reads a response as text. downFile saves a
 * response to a file through FileUtils unless that file already exists. getInputStreamFromURL
 * loads the whole body into memory through WebUtils and wraps it as a stream, which is how
 * downFile gets its input.
 */
package com.velnono.app.utils;

import com.oblania.sdk.utils.WebUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
	private URL url = null;
	
	public String download(String urlStr) {
		StringBuffer sb = new StringBuffer();
		BufferedReader br = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
			String line;
			// readLine drops line breaks, so lines are joined with nothing between them.
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// no text, rather than a part of it
			return null;
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Returns 1 when the file already exists without fetching anything, 0 after a successful
	 * write, and -1 when writing produces no file or any step throws.
	 */
	public int downFile(String urlStr, String fileName) {
		int finishFlag = -1;
		InputStream input = null;
		FileUtils fileUtils = null;
		boolean exists = false;
		File resultFile = null;
		try {
			fileUtils = new FileUtils();
			exists = fileUtils.isFileExist(fileName);

			if (exists) {
				finishFlag = 1;
				return finishFlag;
			}
			input = getInputStreamFromURL(urlStr);
			resultFile = fileUtils.write2SDFromInput(fileName, input);
			if (resultFile == null) {
				return finishFlag;
			}

			finishFlag = 0;
		} catch (Exception e) {
			finishFlag = -1;
			e.printStackTrace();
			return finishFlag;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return finishFlag;
	}

	public InputStream getInputStreamFromURL(String urlStr) {
		InputStream input = null;
		try {
			// Backslashes become forward slashes, so an address written with them still forms a
			// usable URL.
			urlStr = urlStr.replace("\\", "/");
			// Both timeouts are 10000 ms; on any failure, input stays null and null is returned.
			byte[] data = WebUtils.doGetByte(urlStr, null, 10000, 10000, null);
			input = new ByteArrayInputStream(data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return input;
	}
	 
}

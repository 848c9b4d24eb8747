/*
 * Keeps downloaded files in a "material" folder on external storage. getFile and isFileExist
 * resolve names inside it, and write2SDFromInput copies a stream into it.
 */
package com.velnono.app.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 下载文件的存储目录（外部存储下的material目录）
 */
public class FileUtils {

	private final File folder;

	public FileUtils() {
		folder = new File(Environment.getExternalStorageDirectory(), "material");
	}

	public File getFile(String fileName) {
		return new File(folder, fileName);
	}

	public boolean isFileExist(String fileName) {
		return getFile(fileName).exists();
	}

	/**
	 * 把输入流写入文件，失败时返回null
	 */
	public File write2SDFromInput(String fileName, InputStream input) {
		if (input == null) {
			return null;
		}
		// Creates the folder on first write. The result is not checked, so a failure shows up as
		// an IOException from the FileOutputStream below.
		folder.mkdirs();
		File file = getFile(fileName);
		try {
			// An existing file with the same name is truncated and overwritten.
			OutputStream output = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int n;
				// Copies in 4096-byte chunks until read returns -1; input is not closed here, so
				// closing it stays with the caller.
				while ((n = input.read(buffer)) != -1) {
					output.write(buffer, 0, n);
				}
			} finally {
				output.close();
			}
			return file;
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file so that isFileExist does not report it.
			file.delete();
			return null;
		}
	}
}

/*
 * Turns a Serializable object graph into a single-line Base64 string and back using standard Java
 * serialization. Both directions use NO_WRAP, so the strings carry no line breaks.
 */
package com.velnono.app.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象与字符串之间的序列化（Base64编码）
 */
public final class SerializeUtils {

	public static String serialize(Object value) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(value);
		// Closing before toByteArray flushes the stream's buffered data; reading the bytes earlier
		// could yield an incomplete stream.
		out.close();
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	public static Object deSerialization(String value) throws IOException, ClassNotFoundException {
		// value must come from serialize; other text fails either in Base64 decoding or with an
		// IOException when the stream header is read.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
		try {
			return in.readObject();
		} finally {
			in.close();
		}
	}
}

/*
 * Declares static native string calls backed by the sessionkey library, which the static
 * initializer loads when the class is first used.
 */
package com.oblania.encryption;

public class SessionKey {

	/**
	 * 共享密钥加密
	 * @param jsonString
	 */
	public static native String encrypt(String jsonString);

	/**
	 * 共享密钥解密
	 */
	public static native String decrypt(String jsonString);
	
	/**
	 * 设置SIG
	 */
	public static native String setSig(String appSig);
	
	static {
		System.loadLibrary("sessionkey");
	}

}

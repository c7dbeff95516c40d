package com.quanetia.chineselistener.classes;

import android.util.Base64;

/**
 * Base64 for the encrypted texts, handed on to android.util.Base64.
 */
public class Base64Coder {

	public static char[] encode(byte[] in) {
		return Base64.encodeToString(in, Base64.NO_WRAP).toCharArray();
	}

	public static byte[] decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}

/*
 * Computes a SHA-1 digest of a string's ISO-8859-1 bytes and returns it as lowercase hex, 40
 * characters for the 20-byte digest.
 */
package com.mobile.simplilearn.network;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class Sha1Hasher {

	private static String toHex(byte[] bytes) {
		StringBuilder buffer = new StringBuilder();
		for (byte b : bytes) {
			// The mask drops the sign bits that the int promotion brings in, so byte 0xAB gives
			// high digit a and low digit b, written as ab.
			int c1 = b >>> 4 & 0xf;
			int c2 = b & 0xf;
			for (int c : new int[] { c1, c2 }) {
				if (c <= 9) {
					c += '0';
				} else {
					c += 'a' - 10;
				}
				buffer.append((char) c);
			}
		}
		return buffer.toString();
	}

	static String sha1(String string) throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		byte[] bytes = string.getBytes("iso-8859-1");
		digest.update(bytes, 0, bytes.length);
		bytes = digest.digest();
		return toHex(bytes);
	}
}

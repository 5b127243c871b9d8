// Stand-in (host, not project code): the WeChat OpenSDK digest, as the app's code names it
// (com.tencent.b.a.g.d). Hands on to java.security.MessageDigest (MD5, lower-case hex).
package com.tencent.b.a.g;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class d {
	private d() {
	}

	/** The hex digest of the bytes. */
	public static String a(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Decrypts hex-encoded AES ciphertext with a key built from a seed string. The seed drives a
 * SHA1PRNG generator that feeds a 128-bit AES key generator, the hex text is parsed two digits per
 * byte, and the bytes are decrypted with the default AES transformation.
 */
package com.renlato.examhelper.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
	/**
	 * Decrypts a hex-encoded AES text with a key derived from the given seed.
	 * 
	 * @param key
	 *            seed for the key
	 * @param cleartext
	 *            hex-encoded encrypted data
	 * @return the decrypted text
	 */
	public static String decrypt(final String key, final String cleartext)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		byte[] rawKey = key.getBytes();
		KeyGenerator keygen = KeyGenerator.getInstance("AES");
		// The key is only reproducible if the same seed gives the same generator bytes, so this
		// named provider must exist or getInstance throws NoSuchProviderException.
		SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		sr.setSeed(rawKey);
		keygen.init(128, sr);
		SecretKey seckey = keygen.generateKey();
		byte[] rawKey1 = seckey.getEncoded();

		// Each pair of hex digits becomes one byte: for "7f80", 0x7f stays 127 and 0x80 is parsed
		// as 128, which byteValue narrows to -128. A trailing odd digit is dropped by the integer
		// division.
		byte[] result = new byte[cleartext.length() / 2];
		for (int i = 0; i < result.length; i++) {
			Integer tmp = Integer.valueOf(cleartext.substring(i * 2,
					i * 2 + 2), 16);
			result[i] = tmp.byteValue();
		}
		SecretKeySpec skeySpec = new SecretKeySpec(rawKey1, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		byte[] decrypted = cipher.doFinal(result);
		return new String(decrypted);
	}
}

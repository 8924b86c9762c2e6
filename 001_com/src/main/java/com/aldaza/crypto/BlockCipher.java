package com.aldaza.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Encryptor of the login credentials: the block encryptor plus the key derived from the session
 * key the device sends.
 */
public final class BlockCipher extends KeyedEncryptor {

	/**
	 * Fills key (32 bytes) with the SHA-256 digest of the session key (4 bytes, big-endian).
	 */
	public static void deriveKey(int sessionKey, byte[] key) {
		byte[] value = { (byte) (sessionKey >> 24), (byte) (sessionKey >> 16), (byte) (sessionKey >> 8), (byte) sessionKey };
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(value);
			System.arraycopy(digest, 0, key, 0, 32);
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
